package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;

//拖动头像
class DragTouchListener implements View.OnTouchListener {

	/**
	 * Drags a view around the screen. A tap recognised by the activity's gesture detector sets
	 * tapped, and that touch then does not move the view.
	 */
	final private CartoonActivity activity;
	
	private float downX;
	private float downY;

	private int left;
	private int top;
	private int maxLeft;
	private int maxTop;
	
	DragTouchListener(CartoonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector must see the event first, because it may set tapped. That event is
		// then consumed without any drag.
		activity.gestureDetector.onTouchEvent(event);
		if(activity.tapped) {
			activity.tapped = false;
			return true;
		} 
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// Limits are taken once per drag, on ACTION_DOWN. The top-left corner may travel until
			// the view's centre reaches the display edge.
			maxLeft = activity.getWindowManager().getDefaultDisplay().getWidth() - v.getWidth()/2;
			maxTop = activity.getWindowManager().getDefaultDisplay().getHeight() - v.getHeight()/2;
			v.bringToFront();
			break;
		// Up, cancel and any other action only clear tapped and never move the view.
		default:
			activity.tapped = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			break;
		}
		if(!activity.tapped) {
			// The pointer's offset inside the view is subtracted so the grabbed point stays under
			// the finger.
			left = (int) (event.getRawX() - downX);
			top = (int) (event.getRawY() - 50 - downY);
			// A move that would put the corner at or past any limit is dropped, not clamped, so
			// the view stays where it last was.
			if (left > 0 && left < maxLeft && top > 0 && top < maxTop)
				v.layout(left, top, left + v.getWidth(), top + v.getHeight());
		}
		activity.tapped = false;
		return true;
	}
}
