/*
 * Receives messages on the thread whose looper it was created on. Only what 0 is handled, and its
 * obj must be a JSONObject or the cast throws.
 */
package com.sollero.comicface.cartoon;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class GroupPhotoHandler extends Handler {

	final private GroupPhotoActivity activity;
	
	GroupPhotoHandler(GroupPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			JSONObject obj = (JSONObject) msg.obj;
			obj.has("nickname");
		}
	}
}
