/*
 * Hands each click on a PlayfaceActivity view to its saveAndShare method and changes nothing else.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class PlayfaceQQAvatarClickListener implements View.OnClickListener {

	final PlayfaceActivity activity;

	PlayfaceQQAvatarClickListener(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveAndShare();
	}
}
