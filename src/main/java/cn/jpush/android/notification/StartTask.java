/*
 * Does the background work for UsageTracker.onStart on its single-thread executor. It decides
 * whether a new session starts by checking if the gap since the last stop is longer than
 * timeoutSeconds. On the first run the last stop time comes from preferences, and after that from
 * memory. For a new session it builds a start record, takes and clears the cached record under the
 * shared lock, and reports both together. Otherwise it restores the saved session key.
 */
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

	StartTask(UsageTracker outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public final void run() {
		if (outer.firstRun) {
			outer.firstRun = false;

			Logger.debug();

			long lastEnd = Preferences.getInstance().getLong(context, UsageTracker.keys[13], -1L);

			// -1 means no stop time was ever stored, so a new session is always reported.
			if (lastEnd == -1L) {
				outer.shouldReport = true;
			} else {
				// Example: timeout 30 s, lastEnd 60000 ms, startTime 100000 ms gives 40000 >
				// 30000, so a new session is reported.
				outer.shouldReport = (outer.startTime - lastEnd > outer.timeoutSeconds * 1000L);
			}
		} else {
			outer.shouldReport = (outer.startTime - outer.endTime > outer.timeoutSeconds * 1000L);
		}

		if (outer.shouldReport) {
			Logger.debug();

			JSONArray records = new JSONArray();

			JSONObject record = outer.createRecord(context, outer.startTime);
			if (null != record) {
				records.put(record);
			}

			// Held so that StopTask cannot rewrite the cache or pending records while they are
			// taken and cleared here.
			synchronized (outer.lock) {
				record = outer.loadCache(context);
				if ((null != record) && (record.length() > 0)) {
					try {
						record.put(UsageTracker.keys[17], UsageTracker.keys[21]);
						record.put(UsageTracker.keys[7], System.currentTimeMillis() / 1000L);
					} catch (Exception e) {}

					// The stored and in-memory cache and the pending records are all dropped, so
					// the data just taken is not reported a second time.
					Storage.save(context, UsageTracker.keys[2], null);
					outer.cachedRecord = null;

					outer.pendingRecords = new ArrayList();
				}
			}

			if ((null != record) && (record.length() > 0)) {
				records.put(record);
			}

			Storage.report(context, records, null);
		} else {
			// A continuing session reuses the key that createRecord saved, so the records StopTask
			// caches carry the same key.
			outer.sessionKey = Preferences.getInstance().getString(context, UsageTracker.keys[8], null);
		}
	}
}
