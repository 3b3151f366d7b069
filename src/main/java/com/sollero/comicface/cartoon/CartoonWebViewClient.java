/*
 * When the avatar page finishes loading, starts the editor with either a saved avatar state or a
 * fresh random avatar, then reveals the main UI.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollero.comicface.avatar.AvatarConfig;

import org.json.JSONObject;

class CartoonWebViewClient extends WebViewClient {
	final CartoonActivity activity;
	
	CartoonWebViewClient(CartoonActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		JSONObject jsonObject = activity.randomizeAvatar();
		String initUrl;
		activity.headJson=jsonObject;
		// A saved state takes priority and is consumed: it becomes the current state and is
		// cleared below, so a later load starts from random.
		if (AvatarConfig.savedState == null) {
			initUrl = "javascript:initHeadEdit(" + activity.headJson + ")";
		} else {
			AvatarConfig.currentState = AvatarConfig.savedState;
			AvatarConfig.firstChange = true;
			initUrl = "javascript:initHeadEdit(" + AvatarConfig.savedState + ")";
		}
		activity.webView.loadUrl(initUrl);

		AvatarConfig.savedState = null;

		// 计算时间
		activity.lastTimeMillis = System.currentTimeMillis();

		// After at least 4 s the UI is revealed here; otherwise, pendingFlag lets
		// CartoonAnimationListener reveal it when its animation ends.
		if (activity.lastTimeMillis - activity.startTimeMillis >= 4 * 1000) {
			activity.layoutLoading.setVisibility(View.GONE);
			activity.mainView.setVisibility(View.VISIBLE);
			activity.microphone.setVisibility(View.VISIBLE);
		}

		activity.pendingFlag = true;
	}
}
