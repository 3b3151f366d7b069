/*
 * Does the background work for UsageTracker.onStop, entirely under the shared lock. It saves the
 * end time under two keys. On its first run, when no new session was reported, it places the
 * per-activity durations already in storage ahead of the pending ones. It then rebuilds the cache
 * from every pending record and adds the seconds since the session start, a timestamp, the session
 * key and session info. Finally it saves the cache and adds its byte size to the storage counter.
 */
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.Preferences;
import cn.jpush.android.util.Storage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StopTask implements Runnable {
	final UsageTracker	outer;
	final Context		context;

	StopTask(UsageTracker outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public final void run() {
		if (null == context) {
			return;
		}

		synchronized (outer.lock) {
			// keys[13] is the value StartTask reads on its first run to measure the gap since the
			// last stop.
			Preferences.getInstance().putLong(context, UsageTracker.keys[13], outer.endTime);

			Preferences.getInstance().putLong(context, UsageTracker.keys[6], outer.endTime);

			// The merge from storage runs only once for each tracker instance.
			if (outer.firstLoad) {
				outer.firstLoad = false;

				// When a new session was reported, StartTask has already sent and cleared the
				// stored cache, so there is nothing to merge.
				if ((!outer.shouldReport) && (outer.loadCache(context) != null)) {
					JSONArray savedRecords = outer.loadCache(context).optJSONArray(UsageTracker.keys[12]);
					if (null != savedRecords) {
						ArrayList records = new ArrayList();

						for (int i = 0; i < savedRecords.length(); i++) {
							try {
								JSONObject entry = savedRecords.optJSONObject(i);
								if (null != entry)
								{
									Iterator names = entry.keys();
									// Only the first key of each entry is read, matching how each
									// entry is written below as a single name-to-duration pair.
									if (names.hasNext()) {
										String name = (String) names.next();

										long duration = entry.getLong(name);

										ActivityRecord record = new ActivityRecord(name, duration);

										records.add(record);
									}
								}
							} catch (Exception e) {
								Logger.error();
							}
						}

						// Stored records come first and in-memory ones after, each in its original
						// order.
						records.addAll(outer.pendingRecords);

						outer.pendingRecords = new ArrayList();

						outer.pendingRecords.addAll(records);
					}
				}
			}

			JSONObject cache = outer.loadCache(context);
			if (null == cache) {
				cache = new JSONObject();
			}

			JSONArray records = new JSONArray();
			// The whole pending list is written each time, so the array replaces any earlier one
			// and holds every record since the session began.
			for (int j = 0; j < outer.pendingRecords.size(); j++) {
				ActivityRecord record = (ActivityRecord) outer.pendingRecords.get(j);
				JSONObject entry = new JSONObject();
				try {
					entry.put(record.name, record.duration);

					records.put(entry);
				} catch (JSONException e) {}
			}

			// With no records, any array already in the loaded cache is left as it was.
			if (records.length() > 0) {
				try {
					cache.put(UsageTracker.keys[12], records);
				} catch (JSONException e) {}
			}

			if (cache.length() > 0) {
				try {
					// keys[10] holds the startTime written by createRecord, or 0 if none was
					// stored. Example: start 1000000 ms and end 1045000 ms give 45 seconds.
					long time = Preferences.getInstance().getLong(context, UsageTracker.keys[10], 0L);

					time = (outer.endTime - time) / 1000L;

					cache.put(UsageTracker.keys[5], time);

					cache.put(UsageTracker.keys[7], System.currentTimeMillis() / 1000L);
					cache.put(UsageTracker.keys[8], outer.sessionKey);

					UsageTracker.putSessionInfo(cache);
				} catch (Exception e) {}

				if (cache != null) {
					try {
						cache.toString(1);
						Logger.info();
					} catch (JSONException e) {
						cache.toString();
						Logger.info();
					}
				}

				// The rebuilt object becomes the in-memory cache, so the next loadCache returns it
				// without reading storage.
				outer.cachedRecord = cache;

				if (outer.cachedRecord != null) {
					try {
						// The byte length in the encoding named by keys[11] is added to the
						// storage size counter.
						Storage.addDataSize(context, outer.cachedRecord.toString().getBytes(UsageTracker.keys[11]).length);
					} catch (UnsupportedEncodingException e) {}
				}

				Storage.save(context, UsageTracker.keys[2], cache);
			}
		}
	}
}
