package com.sollero.comicface.cartoon;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.sollero.comicface.avatar.AppState;

class TouchCaptureListener implements View.OnTouchListener {
    final BallStarActivity activity;

    TouchCaptureListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction())
        {
        default:
            return false;

        // Action 0 is ACTION_DOWN. Each press saves the photo group as a PNG in a folder named by
        // the tag.
        case 0:
            // Hide the arrow buttons while the view is saved as an image
            activity.buttonLeft.setVisibility(4);
            activity.buttonRight.setVisibility(4);
            String s = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString()))).append("/").append(AppState.tag).toString();
            long l = System.currentTimeMillis();
            // File name is the tag plus epoch milliseconds, e.g. tag + 1234 gives "<tag>1234.png".
            String s1 = (new StringBuilder(String.valueOf(AppState.tag))).append(l).append(".png").toString();
            activity.saveViewAsImage(activity.photoGroup, s, s1, true);
            // fall through

        case 1:
            // Action 1 is ACTION_UP. The down case falls through here, so the arrows reappear
            // right after the save.
            activity.buttonLeft.setVisibility(0);
            activity.buttonRight.setVisibility(0);
            return false;
        }
    }
}
