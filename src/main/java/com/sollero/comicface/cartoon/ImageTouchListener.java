package com.sollero.comicface.cartoon;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.sollero.comicface.touchimage.PageItem;

class ImageTouchListener implements View.OnTouchListener {
    final BallStarActivity activity;

    ImageTouchListener(BallStarActivity ballstaractivity) {
        this.activity = ballstaractivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Pinch scaling runs only while neither paging nor gestures are locked.
        if(!activity.pagingLocked && !activity.gesturesLocked)
            activity.scaleHelper.onTouchEvent(motionevent);
        if(Build.VERSION.SDK_INT >= 7 && !activity.gesturesLocked)
            activity.gestureHelper.onTouchEvent(motionevent);
        PageItem pageitem = activity.getCurrentPage();
        if(pageitem != null && !activity.pagingLocked) {
            Matrix matrix = pageitem.getImageViewMatrix();
            RectF rectf = new RectF(0.0F, 0.0F, pageitem.displayedBitmap.getBitmap().getWidth(), pageitem.displayedBitmap.getBitmap().getHeight());
            // Maps the bitmap bounds through the image matrix to get its on-screen extent. For
            // example, a 100px image scaled 2x at offset -50 spans -50 to 150.
            matrix.mapRect(rectf);
            // Let the pager take the touch unless the image overflows the view on both sides
            if(!(rectf.right > pageitem.getWidth() + 0.1) || !(rectf.left < -0.1)) {
                try {
                    activity.viewPager.onTouchEvent(motionevent);
                } catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) { }
            }
        }
        // Returning true keeps the rest of the touch gesture coming to this listener.
        return true;
    }
}
