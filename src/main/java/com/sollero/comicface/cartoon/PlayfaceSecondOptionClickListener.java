/*
 * Sets the Playface coverImage background from coverIds at position index*3+1, the second of three
 * entries per index; index 1, for example, reads entry 4.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class PlayfaceSecondOptionClickListener implements View.OnClickListener {

	final PlayfaceActivity activity;
	private final int index;

	PlayfaceSecondOptionClickListener(PlayfaceActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		activity.coverImage.setBackgroundResource(activity.coverIds.get(index * 3 + 1));
	}
}
