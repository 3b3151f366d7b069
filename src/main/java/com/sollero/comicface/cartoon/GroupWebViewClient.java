/*
 * When the group photo page finishes loading, initialises it with an avatar JSON through
 * initHeadEdit2. It reveals the main views if loading took at least 4000 ms and sets loaded for
 * GroupAnimationListener.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollero.comicface.avatar.AvatarConfig;

class GroupWebViewClient extends WebViewClient{

	final private GroupPhotoActivity activity;
	
	GroupWebViewClient(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// The avatar comes from one of three sources. It is a fresh one from buildAvatarJson when
		// nothing is saved and changeCount is 0, or a saved state, which is then cleared so later
		// loads skip it. It is currentState when changeCount is 1, and any other case injects
		// nothing.
		if (AvatarConfig.savedState == null && AvatarConfig.changeCount == 0) {
			String script = "javascript:initHeadEdit2("
					+ activity.buildAvatarJson() + ")";
			activity.webView.loadUrl(script);
		} else if (AvatarConfig.savedState != null) {
			AvatarConfig.currentState = AvatarConfig.savedState;
			AvatarConfig.firstChange = true;

			String script = "javascript:initHeadEdit2("
					+ AvatarConfig.currentState + ")";
			activity.webView.loadUrl(script);
			AvatarConfig.savedState = null;
		} else if (1 == AvatarConfig.changeCount) {
			String script = "javascript:initHeadEdit2("
					+ AvatarConfig.currentState + ")";
			activity.webView.loadUrl(script);
		}

		activity.lastTime = System.currentTimeMillis();
		if (activity.lastTime - activity.startTime >= 4000) {
			activity.loadingLayout.setVisibility(View.GONE);
			activity.cartoonMainView.setVisibility(View.VISIBLE);
			activity.microphoneView.setVisibility(View.VISIBLE);
		}

		activity.loaded = true;
	}
}
