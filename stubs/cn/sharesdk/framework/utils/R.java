// Stand-in for ShareSDK's cn.sharesdk.framework.utils.R: the cache folder of ShareSDK inside the app's cache.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

	/** An existing folder, ending with a separator, under <app cache>/ShareSDK (and category when given). */
	public static String getCachePath(Context context, String category) {
		File dir = new File(context.getCacheDir(), "ShareSDK");
		if (category != null) {
			dir = new File(dir, category);
		}
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
