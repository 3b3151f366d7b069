/*
 * Declares callbacks for tap, scroll, fling, long press, pointer-up, double tap and reset.
 * TouchHandler calls onPointerUp on a GestureHelper's gestureListener when message 1 arrives.
 */
package com.sollero.comicface.touchimage;

import android.view.MotionEvent;

public interface TouchGestureListener {

	public boolean onTap(final MotionEvent e);

	public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY);

	public boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY);

	public boolean onLongPress(final MotionEvent e);

	public void onPointerUp(final MotionEvent e);

	public boolean onDoubleTap(final MotionEvent e);

	public void onTouchReset(final MotionEvent e);

}
