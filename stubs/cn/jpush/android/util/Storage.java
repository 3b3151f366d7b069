// Stand-in for the push SDK's report storage (cn.jpush.android.util.Storage): JSON files in the app's files folder.
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Storage {
    private static final String DIR = "jpush_storage";
    private static final String REPORTS = "reports";
    private static final String DATA_SIZE = "storage_data_size";

    private static File file(Context context, String name) {
        return new File(new File(context.getFilesDir(), DIR), name);
    }

    /** The object saved under name, or null when there is none. */
    public static JSONObject load(Context context, String name) {
        try {
            return new JSONObject(new String(Files.readAllBytes(file(context, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Saves the object under name; null deletes it. */
    public static void save(Context context, String name, JSONObject value) {
        File f = file(context, name);
        if (value == null) {
            f.delete();
            return;
        }
        write(f, value.toString(), false);
    }

    /** Queues the records for upload (one JSON array a line in the reports file) and tells the listener. */
    public static void report(Context context, JSONArray records, ResultListener listener) {
        File f = file(context, REPORTS);
        boolean ok = records.length() > 0 && write(f, records.toString() + "\n", true);
        if (listener != null) {
            listener.onResult(ok, f.getAbsolutePath());
        }
    }

    /** Adds to the running count of bytes stored for upload. */
    public static void addDataSize(Context context, int bytes) {
        Preferences prefs = Preferences.getInstance();
        prefs.putLong(context, DATA_SIZE, prefs.getLong(context, DATA_SIZE, 0L) + bytes);
    }

    private static boolean write(File f, String text, boolean append) {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.logException();
            return false;
        }
    }
}
