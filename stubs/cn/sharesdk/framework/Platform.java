// Stand-in for ShareSDK's Platform: share() keeps what the share service would receive as files in the app's cache.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.sharesdk.framework.utils.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Platform {

	/** The share's content, by field name: strings, numbers, a Bitmap or the path of a file. */
	public static class ShareParams {
		final Map<String, Object> values = new LinkedHashMap<String, Object>();

		public void set(String key, Object value) {
			values.put(key, value);
		}

		public void setShareType(int shareType) {
			set("shareType", shareType);
		}

		public void setImagePath(String imagePath) {
			set("imagePath", imagePath);
		}
	}

	private final Context context;
	private final String name;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	/**
	 * Writes one numbered folder under R.getCachePath(context, "shares"): share.properties with the
	 * platform and the text fields, each Bitmap as KEY.png and a copy of the file at imagePath
	 * under its own name.
	 */
	public void share(ShareParams params) {
		if (context == null) {
			Log.w("ShareSDK", "share to " + name + " before ShareSDK.initSDK: nothing shared");
			return;
		}
		File root = new File(R.getCachePath(context, "shares"));
		int n = 1;
		while (new File(root, String.valueOf(n)).exists()) {
			n++;
		}
		File dir = new File(root, String.valueOf(n));
		try {
			dir.mkdirs();
			Properties props = new Properties();
			if (name != null) {
				props.setProperty("platform", name);
			}
			for (Map.Entry<String, Object> entry : params.values.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof Bitmap) {
					OutputStream out = new FileOutputStream(new File(dir, entry.getKey() + ".png"));
					((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
				} else if (value != null) {
					props.setProperty(entry.getKey(), value.toString());
				}
			}
			String path = props.getProperty("imagePath");
			if (path != null && new File(path).isFile()) {
				copy(new File(path), new File(dir, new File(path).getName()));
			}
			Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, "share.properties")),
					StandardCharsets.UTF_8);
			props.store(writer, "shared to " + name);
			writer.close();
		} catch (IOException e) {
			Log.e("ShareSDK", "share to " + name + " failed", e);
		}
	}

	private static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		byte[] buf = new byte[8192];
		for (int len; (len = in.read(buf)) > 0;) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}
}
