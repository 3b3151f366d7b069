/*
 * Gesture callbacks in which only a single tap does anything: it sets the activity's tapped flag,
 * caches the cover image through cacheCoverImage, then opens RecordActivity. Every other callback
 * is empty or returns false.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

class RecordGestureListener
    implements GestureDetector.OnGestureListener {
    final BallStarActivity activity;

    RecordGestureListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        activity.tapped = true;
        Intent intent = new Intent(activity, RecordActivity.class);
        // The cache call runs before startActivity, so the cover is cached before RecordActivity
        // is asked to start.
        activity.cacheCoverImage(activity.coverImage);
        activity.startActivity(intent);
        return false;
    }
}
