/*
 * Callback for a Tencent UI request made from PlayfaceActivity. Cancel and error show a toast and
 * dismiss the UiUtil dialog. Completion, if checkLogin passes, saves photoGroup as a timestamped
 * PNG in the Cache folder and passes its Uri and path to setAvatar.
 */
package com.sollero.comicface.cartoon;

import android.net.Uri;
import android.os.Environment;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.UiUtil;

import java.io.File;

class PlayfaceQqShareListener implements com.tencent.tauth.IUiListener {

	final PlayfaceActivity activity;

	PlayfaceQqShareListener(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	// cancelled
	@Override
	public void onCancel() {
		UiUtil.showToast(activity, "onCancel: ");
		UiUtil.dismissDialog();
	}

	// failed
	@Override
	public void onError(com.tencent.tauth.UiError error) {
		UiUtil.showToast(activity, "onError: " + error.errorDetail);
		UiUtil.dismissDialog();
	}

	// completed
	@Override
	public void onComplete(Object result) {
		// If checkLogin fails, completion does nothing, and a failed save skips setAvatar.
		if (PlayfaceActivity.checkLogin(activity)) {
			String dirPath = Environment.getExternalStorageDirectory().toString() + "/" + AppState.tag + "/Cache";
			long timeStamp = System.currentTimeMillis();
			String fileName = AppState.tag + timeStamp + ".png";
			
			if (activity.saveViewAsImage(activity.photoGroup, dirPath, fileName, false)) {
				// Rebuilt from the same dirPath and fileName, so it names the file just written.
				String filePath = dirPath + "/" + fileName;
				Uri uri = Uri.fromFile(new File(filePath));
				activity.setAvatar(uri, filePath);
			}
		}
	}
};
