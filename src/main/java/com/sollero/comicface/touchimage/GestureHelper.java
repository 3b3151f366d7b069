package com.sollero.comicface.touchimage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns a view's touch events into taps, scrolls, flings, long presses, presses and releases for a
 * TouchGestureListener, and for its TouchPressListener side when it has one (TouchAdapter has
 * both). A tap is a touch that leaves its place by no more than the touch slop: its up reports
 * onTap and onRelease. A second tap soon after and near the first reports onDoubleTap instead, and
 * its press is skipped. Timed events go through TouchHandler: 3 press after the tap timeout, 2 long
 * press after the long-press timeout, 1 pointer up once no second tap followed a tap.
 */
public class GestureHelper {

	private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
	private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

	final TouchGestureListener gestureListener;
	TouchPressListener pressListener;
	/** The down event of the touch in progress (or of the last one). */
	MotionEvent currentEvent;
	boolean skipPress;

	private final TouchHandler handler;
	private final int touchSlopSquare;
	private final int doubleTapSlopSquare;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private boolean inTapRegion;
	private boolean inLongPress;
	private boolean secondTap;
	private float lastX;
	private float lastY;
	private VelocityTracker velocityTracker;

	public GestureHelper(Context context, TouchGestureListener listener) {
		gestureListener = listener;
		if (listener instanceof TouchPressListener) {
			pressListener = (TouchPressListener) listener;
		}
		handler = new TouchHandler(this);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlopSquare = config.getScaledTouchSlop() * config.getScaledTouchSlop();
		doubleTapSlopSquare = config.getScaledDoubleTapSlop() * config.getScaledDoubleTapSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		maxFlingVelocity = config.getScaledMaximumFlingVelocity();
	}

	void dispatchLongPress() {
		handler.removeMessages(3);
		inLongPress = true;
		gestureListener.onLongPress(currentEvent);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		// The focus is the middle of the fingers still down, so scrolls don't jump when one lifts.
		int action = ev.getActionMasked();
		int lifted = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
		float sumX = 0, sumY = 0;
		int count = 0;
		for (int i = 0; i < ev.getPointerCount(); i++) {
			if (i != lifted) {
				sumX += ev.getX(i);
				sumY += ev.getY(i);
				count++;
			}
		}
		float x = sumX / count;
		float y = sumY / count;

		boolean handled = false;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			boolean tapPending = handler.hasMessages(1);
			handler.removeMessages(1);
			secondTap = tapPending && distanceSquare(currentEvent, x, y) < doubleTapSlopSquare;
			if (secondTap) {
				gestureListener.onDoubleTap(ev);
			} else if (tapPending) {
				gestureListener.onPointerUp(currentEvent);
			}
			if (currentEvent != null) {
				currentEvent.recycle();
			}
			currentEvent = MotionEvent.obtain(ev);
			lastX = x;
			lastY = y;
			inTapRegion = true;
			inLongPress = false;
			skipPress = secondTap;
			handler.removeMessages(2);
			handler.removeMessages(3);
			handler.sendEmptyMessageAtTime(3, ev.getDownTime() + TAP_TIMEOUT);
			handler.sendEmptyMessageAtTime(2, ev.getDownTime() + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
			handled = true;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger makes the touch no tap.
			inTapRegion = false;
			handler.removeMessages(2);
			handler.removeMessages(3);
			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			lastX = x;
			lastY = y;
			break;

		case MotionEvent.ACTION_MOVE:
			if (inLongPress || currentEvent == null) {
				break;
			}
			if (inTapRegion && distanceSquare(currentEvent, x, y) > touchSlopSquare) {
				inTapRegion = false;
				handler.removeMessages(2);
				handler.removeMessages(3);
			}
			if (!inTapRegion && (x != lastX || y != lastY)) {
				handled = gestureListener.onScroll(currentEvent, ev, lastX - x, lastY - y);
				lastX = x;
				lastY = y;
			}
			break;

		case MotionEvent.ACTION_UP:
			handler.removeMessages(2);
			handler.removeMessages(3);
			if (inLongPress) {
				inLongPress = false;
			} else if (inTapRegion && !secondTap) {
				handled = gestureListener.onTap(ev);
				if (pressListener != null) {
					handled |= pressListener.onRelease(ev);
				}
				handler.sendEmptyMessageDelayed(1, DOUBLE_TAP_TIMEOUT);
			} else if (!inTapRegion && currentEvent != null) {
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				float vx = velocityTracker.getXVelocity();
				float vy = velocityTracker.getYVelocity();
				if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
					handled = gestureListener.onFling(currentEvent, ev, vx, vy);
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;

		case MotionEvent.ACTION_CANCEL:
			handler.removeMessages(1);
			handler.removeMessages(2);
			handler.removeMessages(3);
			inLongPress = false;
			inTapRegion = false;
			velocityTracker.recycle();
			velocityTracker = null;
			gestureListener.onTouchReset(ev);
			break;
		}
		return handled;
	}

	private static float distanceSquare(MotionEvent from, float x, float y) {
		float dx = x - from.getX();
		float dy = y - from.getY();
		return dx * dx + dy * dy;
	}
}
