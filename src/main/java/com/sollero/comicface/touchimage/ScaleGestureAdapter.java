package com.sollero.comicface.touchimage;

/**
 * Pinch callbacks of ScaleGestureHelper. onScaleBegin accepts the pinch, the others do nothing;
 * subclasses override the events they need.
 */
public class ScaleGestureAdapter {

	public boolean onScaleBegin(ScaleGestureHelper detector) {
		return true;
	}

	/**
	 * focusX and focusY are the point between the fingers, in the view's coordinates.
	 */
	public boolean onScale(ScaleGestureHelper detector, float focusX, float focusY) {
		return false;
	}

	public void onScaleEnd(ScaleGestureHelper detector) {
	}
}
