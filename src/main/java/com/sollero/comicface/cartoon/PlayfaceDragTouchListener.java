/*
 * Moves a view under the finger in a PlayfaceActivity and shares that activity's gestureDetector
 * and tapped flag. Every event goes to the detector first, and the drag step is skipped whenever
 * the flag is then set.
 */
package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view with the finger unless activity.tapped is set; the flag is cleared after every
 * event.
 */
class PlayfaceDragTouchListener implements View.OnTouchListener{
	final PlayfaceActivity activity;
	private int left;
	private int top;
	private int maxLeft;
	private int maxTop;
	private float downX;
	private float downY;

	PlayfaceDragTouchListener(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		if (!activity.tapped) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				// Recomputed on every press, this bound keeps the left and top edges more than
				// half the view's width or height away from the screen's right and bottom edges.
				maxLeft = activity.getWindowManager().getDefaultDisplay().getWidth() - v.getWidth() / 2;
				maxTop = activity.getWindowManager().getDefaultDisplay().getHeight() - v.getHeight() / 2;
				v.bringToFront();
			// ACTION_DOWN has no break, so a press also positions the view and then reaches the
			// default branch.
			case MotionEvent.ACTION_MOVE:
				if (!activity.tapped) {
					left = (int) (event.getRawX() - downX);
					top = (int) (event.getRawY() - 50 - downY);
					if (left > 0 && left < maxLeft && top > 0
							&& top < maxTop) {
						v.layout(left, top, left + v.getWidth(), top
								+ v.getHeight());
					}
				}
			default:
				activity.tapped = false;
			}
		}
		activity.tapped = false;
		return true;
	}
};
