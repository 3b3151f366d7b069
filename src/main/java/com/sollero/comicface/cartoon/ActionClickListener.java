/*
 * Handles the group editor's action buttons: back plays a sound and closes the screen, save writes
 * a PNG of the web view plus a matching config file, and share opens the share dialog.
 */
package com.sollero.comicface.cartoon;

import android.os.Environment;
import android.view.View;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.UiUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActionClickListener implements View.OnClickListener {
	final GroupPhotoActivity activity;

	ActionClickListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnBackIndex:
			SoundPlayer.getInstance(activity).play("back");
			activity.finish();
			break;
		case R.id.btnSave:

			String name1 = Environment.getExternalStorageDirectory().toString()
					+ "/" + AppState.tag;
			long l1 = System.currentTimeMillis();
			// The name joins AppState.tag, the current milliseconds and "group", e.g.
			// cf1000group.png, and the config below is saved as cf1000group.out; the photo
			// viewer's edit button looks for that group suffix.
			String name = AppState.tag + l1+"group" + ".png";
			activity.saveWebViewShot(activity.webView, name1, name, true);

			// 保存json配置文件
			JSONObject currentState = AvatarConfig.currentState;
			try {
				currentState.put("sex", activity.sex);
				System.out.println("seX:" + activity.sex);
				UiUtil.saveJson(
						currentState,
						name.substring(0, name.length() - 4)
								+ ".out");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.btnShare:
			activity.showShareDialog(true, null,true);
			break;
		default:
			break;
		}
	}
}
