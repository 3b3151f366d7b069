package com.sollero.comicface.cartoon;

/**
 * The QQ login of the football stars screen. All behaviour comes from ShareCallbackListener.
 */
class BallStarLoginListener extends ShareCallbackListener {

    BallStarLoginListener(BallStarActivity activity) {
        super(activity);
    }
}
