package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.Preferences;
import cn.jpush.android.util.Storage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class StartTask implements Runnable {
	final UsageTracker	outer;
	final Context		context;

	StartTask(UsageTracker paramUsageTracker, Context paramContext) {
		outer = paramUsageTracker;
		context = paramContext;
	}

	@Override
	public final void run() {
		if (outer.firstRun) {
			outer.firstRun = false;

			Logger.debug();

			long l = Preferences.getInstance().getLong(context, UsageTracker.keys[13], -1L);

			if (l == -1L) {
				outer.shouldReport = true;
			} else {
				outer.shouldReport = (outer.startTime - l > outer.timeoutSeconds * 1000L);
			}
		} else {
			outer.shouldReport = (outer.startTime - outer.endTime > outer.timeoutSeconds * 1000L);
		}

		if (outer.shouldReport) {
			Logger.debug();

			JSONArray localJSONArray = new JSONArray();

			JSONObject localJSONObject = outer.createRecord(context, outer.startTime);
			if (null != localJSONObject) {
				localJSONArray.put(localJSONObject);
			}

			synchronized (outer.lock) {
				localJSONObject = outer.loadCache(context);
				if ((null != localJSONObject) && (localJSONObject.length() > 0)) {
					try {
						localJSONObject.put(UsageTracker.keys[17], UsageTracker.keys[21]);
						localJSONObject.put(UsageTracker.keys[7], System.currentTimeMillis() / 1000L);
					} catch (Exception localException) {}

					Storage.save(context, UsageTracker.keys[2], null);
					outer.cachedRecord = null;

					outer.pendingRecords = new ArrayList();
				}
			}

			if ((null != localJSONObject) && (localJSONObject.length() > 0)) {
				localJSONArray.put(localJSONObject);
			}

			Storage.report(context, localJSONArray, null);
		} else {
			outer.sessionKey = Preferences.getInstance().getString(context, UsageTracker.keys[8], null);
		}
	}
}
