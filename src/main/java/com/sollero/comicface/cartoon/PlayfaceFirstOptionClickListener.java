/*
 * Sets the Playface coverImage background from coverIds at position index*3, the first of three
 * entries per index; index 1, for example, reads entry 3.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class PlayfaceFirstOptionClickListener implements View.OnClickListener {

	final PlayfaceActivity activity;
	private final int index;

	PlayfaceFirstOptionClickListener(PlayfaceActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		activity.coverImage.setBackgroundResource(activity.coverIds.get(index * 3));
	}
}
