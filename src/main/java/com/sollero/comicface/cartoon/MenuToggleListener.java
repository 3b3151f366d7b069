package com.sollero.comicface.cartoon;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.sollero.comicface.avatar.AppState;

class MenuToggleListener implements View.OnClickListener {
	private final ImageView view;

	final MainActivity activity;

	MenuToggleListener(MainActivity activity1, ImageView imageView) {
		this.activity = activity1;
		this.view = imageView;
	}

	@Override
	public void onClick(View imageView) {
		// pendingCount and animationOffset get the menu button's screen x and y. viewLocation is
		// reused as scratch for each lookup.
		view.getLocationOnScreen(activity.viewLocation);
		activity.pendingCount = activity.viewLocation[0];
		activity.animationOffset = activity.viewLocation[1];
		System.out.println(activity.pendingCount + "," + activity.animationOffset);
		// 计算三个按钮相对于菜单按钮的位移
		activity.feedbackButton.getLocationOnScreen(activity.viewLocation);
		// startRgb[i] and endRgb[i] are the x and y offsets of the feedback, share and praise
		// buttons from the menu button. A button at (300, 800) with the menu at (600, 800) gives
		// -300 and 0.
		activity.startRgb[0] = activity.viewLocation[0] - activity.pendingCount;
		activity.endRgb[0] = activity.viewLocation[1] - activity.animationOffset;
		System.out.println(activity.startRgb + "," + activity.endRgb);
		activity.shareButton.getLocationOnScreen(activity.viewLocation);
		activity.startRgb[1] = activity.viewLocation[0]
				- activity.pendingCount;
		activity.endRgb[1] = activity.viewLocation[1] - activity.animationOffset;
		System.out.println(activity.startRgb + "," + activity.endRgb);
		activity.praiseButton.getLocationOnScreen(activity.viewLocation);
		activity.startRgb[2] = activity.viewLocation[0]
				- activity.pendingCount;
		activity.endRgb[2] = activity.viewLocation[1] - activity.animationOffset;
		System.out.println(activity.startRgb + "," + activity.endRgb);
		StatsTracker.getInstance(activity).track("back");
		// busy is true while the menu is open, and each click flips it.
		if (!AppState.busy) {
			// 展开:三个按钮从菜单按钮处滑出
			activity.leftSlide = new TranslateAnimation(-activity.startRgb[0], 0,
					0, 0);
			activity.rightSlide = new TranslateAnimation(-activity.startRgb[1], 0,
					-activity.endRgb[1], 0);
			activity.topSlide = new TranslateAnimation(0, 0, -activity.endRgb[2],
					0);
			activity.feedbackButton.setVisibility(View.VISIBLE);
			activity.shareButton.setVisibility(View.VISIBLE);
			activity.praiseButton.setVisibility(View.VISIBLE);
		
			activity.leftSlide.setDuration(300);
			activity.rightSlide.setDuration(300);
			activity.topSlide.setDuration(300);
			activity.feedbackButton.startAnimation(activity.leftSlide);
			// The menu button is raised so the sliding buttons pass beneath it.
			view.bringToFront();
			activity.shareButton.startAnimation(activity.rightSlide);
			activity.praiseButton.startAnimation(activity.topSlide);
			AppState.busy = true;
		} else {
			// Collapse runs the reverse paths, from each button's spot back to the menu button.
			activity.bottomSlide = new TranslateAnimation(0, -activity.startRgb[0], 0,
					0);
			activity.fadeSlide = new TranslateAnimation(0, -activity.startRgb[1], 0,
					-activity.endRgb[1]);
			activity.resetSlide = new TranslateAnimation(0, 0, 0, -activity.endRgb[2]);
			activity.bottomSlide.setDuration(300);
			activity.fadeSlide.setDuration(300);
			activity.resetSlide.setDuration(300);
			activity.feedbackButton.startAnimation(activity.bottomSlide);
			activity.shareButton.startAnimation(activity.fadeSlide);
			activity.praiseButton.startAnimation(activity.resetSlide);
			// 动画结束时隐藏三个按钮
			activity.bottomSlide.setAnimationListener(new MenuAnimationListener(this,
					view));
			// busy is cleared at once, not when the collapse animation ends.
			AppState.busy = false;
		}
	}
}
