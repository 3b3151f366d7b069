/*
 * Gesture callbacks for the play-face screen, where only a single tap acts: it opens
 * RecordActivity after caching a watermarked copy of the photo group.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayfaceGestureListener implements GestureDetector.OnGestureListener {
	final PlayfaceActivity activity;

	PlayfaceGestureListener(PlayfaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Every callback returns false, so none of them reports the event as consumed to the
		// detector.
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// tapped is set and photoGroup is cached before RecordActivity starts. The tap still
		// returns false.
		activity.tapped = true;

		Intent intent = new Intent(activity, RecordActivity.class);
		activity.cacheWatermarkedView(activity.photoGroup);

		activity.startActivity(intent);

		return false;
	}

}
