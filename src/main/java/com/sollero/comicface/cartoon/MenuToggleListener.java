package com.sollero.comicface.cartoon;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.sollero.comicface.avatar.AppState;

class MenuToggleListener implements View.OnClickListener {
	private final ImageView view;

	final MainActivity activity;

	MenuToggleListener(MainActivity activity, ImageView imageView) {
		this.activity = activity;
		this.view = imageView;
	}

	@Override
	public void onClick(View imageView) {
		// menuX and menuY get the menu button's screen x and y. viewLocation is
		// reused as scratch for each lookup.
		view.getLocationOnScreen(activity.viewLocation);
		activity.menuX = activity.viewLocation[0];
		activity.menuY = activity.viewLocation[1];
		System.out.println(activity.menuX + "," + activity.menuY);
		// 计算三个按钮相对于菜单按钮的位移
		activity.feedbackButton.getLocationOnScreen(activity.viewLocation);
		// offsetX[i] and offsetY[i] are the x and y offsets of the feedback, share and praise
		// buttons from the menu button. A button at (300, 800) with the menu at (600, 800) gives
		// -300 and 0.
		activity.offsetX[0] = activity.viewLocation[0] - activity.menuX;
		activity.offsetY[0] = activity.viewLocation[1] - activity.menuY;
		System.out.println(activity.offsetX + "," + activity.offsetY);
		activity.shareButton.getLocationOnScreen(activity.viewLocation);
		activity.offsetX[1] = activity.viewLocation[0]
				- activity.menuX;
		activity.offsetY[1] = activity.viewLocation[1] - activity.menuY;
		System.out.println(activity.offsetX + "," + activity.offsetY);
		activity.praiseButton.getLocationOnScreen(activity.viewLocation);
		activity.offsetX[2] = activity.viewLocation[0]
				- activity.menuX;
		activity.offsetY[2] = activity.viewLocation[1] - activity.menuY;
		System.out.println(activity.offsetX + "," + activity.offsetY);
		SoundPlayer.getInstance(activity).play("back");
		// menuExpanded is true while the menu is open, and each click flips it.
		if (!AppState.menuExpanded) {
			// 展开:三个按钮从菜单按钮处滑出
			activity.feedbackExpand = new TranslateAnimation(-activity.offsetX[0], 0,
					0, 0);
			activity.shareExpand = new TranslateAnimation(-activity.offsetX[1], 0,
					-activity.offsetY[1], 0);
			activity.praiseExpand = new TranslateAnimation(0, 0, -activity.offsetY[2],
					0);
			activity.feedbackButton.setVisibility(View.VISIBLE);
			activity.shareButton.setVisibility(View.VISIBLE);
			activity.praiseButton.setVisibility(View.VISIBLE);
		
			activity.feedbackExpand.setDuration(300);
			activity.shareExpand.setDuration(300);
			activity.praiseExpand.setDuration(300);
			activity.feedbackButton.startAnimation(activity.feedbackExpand);
			// The menu button is raised so the sliding buttons pass beneath it.
			view.bringToFront();
			activity.shareButton.startAnimation(activity.shareExpand);
			activity.praiseButton.startAnimation(activity.praiseExpand);
			AppState.menuExpanded = true;
		} else {
			// Collapse runs the reverse paths, from each button's spot back to the menu button.
			activity.feedbackCollapse = new TranslateAnimation(0, -activity.offsetX[0], 0,
					0);
			activity.shareCollapse = new TranslateAnimation(0, -activity.offsetX[1], 0,
					-activity.offsetY[1]);
			activity.praiseCollapse = new TranslateAnimation(0, 0, 0, -activity.offsetY[2]);
			activity.feedbackCollapse.setDuration(300);
			activity.shareCollapse.setDuration(300);
			activity.praiseCollapse.setDuration(300);
			activity.feedbackButton.startAnimation(activity.feedbackCollapse);
			activity.shareButton.startAnimation(activity.shareCollapse);
			activity.praiseButton.startAnimation(activity.praiseCollapse);
			// 动画结束时隐藏三个按钮
			activity.feedbackCollapse.setAnimationListener(new MenuAnimationListener(this,
					view));
			// menuExpanded is cleared at once, not when the collapse animation ends.
			AppState.menuExpanded = false;
		}
	}
}
