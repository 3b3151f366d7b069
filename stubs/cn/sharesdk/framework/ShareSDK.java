// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): keeps the app context that platforms share into.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Context appContext;

	public static void initSDK(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void stopSDK(Context context) {
		appContext = null;
	}

	/** Platforms got before initSDK (or after stopSDK) share nothing, as with the real SDK. */
	public static Platform getPlatform(String name) {
		return new Platform(appContext, name);
	}
}
