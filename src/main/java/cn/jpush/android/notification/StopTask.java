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

	StopTask(UsageTracker paramUsageTracker, Context paramContext) {
		outer = paramUsageTracker;
		context = paramContext;
	}

	@Override
	public final void run() {
		if (null == context) {
			return;
		}

		synchronized (outer.lock) {
			Preferences.getInstance().putLong(context, UsageTracker.keys[13], outer.endTime);

			Preferences.getInstance().putLong(context, UsageTracker.keys[6], outer.endTime);

			if (outer.firstLoad) {
				outer.firstLoad = false;

				if ((!outer.shouldReport) && (outer.loadCache(context) != null)) {
					JSONArray localJSONArray = outer.loadCache(context).optJSONArray(UsageTracker.keys[12]);
					if (null != localJSONArray) {
						ArrayList localArrayList = new ArrayList();

						for (int i = 0; i < localJSONArray.length(); i++) {
							try {
								JSONObject localJSONObject = localJSONArray.optJSONObject(i);
								if (null != localJSONObject)
								{
									Iterator localIterator = localJSONObject.keys();
									if (localIterator.hasNext()) {
										String str = (String) localIterator.next();

										long l = localJSONObject.getLong(str);

										ActivityRecord localActivityRecord = new ActivityRecord(str, l);

										localArrayList.add(localActivityRecord);
									}
								}
							} catch (Exception localException1) {
								Logger.error();
							}
						}

						localArrayList.addAll(outer.pendingRecords);

						outer.pendingRecords = new ArrayList();

						outer.pendingRecords.addAll(localArrayList);
					}
				}
			}

			JSONObject localJSONObject = outer.loadCache(context);
			if (null == localJSONObject) {
				localJSONObject = new JSONObject();
			}

			JSONArray localJSONArray = new JSONArray();
			for (int j = 0; j < outer.pendingRecords.size(); j++) {
				ActivityRecord localActivityRecord = (ActivityRecord) outer.pendingRecords.get(j);
				JSONObject localJSONObject1 = new JSONObject();
				try {
					localJSONObject1.put(localActivityRecord.name, localActivityRecord.duration);

					localJSONArray.put(localJSONObject1);
				} catch (JSONException localJSONException1) {}
			}

			if (localJSONArray.length() > 0) {
				try {
					localJSONObject.put(UsageTracker.keys[12], localJSONArray);
				} catch (JSONException localJSONException2) {}
			}

			if (localJSONObject.length() > 0) {
				try {
					long l = Preferences.getInstance().getLong(context, UsageTracker.keys[10], 0L);

					l = (outer.endTime - l) / 1000L;

					localJSONObject.put(UsageTracker.keys[5], l);

					localJSONObject.put(UsageTracker.keys[7], System.currentTimeMillis() / 1000L);
					localJSONObject.put(UsageTracker.keys[8], outer.sessionKey);

					UsageTracker.putSessionInfo(localJSONObject);
				} catch (Exception localException2) {}

				if (localJSONObject != null) {
					try {
						localJSONObject.toString(1);
						Logger.info();
					} catch (JSONException localJSONException3) {
						localJSONObject.toString();
						Logger.info();
					}
				}

				outer.cachedRecord = localJSONObject;

				if (outer.cachedRecord != null) {
					try {
						Storage.addDataSize(context, outer.cachedRecord.toString().getBytes(UsageTracker.keys[11]).length);
					} catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
				}

				Storage.save(context, UsageTracker.keys[2], localJSONObject);
			}
		}
	}
}
