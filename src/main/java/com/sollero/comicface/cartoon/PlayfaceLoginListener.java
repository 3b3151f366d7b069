package com.sollero.comicface.cartoon;

/**
 * The QQ login of the play face screen; all behavior comes from PlayfaceQqShareListener.
 */
class PlayfaceLoginListener extends PlayfaceQqShareListener {

	PlayfaceLoginListener(PlayfaceActivity activity) {
		super(activity);
	}

}
