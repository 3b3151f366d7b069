/*
 * A single session tracker for activities. onStart and onStop must be called from an Activity
 * method whose name matches keys[20] or keys[3], which is checked against the stack trace. Each
 * records a time and queues a StartTask or StopTask on one single-thread executor, so start and
 * stop work runs in call order. The tasks share sessionKey, pendingRecords, cachedRecord and the
 * timing fields with this object, with lock guarding the records and the cache. The static started
 * and stopped flags tell ActivityStateCallbacks that these methods have run.
 */
package cn.jpush.android.notification;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.util.DeviceInfo;
import cn.jpush.android.util.DeviceUtils;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.Preferences;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.util.Storage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UsageTracker {
	private static UsageTracker	instance	= null;

	/**
	 * The instance is created on the first call and reused after that.
	 */
	public static UsageTracker getInstance() {
		if (null == instance) {
			synchronized (UsageTracker.class) {
				instance = new UsageTracker();
			}
		}

		return instance;
	}

	static final String[]					keys;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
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
			switch (i % 5) {
				case 0:
					key = 58;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 33;
					break;
				case 3:
					key = 99;
					break;
				default:
					key = 97;
					break;
			}
			arrayOfChar[i] = (char) (key ^ arrayOfChar[i]);
		}
		return new String(arrayOfChar).intern();
	}

	static final String						TAG				= UsageTracker.class.getSimpleName();

	/**
	 * With one thread, tasks run one at a time in the order they were queued, so a StopTask sees
	 * the fields its earlier StartTask set.
	 */
	private ExecutorService					executor		= Executors	.newSingleThreadExecutor();
	private String							currentActivity	= null;
	String									sessionKey		= null;
	ArrayList								pendingRecords	= new ArrayList();

	/**
	 * Gap in seconds between a stop and the next start; a longer gap starts a new session.
	 */
	long									timeoutSeconds	= 30L;

	long									startTime		= 0L;
	long									endTime			= 0L;

	/**
	 * Written by StartTask and read by StopTask to decide whether stored records are merged.
	 */
	boolean									shouldReport	= false;

	boolean									firstRun		= true;
	boolean									firstLoad		= true;

	/**
	 * Pairs onStart with onStop. A second onStart without a stop logs an error and sets this back
	 * to false without starting anything.
	 */
	private boolean							running			= false;
	public static boolean	started		= false;
	public static boolean	stopped		= false;

	private boolean							enabled			= true;

	private WeakReference					contextRef		= null;

	JSONObject								cachedRecord	= null;

	Object									lock			= new Object();

	private UsageTracker() {}

	/**
	 * Saves startTime under keys[10], then builds the session key by hashing the device id and
	 * Android id (each skipped when empty) followed by time, and saves the key too. Returns a
	 * record holding session info, time in seconds, the key and a type value, or null if the JSON
	 * puts fail. Example: time 12345678 ms is stored as 12345.
	 */
	JSONObject createRecord(Context context, long time) {
		Preferences.getInstance().putLong(context, keys[10], startTime);

		StringBuilder key = new StringBuilder();

		String id = DeviceUtils.getDeviceId(context);
		if (!StringUtils.isEmpty(id)) {
			key.append(id);
		}

		id = DeviceUtils.getAndroidId(context);
		if (!StringUtils.isEmpty(id)) {
			key.append(id);
		}

		key.append(time);
		sessionKey = DeviceUtils.hash(key.toString());

		Preferences.getInstance().putString(context, keys[8], sessionKey);

		JSONObject record = new JSONObject();
		try {
			putSessionInfo(record);
			record.put(keys[7], time / 1000);
			record.put(keys[8], sessionKey);
			record.put(keys[17], keys[18]);

			return record;
		} catch (JSONException e) {}

		return null;
	}

	/**
	 * Splits the DeviceInfo string and puts its first two pieces under keys[1] and keys[0]; a
	 * JSONException goes to the caller.
	 */
	static void putSessionInfo(JSONObject json) throws JSONException {
		String str1 = DeviceInfo.getInfo();

		String str2 = str1.split("")[0];
		str1 = str1.split("")[1];

		json.put(keys[1], str2);
		json.put(keys[0], str1);
	}

	/**
	 * Returns false when tracking is disabled or the context is null, and logs either case. Throws
	 * IllegalArgumentException for an Application context, and SecurityException when no Activity
	 * frame with the given method name is on the stack.
	 */
	private boolean checkValid(Context context, String methodName) {
		if (!enabled) {
			Logger.info();
		} else if (context == null) {
			Logger.info();
		} else if ((context instanceof Application)) {
			Logger.warn(TAG, keys[16]);
			throw new IllegalArgumentException(keys[14]);
		} else if (!isCalledFromActivity(methodName)) {
			throw new SecurityException(keys[15]);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Walks the current stack, and for every frame whose method name matches it loads the frame's
	 * class and climbs its superclasses. The call counts as found when some class in that chain
	 * has Activity as its direct superclass. An exception such as a failed Class.forName ends the
	 * search and keeps whatever was found before it.
	 */
	private static boolean isCalledFromActivity(String methodName) {
		boolean found = false;
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length >= 2) {
			try {
				for (int i = 0; i < stack.length; i++) {
					StackTraceElement element = stack[i];
					if (element.getMethodName().equals(methodName)) {
						for (Class type = Class.forName(element.getClassName()); type.getSuperclass() != null; type = type.getSuperclass()) {
							if (type.getSuperclass() != Activity.class) {
								continue;
							}
							found = true;

							break;
						}
					}
				}
			} catch (Exception e) {}
		}

		return found;
	}

	/**
	 * Reads from storage only while the in-memory copy is null; StartTask sets it to null after
	 * reporting, which forces a fresh read.
	 */
	final JSONObject loadCache(Context context) {
		if (cachedRecord == null) {
			cachedRecord = Storage.load(context, keys[2]);
		}

		return cachedRecord;
	}

	public final void onStart(Context context) {
		if (!checkValid(context, keys[20])) {
			return;
		}

		// Set even when this call turns out to be a duplicate start.
		started = true;
		if (running) {
			Logger.logError(TAG, keys[19]);
			running = false;
		} else {
			running = true;

			startTime = System.currentTimeMillis();
			// Saved so that onStop records a duration only when the same activity class stops.
			currentActivity = context.getClass().getName();
			try {
				executor.execute(new StartTask(this, context));
			} catch (Exception e) {}
		}
	}

	public final void onStop(Context context) {
		if (!checkValid(context, keys[3])) {
			return;
		}

		// Set before the running check, so ActivityStateCallbacks skips its next resume update
		// even for an unmatched stop.
		stopped = true;

		if (!running) {
			Logger.logError(TAG, keys[4]);
		} else {
			running = false;

			// For a different class, running is already false and nothing is recorded or queued.
			if (currentActivity.equals(context.getClass().getName())) {
				endTime = System.currentTimeMillis();

				// Example: start 10000 ms and end 25500 ms give 15 seconds, because integer
				// division drops the remainder.
				long duration = (endTime - startTime) / 1000L;

				ActivityRecord record = new ActivityRecord(currentActivity, duration);
				// Guarded because the executor thread reads and replaces pendingRecords inside
				// StartTask and StopTask.
				synchronized (lock) {
					pendingRecords.add(record);
				}
				try {
					executor.execute(new StopTask(this, context));
				} catch (Exception e) {}
			} else {
				Logger.info();
			}
		}
	}
}
