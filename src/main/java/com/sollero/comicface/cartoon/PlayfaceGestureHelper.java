package com.sollero.comicface.cartoon;

/**
 * Adds only a PlayfaceActivity reference; all behavior comes from PlayfaceQqShareListener.
 */
class PlayfaceGestureHelper extends PlayfaceQqShareListener {
	final PlayfaceActivity activity4;

	PlayfaceGestureHelper(PlayfaceActivity activity) {
		super(activity);
		this.activity4 = activity;
	}

}
