/*
 * Handles touches in one of two modes, fixed by the constructor used. Given an ImageView, it drags
 * and pinch-zooms that view through a private matrix, keeping the previous centroid and finger
 * span between events. Given a BallStarActivity, it passes each event to the activity's scale
 * helper, gesture helper and view pager as far as the pagingLocked and gesturesLocked flags allow.
 * Every event is reported as consumed.
 */
package com.sollero.comicface.cartoon;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sollero.comicface.touchimage.PageItem;

class ImageTouchListener implements View.OnTouchListener {
    final BallStarActivity activity;

    ImageTouchListener(BallStarActivity activity) {
        this.activity = activity;
        this.image = null;
    }

    // The photo under PlayfaceActivity's frame: one finger drags it, two fingers pinch-zoom it.
    final ImageView image;
    private final Matrix imageMatrix = new Matrix();
    /**
     * NaN in lastX means there is no earlier point to move from, so the first event after a press
     * or a lift only records position.
     */
    private float lastX = Float.NaN, lastY, lastSpan;

    ImageTouchListener(ImageView imageView) {
        this.activity = null;
        this.image = imageView;
        imageMatrix.set(imageView.getImageMatrix()); // starts where the image is drawn now
        // MATRIX scale type is what makes the view draw through the matrix set here.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(imageMatrix);
    }

    private boolean dragOrZoom(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        // Centroid of all pointers: fingers at (100,200) and (300,400) give (200,300).
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        // Distance between the first two pointers, or 0 with one finger, which keeps one-finger
        // drags from scaling.
        float span = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && !Float.isNaN(lastX)) {
            imageMatrix.postTranslate(x - lastX, y - lastY);
            if (span > 0 && lastSpan > 0) {
                // Fingers moving from 100 to 150 px apart scale the image by 1.5 about their
                // midpoint.
                imageMatrix.postScale(span / lastSpan, span / lastSpan, x, y);
            }
            image.setImageMatrix(imageMatrix);
        }
        // A lifted finger still counts in its own event: the next move takes the new centre and span.
        boolean fingerLifted = action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL;
        lastX = fingerLifted ? Float.NaN : x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (image != null)
            return dragOrZoom(event);
        if(!activity.pagingLocked && !activity.gesturesLocked)
            activity.scaleHelper.onTouchEvent(event);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 && !activity.gesturesLocked)
            activity.gestureHelper.onTouchEvent(event);
        PageItem pageItem = activity.getCurrentPage();
        if(pageItem != null && !activity.pagingLocked) {
            Matrix matrix = pageItem.getImageViewMatrix();
            // Mapping the bitmap's rectangle through the page matrix gives its edges in view
            // pixels for the overflow test below.
            RectF bounds = new RectF(0.0F, 0.0F, pageItem.displayedBitmap.getBitmap().getWidth(), pageItem.displayedBitmap.getBitmap().getHeight());
            matrix.mapRect(bounds);
            // Let the pager take the touch unless the image overflows the view on both sides
            if(!(bounds.right > pageItem.getWidth() + 0.1) || !(bounds.left < -0.1)) {
                try {
                    activity.viewPager.onTouchEvent(event);
                } catch(ArrayIndexOutOfBoundsException e) { }
            }
        }
        return true;
    }
}
