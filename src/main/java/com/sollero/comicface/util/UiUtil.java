/*
 * Logs messages at a chosen level and then toasts them through ToastRunnable on the activity's UI
 * thread. Also saves a JSON object to a file, or loads it back, as its text in a single serialized
 * String.
 */
package com.sollero.comicface.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.sollero.comicface.avatar.AppState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import org.json.JSONObject;

public class UiUtil {
	private static Dialog dialog;

	public static final void dismissDialog() {
		// Clearing the field makes a second call a no-op.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	static Toast toast;

	public static final void showToast(Activity context, String msg) {
		logAndToast(context, msg, null);
	}

	public static final void logAndToast(final Activity context, String msg,
			String type) {
		// "w" and "e" pick warning and error; any other type, null included, logs at debug level.
		if ("w".equals(type)) {
			Log.w("sdkDemo", msg);
		} else if ("e".equals(type)) {
			Log.e("sdkDemo", msg);
		} else {
			Log.d("sdkDemo", msg);
		}
		// Posting to the UI thread lets callers on worker threads show toasts.
		context.runOnUiThread(new ToastRunnable(context, msg));
	}

	public static void saveJson(JSONObject json, String name) {
		String sdStatus = Environment.getExternalStorageState();
		// Nothing is written unless external storage is mounted. The file goes to the storage root
		// under AppState.tag/name, and write failures are only printed.
		if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			File sdDir = Environment.getExternalStorageDirectory();
			File jsonFile = new File(sdDir, AppState.tag + "/" + name);

			try (FileOutputStream fileOutput = new FileOutputStream(jsonFile)) {
				ObjectOutputStream objOutput = new ObjectOutputStream(fileOutput);
				objOutput.writeObject(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static JSONObject loadJson() {
		// The picture is the entry of AppState.pendingList at index AppState.counter.
		String picPath = AppState.pendingList.get(AppState.counter);

		// The JSON sits next to the picture, with ".out" in place of its extension
		String path = picPath.substring(0, picPath.length() - 4) + ".out";
		File f = new File(path);
		String savedJson = null;
		JSONObject json = null;
		// The file holds one String: any object of a class is refused before it is built.
		try (FileInputStream fileInput = new FileInputStream(f);
				ObjectInputStream objInput = new ObjectInputStream(fileInput) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException {
						throw new InvalidClassException(desc.getName(), "not a String");
					}
				}) {
			savedJson = (String) objInput.readObject();
			json = new JSONObject(savedJson);
		} catch (Exception e) {
			e.printStackTrace();
			// A missing file, a non-String object or bad JSON all lead to null.
			json = null;
		}
		return json;
	}

	private static String hexDigits = "0123456789ABCDEF";
}
