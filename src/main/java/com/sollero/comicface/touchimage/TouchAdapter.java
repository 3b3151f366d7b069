/*
 * Gives a no-op implementation of both TouchPressListener and TouchGestureListener: every boolean
 * callback returns false and the two void callbacks do nothing. A subclass can then override just
 * the events it needs.
 */
package com.sollero.comicface.touchimage;

import android.view.MotionEvent;

public class TouchAdapter implements TouchPressListener, TouchGestureListener {

	@Override
	public boolean onTap( MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public boolean onPress(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public boolean onRelease(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onHold(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onLongPress(MotionEvent e) {
		return false;
	}

	/**
	 * onPointerUp and onTouchReset return void, so they have empty bodies instead of returning
	 * false.
	 */
	@Override
	public void onPointerUp(MotionEvent e) {

	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public void onTouchReset(final MotionEvent e) {

	}
}
