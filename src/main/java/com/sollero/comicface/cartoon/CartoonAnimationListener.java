/*
 * When an animation ends, hides the loading layout and shows the main view and microphone. This
 * happens only after CartoonWebViewClient has set pendingFlag on page load.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.view.animation.Animation;

class CartoonAnimationListener implements Animation.AnimationListener {

	CartoonActivity activity;

	CartoonAnimationListener(CartoonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.pendingFlag) {
			activity.layoutLoading.setVisibility(View.GONE);
			activity.mainView.setVisibility(View.VISIBLE);
			activity.microphone.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
