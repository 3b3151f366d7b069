/*
 * Animation callback for collapsing the main menu: at start it raises the given image view above
 * its siblings, and at end it hides the feedback, share and praise buttons.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class MenuAnimationListener implements Animation.AnimationListener {
	private final ImageView view;

	final MenuToggleListener parent;

	MenuAnimationListener(MenuToggleListener menuToggleListener, ImageView imageView) {
		this.parent = menuToggleListener;
		this.view = imageView;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		// Hiding waits for the end so the buttons stay visible while they slide back.
		parent.activity.feedbackButton.setVisibility(View.INVISIBLE);
		parent.activity.shareButton.setVisibility(View.INVISIBLE);
		parent.activity.praiseButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationStart(Animation arg0) {
		view.bringToFront();
	}
}
