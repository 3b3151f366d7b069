/*
 * Opens the photo album activity from the main screen on click, with no extras and no sound.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	final MainActivity activity;

	AlbumClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PhotoAlbumActivity.class));
	}
}
