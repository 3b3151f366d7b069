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
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction())
        {
        default:
            return false;

        // Each press saves the photo group as a PNG in a folder named by the tag.
        case MotionEvent.ACTION_DOWN:
            // Hide the arrow buttons while the view is saved as an image
            activity.buttonLeft.setVisibility(View.INVISIBLE);
            activity.buttonRight.setVisibility(View.INVISIBLE);
            String dirPath = Environment.getExternalStorageDirectory().toString() + "/" + AppState.tag;
            long millis = System.currentTimeMillis();
            // File name is the tag plus epoch milliseconds, e.g. tag + 1234 gives "<tag>1234.png".
            String fileName = AppState.tag + millis + ".png";
            activity.saveViewAsImage(activity.photoGroup, dirPath, fileName, true);
            // fall through

        case MotionEvent.ACTION_UP:
            // The down case falls through here, so the arrows reappear right after the save.
            activity.buttonLeft.setVisibility(View.VISIBLE);
            activity.buttonRight.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
