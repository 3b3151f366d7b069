/*
 * Holds the process-wide state that ActivityStateCallbacks reads and writes: the enabled and
 * first-launch flags, a map from activity class name to an Integer state code, and the current,
 * last-paused and launcher activity names. register attaches a new callbacks object to the given
 * Application, and no state is recorded before that call.
 */
package cn.jpush.android.notification;

import android.app.Application;

import java.util.HashMap;

public final class LifecycleRegistrar {
	static boolean					firstLaunch			= true;

	public static boolean			enabled				= false;

	static String					TAG					= decode("");

	/**
	 * Raw map from class name to Integer state, filled with 0, 1 or 2 by ActivityStateCallbacks;
	 * entries are only overwritten, never removed here.
	 */
	static HashMap					activityStates		= new HashMap();

	static String					currentActivityName	= null;
	static String					lastActivityName	= null;
	static String					launcherActivityName= null;

	// Reverses the XOR obfuscation of the string constant.
	private static String decode(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 104;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 102;
					break;
				default:
					key = 58;
					break;
			}
			arrayOfChar[i] = (char) (key ^ arrayOfChar[i]);
		}
		return new String(arrayOfChar).intern();
	}

	public static void register(Application application) {
		ActivityStateCallbacks callbacks = new ActivityStateCallbacks();

		application.unregisterActivityLifecycleCallbacks(callbacks);
		application.registerActivityLifecycleCallbacks(callbacks);
	}
}
