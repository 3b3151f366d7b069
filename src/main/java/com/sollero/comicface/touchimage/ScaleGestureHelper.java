package com.sollero.comicface.touchimage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch detection for a ScaleGestureAdapter; the platform's ScaleGestureDetector measures the
 * fingers. Only two-finger pinches scale (no double-tap-and-drag), so taps stay taps.
 */
public class ScaleGestureHelper {

	private final ScaleGestureDetector detector;

	public ScaleGestureHelper(Context context, final ScaleGestureAdapter listener) {
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector d) {
				return listener.onScaleBegin(ScaleGestureHelper.this);
			}

			@Override
			public boolean onScale(ScaleGestureDetector d) {
				return listener.onScale(ScaleGestureHelper.this, d.getFocusX(), d.getFocusY());
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector d) {
				listener.onScaleEnd(ScaleGestureHelper.this);
			}
		});
		detector.setQuickScaleEnabled(false);
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	/**
	 * The change of the finger span since the last onScale, e.g. 1.1 when the fingers moved 10%
	 * apart.
	 */
	public float getScaleFactor() {
		return detector.getScaleFactor();
	}

	public boolean isInProgress() {
		return detector.isInProgress();
	}
}
