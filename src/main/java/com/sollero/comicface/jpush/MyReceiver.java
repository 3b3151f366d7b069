/*
 * Handles broadcasts from the JPush library: onReceive logs the action and every extra, then
 * branches on which constant of f the action equals. A custom message goes to handleCustomMessage,
 * which rebroadcasts it inside the app. An opened notification launches TestActivity with the same
 * extras. The other known actions are only logged.
 */
package com.sollero.comicface.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.notification.f;

import com.sollero.comicface.cartoon.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	/**
	 * A key equal to f.v_2 is read with getInt and every other key with getString, giving one
	 * "key:..., value:..." line per entry for the debug log.
	 */
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(f.v_2)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void handleCustomMessage(Context context, Bundle bundle) {
		// Nothing is rebroadcast unless MainActivity.enabled is set. The message text is still
		// sent when the extra is absent or fails to parse.
		if(MainActivity.enabled){
			String message = bundle.getString(f.r);
			String extra = bundle.getString(f.u);
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!android.text.TextUtils.isEmpty(extra)) {
				try {
					JSONObject extraJson = new JSONObject(extra);
					// An extra of "{}" parses but has length 0, so no "extras" field is attached.
					// Malformed JSON is dropped by the empty catch.
					if (extraJson.length() > 0) {
						msgIntent.putExtra("extras", extra);
					}
				} catch (JSONException e) {
	
				}
			}
			context.sendBroadcast(msgIntent);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (f.a.equals(intent.getAction())) {
			String regId = bundle.getString(f.k);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);

		} else if (f.e.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(f.r));
			handleCustomMessage(context, bundle);

		} else if (f.f
				.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(f.v_2);
			Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (f.g.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
			f.a(context,bundle.getString(f.p));
			Intent i = new Intent(context, TestActivity.class);
			i.putExtras(bundle);
			// The receiver's context is not an Activity, so NEW_TASK is needed for startActivity
			// to launch TestActivity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);

		} else if (f.C.equals(intent
				.getAction())) {
			Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(f.u));
		} else {
			Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}
}
