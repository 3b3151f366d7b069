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

	private ExecutorService					executor		= Executors	.newSingleThreadExecutor();
	private String							currentActivity	= null;
	String									sessionKey		= null;
	ArrayList								pendingRecords	= new ArrayList();

	long									timeoutSeconds	= 30L;

	long									startTime		= 0L;
	long									endTime			= 0L;

	boolean									shouldReport	= false;

	boolean									firstRun		= true;
	boolean									firstLoad		= true;

	private boolean							running			= false;
	public static boolean	started		= false;
	public static boolean	stopped		= false;

	private boolean							enabled			= true;

	private WeakReference					contextRef		= null;

	JSONObject								cachedRecord	= null;

	Object									lock			= new Object();

	private UsageTracker() {}

	JSONObject createRecord(Context paramContext, long paramLong) {
		Preferences.getInstance().putLong(paramContext, keys[10], startTime);

		StringBuilder localStringBuilder = new StringBuilder();

		String str = DeviceUtils.getDeviceId(paramContext);
		if (!StringUtils.isEmpty(str)) {
			localStringBuilder.append(str);
		}

		str = DeviceUtils.getAndroidId(paramContext);
		if (!StringUtils.isEmpty(str)) {
			localStringBuilder.append(str);
		}

		localStringBuilder.append(paramLong);
		sessionKey = DeviceUtils.hash(localStringBuilder.toString());

		Preferences.getInstance().putString(paramContext, keys[8], sessionKey);

		JSONObject localJSONObject = null;
		localJSONObject = new JSONObject();
		try {
			putSessionInfo(localJSONObject);
			localJSONObject.put(keys[7], paramLong / 1000);
			localJSONObject.put(keys[8], sessionKey);
			localJSONObject.put(keys[17], keys[18]);

			return localJSONObject;
		} catch (JSONException localJSONException) {}

		return null;
	}

	static void putSessionInfo(JSONObject paramJSONObject) throws JSONException {
		String str1 = DeviceInfo.getInfo();

		String str2 = str1.split("")[0];
		str1 = str1.split("")[1];

		paramJSONObject.put(keys[1], str2);
		paramJSONObject.put(keys[0], str1);
	}

	private boolean checkValid(Context paramContext, String paramString) {
		if (!enabled) {
			Logger.info();
		} else if (paramContext == null) {
			Logger.info();
		} else if ((paramContext instanceof Application)) {
			Logger.warn(TAG, keys[16]);
			throw new IllegalArgumentException(keys[14]);
		} else if (!isCalledFromActivity(paramString)) {
			throw new SecurityException(keys[15]);
		} else {
			return true;
		}
		return false;
	}

	private static boolean isCalledFromActivity(String paramString) {
		boolean bool = false;
		StackTraceElement[] arrayOfStackTraceElement = new Throwable().getStackTrace();
		if (arrayOfStackTraceElement.length >= 2) {
			try {
				for (int i = 0; i < arrayOfStackTraceElement.length; i++) {
					StackTraceElement localStackTraceElement = arrayOfStackTraceElement[i];
					if (localStackTraceElement.getMethodName().equals(paramString)) {
						for (Class localClass = Class.forName(localStackTraceElement.getClassName()); localClass.getSuperclass() != null; localClass = localClass.getSuperclass()) {
							if (localClass.getSuperclass() != Activity.class) {
								continue;
							}
							bool = true;

							break;
						}
					}
				}
			} catch (Exception localException) {}
		}

		return bool;
	}

	final JSONObject loadCache(Context paramContext) {
		if (cachedRecord == null) {
			cachedRecord = Storage.load(paramContext, keys[2]);
		}

		return cachedRecord;
	}

	public final void onStart(Context paramContext) {
		if (!checkValid(paramContext, keys[20])) {
			return;
		}

		started = true;
		if (running) {
			Logger.logError(TAG, keys[19]);
			running = false;
		} else {
			running = true;

			startTime = System.currentTimeMillis();
			currentActivity = paramContext.getClass().getName();
			try {
				executor.execute(new StartTask(this, paramContext));
			} catch (Exception localException) {}
		}
	}

	public final void onStop(Context paramContext) {
		if (!checkValid(paramContext, keys[3])) {
			return;
		}

		stopped = true;

		if (!running) {
			Logger.logError(TAG, keys[4]);
		} else {
			running = false;

			if (currentActivity.equals(paramContext.getClass().getName())) {
				endTime = System.currentTimeMillis();

				long l = (endTime - startTime) / 1000L;

				ActivityRecord localActivityRecord = new ActivityRecord(currentActivity, l);
				synchronized (lock) {
					pendingRecords.add(localActivityRecord);
				}
				try {
					executor.execute(new StopTask(this, paramContext));
				} catch (Exception localException) {}
			} else {
				Logger.info();
			}
		}
	}
}
