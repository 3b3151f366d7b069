/*
 * Receives a share request's UI outcome: cancel and error each show a toast, the error one with
 * its detail, and dismiss the dialog.
 */
package com.sollero.comicface.cartoon;

import android.net.Uri;
import android.os.Environment;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.UiUtil;

import java.io.File;

class ShareListener implements IUiListener { 
	final GroupPhotoActivity activity;

	ShareListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		UiUtil.showToast(activity,
		        "onCancel: ");
		    UiUtil.dismissDialog();
	}

	@Override
	public void onError(UiError uierror) {
		UiUtil.showToast(activity, "onError: "
		        + uierror.errorDetail);
		    UiUtil.dismissDialog();
	}
	@Override
	public void onComplete(Object response) {
		// When logged in, a new PNG of the web view is saved to the Cache folder under
		// AppState.tag, e.g. cf1000.png; only if that save succeeds is its full path passed to
		// shareToQzone.
		if (GroupPhotoActivity.checkLogin(activity)) {
				String path = Environment.getExternalStorageDirectory()
						.toString() + "/" + AppState.tag + "/" + "Cache";
				long time = System.currentTimeMillis();
				String name = AppState.tag + time + ".png";
				if (activity.saveWebViewShot(activity.webView, path, name, false)) {
				 path = path + "/" + name;
				activity.shareToQzone(Uri.fromFile(new File(path)), path);
				}
			}
		}
	
}
