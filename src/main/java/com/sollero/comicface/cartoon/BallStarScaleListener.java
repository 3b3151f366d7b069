/*
 * Handles pinch zoom on the current page. onScaleBegin raises the activity's scaling flag. onScale
 * records the target scale and focus and applies them live. onScaleEnd pulls the result back into
 * the page's zoom range with an animation, recentres the page, and clears the flag 300 ms later.
 */
package com.sollero.comicface.cartoon;

import android.util.Log;

import com.sollero.comicface.touchimage.PageItem;
import com.sollero.comicface.touchimage.ScaleGestureAdapter;
import com.sollero.comicface.touchimage.ScaleGestureHelper;

class BallStarScaleListener extends ScaleGestureAdapter {

    BallStarActivity activity;

    /**
     * The scale the gesture last asked for: the page scale times the detector factor. It may lie
     * outside minZoom to maxZoom until onScaleEnd clamps it.
     */
    float currentScale;

    float focusX;

    float focusY;

    BallStarScaleListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScaleEnd(ScaleGestureHelper detector) {
        PageItem pageItem = activity.getCurrentPage();
        if (pageItem != null) {
            Log.d(BallStarActivity.TAG, "currentScale: " + currentScale + ", maxZoom: " + pageItem.maxZoom);

            // An overshoot is animated back; for example, maxZoom 4 and currentScale 5 animate a
            // relative 1.25 down to 1, then the page settles at 4.
            if (currentScale > pageItem.maxZoom) {
                pageItem.animateScale(currentScale / pageItem.maxZoom, 1.0f, focusX, focusY);
                currentScale = pageItem.maxZoom;

                pageItem.settleScaleAt(currentScale, focusX, focusY);
            } else if (currentScale < pageItem.minZoom) {
                pageItem.animateScale(currentScale, pageItem.minZoom, focusX, focusY);
                currentScale = pageItem.minZoom;

                pageItem.settleScaleAt(currentScale, focusX, focusY);
            } else {
                pageItem.scaleAt(currentScale, focusX, focusY);

            }
            pageItem.center(true, true);

            // Until this runs, onScroll in the gesture listener keeps returning early without
            // panning.
            pageItem.postDelayed(new ScaleResetRunnable(this), 300);
        }
    }

    @Override
    public boolean onScale(ScaleGestureHelper detector, float focusX, float focusY) {
        PageItem pageItem = activity.getCurrentPage();
        if (pageItem != null) {
            currentScale = pageItem.getScale() * detector.getScaleFactor();
            this.focusX = focusX;
            this.focusY = focusY;

            if (detector.isInProgress()) {
                pageItem.scaleAt(currentScale, focusX, focusY);
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureHelper detector) {
        activity.scaling = true;
        return true;
    }
}
