/*
 * Continues sharing after login: once the login check passes, the WebView image is saved under the
 * app's Cache folder, and its file URI and path go to CartoonActivity.shareToQQ.
 */
package com.sollero.comicface.cartoon;

import android.net.Uri;
import android.os.Environment;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.UiUtil;

import java.io.File;

/**
 * Callbacks for com.tencent.tauth.IUiListener. Both onCancel() and onError() show a toast and close
 * the dialog. onComplete() shares a screenshot.
 */
class QQAuthListener implements com.tencent.tauth.IUiListener{

	final private CartoonActivity activity;
	
	QQAuthListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		UiUtil.showToast(activity, "onCancel: ");
		UiUtil.dismissDialog();
	}

	@Override
	public void onError(com.tencent.tauth.UiError e) {
		UiUtil.showToast(activity, "onError: " + e.errorDetail);
		UiUtil.dismissDialog();		
	}
	
	@Override
	public void onComplete(Object obj) {
		// Completion alone is not enough, and sharing goes ahead only if
		// CartoonActivity.isLoggedIn agrees.
		if (!CartoonActivity.isLoggedIn(activity))
			return;
		
		String path = Environment.getExternalStorageDirectory().toString()
				+ "/" + AppState.tag + "/Cache";
		long current = System.currentTimeMillis();

		String name = AppState.tag + current + ".png";
		// If the screenshot cannot be saved nothing is shared, so shareToQQ only gets a file that
		// saveWebViewShot reported as written.
		if (!activity.saveWebViewShot(activity.webView, path, name, false))
			return;
		
		String screenShot = path + "/" + name;
		Uri fileUri = Uri.fromFile(new File(screenShot));
		activity.shareToQQ(fileUri, screenShot);
	}
}
