package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Only single taps act. Every other gesture callback returns false or does nothing.
 */
class RecordGestureListener
    implements GestureDetector.OnGestureListener {
    final BallStarActivity activity;

    RecordGestureListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionevent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionevent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        // The flag is set and the cover cached before startActivity, so both are in place before
        // the record screen launches.
        activity.selected = true;
        Intent intent = new Intent(activity, RecordActivity.class);
        activity.cacheCoverImage(activity.coverImage);
        activity.startActivity(intent);
        return false;
    }
}
