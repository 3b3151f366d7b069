// Stand-in for the JPush API (JPushInterface): its intent actions and extra keys, init with a registration id, debug mode, resume / pause and opened reports.
package cn.jpush.android.notification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class f {

	/** Actions of the broadcasts a push brings to the app's receiver. */
	public static final String a = "cn.jpush.android.intent.REGISTRATION";
	public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String C = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

	/** Extra keys: registration id, custom message, extras JSON, notification id (int), title, message id, alert. */
	public static final String k = "cn.jpush.android.REGISTRATION_ID";
	public static final String r = "cn.jpush.android.MESSAGE";
	public static final String u = "cn.jpush.android.EXTRA";
	public static final String v_2 = "cn.jpush.android.NOTIFICATION_ID";
	public static final String n = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String p = "cn.jpush.android.MSG_ID";
	public static final String q = "cn.jpush.android.ALERT";

	private static boolean debug;

	/** Debug mode: logs what the stand-in does. */
	public static void a(boolean debugMode) {
		debug = debugMode;
	}

	/**
	 * Init: the first one gives this install a registration id, kept in the stand-in's preferences,
	 * and announces it to the app's receiver as the registration broadcast.
	 */
	public static void a(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		if (prefs.getString(k, null) == null) {
			String id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(k, id).commit();
			Intent intent = new Intent(a);
			intent.addCategory(context.getPackageName());
			intent.setPackage(context.getPackageName());
			intent.putExtra(k, id);
			context.sendBroadcast(intent);
		}
		log("init, registration id " + prefs.getString(k, null));
	}

	/** Resume report. */
	public static void b(Context context) {
		log("resume " + context.getClass().getName());
	}

	/** Pause report. */
	public static void c(Context context) {
		log("pause " + context.getClass().getName());
	}

	/** Reports the notification of message msgId as opened. */
	public static void a(Context context, String msgId) {
		log("notification opened, message " + msgId);
	}

	private static void log(String text) {
		if (debug) {
			Log.d("JPush", text);
		}
	}
}
