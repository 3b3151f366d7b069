package com.sollero.comicface.cartoon;

/**
 * Adds only a typed activity reference. All behaviour comes from ShareCallbackListener.
 */
class BallStarChildListener extends ShareCallbackListener {
    final BallStarActivity activity;

    BallStarChildListener(BallStarActivity ballstaractivity) {
        super(ballstaractivity);
        this.activity = ballstaractivity;
    }
}
