/*
 * Lets a view be dragged around the screen, while a shared gesture detector can claim taps. Each
 * event first goes to the activity's gestureDetector. On down, the listener records the touch
 * offset and movement limits and raises the view. On move, it lays the view out at the raw finger
 * position minus that offset. Any other action ends handling.
 */
package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖放图标触摸监听
 */
class BallStarTouchListener implements View.OnTouchListener {

    private float downX;

    private float downY;

    private int maxLeft;

    private int maxTop;

    private int left;

    private int top;

    BallStarActivity activity;

    BallStarTouchListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The gesture detector sees every event first. If it sets tapped, the event is consumed
        // and the flag cleared.
        activity.gestureDetector.onTouchEvent(event);

        if (activity.tapped) {
            activity.tapped = false;
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                // 算出左侧和上侧最大可以移动的距离
                maxLeft = activity.getWindowManager().getDefaultDisplay().getWidth() - v.getWidth() / 2;
                maxTop = activity.getWindowManager().getDefaultDisplay().getHeight() - v.getHeight() / 2;

                // 把拖动的图片放在最前面
                v.bringToFront();
                break;

            case MotionEvent.ACTION_MOVE:

                break;
            default:

                activity.tapped = false;
                return true;
        }

        if (activity.tapped) {
            activity.tapped = false;
            return true;
        }

        left = (int) (event.getRawX() - downX);
        // The raw Y is first reduced by a fixed 50 pixels; for example, raw 400 with downY 30
        // gives top 320.
        top = (int) (event.getRawY() - 50.0F - downY);

        // A position at or beyond any limit is ignored, so the view stays where it was.
        if (left > 0 && left < maxLeft && top > 0 && top < maxTop) {
            // 指定视图所在位置
            v.layout(left, top, left + v.getWidth(), top + v.getHeight());
        }

        // 消化掉没有处理的事件
        activity.tapped = false;
        return true;
    }

}
