/*
 * Back button of the photo album: plays the "back" sound, then closes the album activity.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class AlbumBackListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;

	AlbumBackListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.getInstance(activity).play("back");
		activity.finish();
	}
}
