/*
 * Clears the activity's scaling flag through the listener; BallStarScaleListener posts it 300 ms
 * after a pinch ends.
 */
package com.sollero.comicface.cartoon;

class ScaleResetRunnable implements Runnable {

    final BallStarScaleListener listener;

    ScaleResetRunnable(BallStarScaleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.scaling = false;
    }

}
