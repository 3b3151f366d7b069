// Stand-in for the push SDK's delivery statistics (cn.jpush.android.service.PushStats).
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.Storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushStats {
    /** Queues a status code (e.g. 1018: notification shown) for a message in the upload reports. */
    public static void report(String msgId, int code, Context context) {
        try {
            JSONObject record = new JSONObject().put("msg_id", msgId).put("result", code)
                    .put("time", System.currentTimeMillis() / 1000L);
            Storage.report(context, new JSONArray().put(record), null);
        } catch (JSONException e) {
            Logger.logException();
        }
    }
}
