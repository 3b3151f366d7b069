/*
 * Tracks how activities move between pause and resume, keeping all state in the static fields of
 * LifecycleRegistrar and reading the started and stopped flags that UsageTracker sets.
 * onActivityPaused records which class paused and may mark the current activity with state 0.
 * onActivityResumed finds this app's launcher activity on its first call. On later calls it marks
 * the last paused activity 2 if the map already holds it, or 1 if not. Either callback skips its
 * update when the matching UsageTracker call ran in between, and only the launcher activity's
 * changes are reported through DeviceUtils.
 */
package cn.jpush.android.notification;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.util.DeviceUtils;
import cn.jpush.android.util.StringUtils;

final class ActivityStateCallbacks implements Application.ActivityLifecycleCallbacks {
	/**
	 * Decoded once at class load; index 1 is used as the intent action and index 0 as the category
	 * when looking up the launcher activity.
	 */
	private static final String[]	keys;

	static {
		String[] encoded = { "", "" };
		keys = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			keys[i] = decode(encoded[i]);
		}
	}

	// Reverses the XOR obfuscation of the string constants.
	private static String decode(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			// The key repeats every five characters, so character i is XORed with the value picked
			// by i % 5; running the same loop again restores the input.
			switch (i % 5) {
				case 0:
					key = 59;
					break;
				case 1:
					key = 90;
					break;
				case 2:
					key = 17;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 53;
					break;
			}
			arrayOfChar[i] = (char) (key ^ arrayOfChar[i]);
		}
		return new String(arrayOfChar).intern();
	}

	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	public final void onActivityDestroyed(Activity activity) {}

	public final void onActivityPaused(Activity activity) {
		// Set on every pause so that the next resume knows which activity just left the
		// foreground.
		LifecycleRegistrar.lastActivityName = activity.getClass().getName();
		// Covers a pause that arrives before any resume has recorded a current name.
		if (StringUtils.isEmpty(LifecycleRegistrar.currentActivityName))
			LifecycleRegistrar.currentActivityName = activity.getClass().getName();
		// Level 14 is where Application.ActivityLifecycleCallbacks became available.
		if ((Build.VERSION.SDK_INT >= 14) && (LifecycleRegistrar.enabled)) {
			// started is true when UsageTracker.onStart ran since the last pause; in that case no
			// state is recorded, and the flag is only cleared.
			if (!UsageTracker.started) {
				LifecycleRegistrar.activityStates.put(LifecycleRegistrar.currentActivityName, Integer.valueOf(0));
				if (!StringUtils.isEmpty(LifecycleRegistrar.launcherActivityName))
					if(LifecycleRegistrar.launcherActivityName.equals(LifecycleRegistrar.currentActivityName))
						DeviceUtils.reportActivityState(activity, LifecycleRegistrar.TAG, LifecycleRegistrar.currentActivityName, 0);
			}
			// Cleared so that the next pause records a state unless onStart runs again first.
			UsageTracker.started = false;
		}
	}

	public final void onActivityResumed(Activity activity) {
		// Overwritten on every resume, before the branches below, so the launcher comparison in
		// onActivityPaused uses the activity that is now in front.
		LifecycleRegistrar.currentActivityName = activity.getClass()
				.getName();
		if (Build.VERSION.SDK_INT >= 14 && LifecycleRegistrar.enabled)
			// 第一次resume， 获取启动Activity
			if (LifecycleRegistrar.firstLaunch) {
				// The action and category come from keys, and the package is limited to this app,
				// so resolveActivity can only return this app's own entry activity.
				Intent launcherIntent = new Intent(keys[1]);
				launcherIntent.setPackage(activity.getPackageName());
				launcherIntent.addCategory(keys[0]);
				ResolveInfo launcher = activity.getPackageManager()
						.resolveActivity(launcherIntent, 0);
				// No match leaves the launcher name unset; only its reports are skipped.
				if (launcher != null)
					LifecycleRegistrar.launcherActivityName = launcher.activityInfo.name;
				// Cleared even when no match was found, so the launcher lookup runs only on the
				// first resume of the process.
				LifecycleRegistrar.firstLaunch = false;
			} else {
				// stopped is true when UsageTracker.onStop ran since the last resume; the state
				// update is then skipped and only the flag is reset.
				if (!UsageTracker.stopped)
				{
					// An activity already in the map counts as returning and gets 2; a new one
					// gets 1. Example: A paused earlier and was stored, so when B resumes after A
					// pauses again, A is set to 2.
					if (LifecycleRegistrar.activityStates
							.containsKey(LifecycleRegistrar.lastActivityName)) {
						LifecycleRegistrar.activityStates.put(LifecycleRegistrar.lastActivityName, Integer.valueOf(2));
						if (!StringUtils.isEmpty(LifecycleRegistrar.launcherActivityName))
							if (LifecycleRegistrar.launcherActivityName.equals(LifecycleRegistrar.lastActivityName))
								DeviceUtils.reportActivityState(activity, LifecycleRegistrar.TAG, LifecycleRegistrar.lastActivityName, 2);
					} else {
						LifecycleRegistrar.activityStates.put(LifecycleRegistrar.lastActivityName, Integer.valueOf(1));
						if (!StringUtils.isEmpty(LifecycleRegistrar.launcherActivityName))
							if (LifecycleRegistrar.launcherActivityName.equals(LifecycleRegistrar.lastActivityName))
								DeviceUtils.reportActivityState(activity, LifecycleRegistrar.TAG, LifecycleRegistrar.lastActivityName, 1);
					}
				}
				// Reset so that the next resume records a state unless onStop runs again first.
				UsageTracker.stopped = false;
			}
	}

	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	public final void onActivityStarted(Activity activity) {}

	public final void onActivityStopped(Activity activity) {}
}
