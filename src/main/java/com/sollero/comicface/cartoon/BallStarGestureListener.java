/*
 * Turns drags and releases into panning and zooming on the page BallStarActivity currently shows.
 * Both handlers return false while the activity's paused flag is set. onScroll also returns early
 * while scaling is set, so panning stops during a pinch; the scale listener sets that flag and a
 * delayed runnable clears it.
 */
package com.sollero.comicface.cartoon;

import android.view.MotionEvent;

import com.sollero.comicface.touchimage.PageItem;
import com.sollero.comicface.touchimage.TouchAdapter;

/**
 * 监听手势操作
 */
class BallStarGestureListener extends TouchAdapter {

    BallStarActivity activity;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        if (activity.scaling) {
            return true;
        }
        if (activity.paused) {
            return false;
        }

        PageItem pageItem = activity.getCurrentPage();
        if (pageItem != null) {
            // Scroll distances are the old position minus the new one, so they are negated to move
            // the image with the finger.
            pageItem.panBy(-distanceX, -distanceY);
            pageItem.center(true, true);
            pageItem.center(true, true);
        }
        return true;
    }

    BallStarGestureListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTap(MotionEvent e) {
        return super.onTap(e);
    }

    @Override
    public boolean onPress(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onRelease(MotionEvent e) {
        if (activity.paused) {
            return false;
        }

        PageItem pageItem = activity.getCurrentPage();
        if (pageItem == null) {
            return true;
        }

        // When the base scale is below 1, the page toggles between 1x and 3x, with 2x as the
        // threshold. Otherwise it toggles at the midpoint of minZoom and maxZoom; for example, min
        // 1 and max 4 split at 2.5. Zooming in is centred on the release point.
        if (pageItem.baseScale < 1.0f) {
            if (pageItem.getScale() > 2.0f) {
                pageItem.zoomTo(1.0f);
            } else {
                pageItem.zoomTo(3.0f, e.getX(), e.getY());
            }
        } else {
            if (pageItem.getScale() > (pageItem.minZoom + pageItem.maxZoom) / 2.0f) {
                pageItem.zoomTo(pageItem.minZoom);
            } else {
                pageItem.zoomTo(pageItem.maxZoom, e.getX(), e.getY());
            }
        }

        return true;
    }
}
