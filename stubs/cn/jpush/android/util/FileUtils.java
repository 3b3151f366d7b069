// Stand-in for the push SDK's file helpers (cn.jpush.android.util.FileUtils).
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /** The local file name a resource URL is saved under: its last path segment. */
    public static String toFilePath(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean saveBytes(String path, byte[] bytes, Context context) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.logException();
            return false;
        }
    }
}
