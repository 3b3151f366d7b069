/*
 * Once the page has loaded, the end of this animation swaps the loading layout for the cartoon and
 * microphone views.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.view.animation.Animation;

//等待动画结束之后，去掉动画进行页面切换
class GroupAnimationListener implements Animation.AnimationListener{

	final private GroupPhotoActivity activity;
	
	GroupAnimationListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation active) {
		// With loaded still false nothing changes here, and GroupWebViewClient decides from its
		// 4000 ms rule.
		if(activity.loaded){
			activity.loadingLayout.setVisibility(View.GONE);
			activity.cartoonMainView.setVisibility(View.VISIBLE);
			activity.microphoneView.setVisibility(View.VISIBLE);
		}			
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
