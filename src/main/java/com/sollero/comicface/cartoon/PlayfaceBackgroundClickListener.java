/*
 * Sets the Playface coverImage background to entry 6 (the seventh) of the activity's coverResIds,
 * reaching the activity through the pager adapter it was built with.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class PlayfaceBackgroundClickListener implements View.OnClickListener {

	final PlayfacePagerAdapter adapter;

	PlayfaceBackgroundClickListener(
			PlayfacePagerAdapter playfaceBackgroundAdapter) {
		this.adapter = playfaceBackgroundAdapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.coverImage.setBackgroundResource(adapter.activity.coverResIds[6]);
	}
}
