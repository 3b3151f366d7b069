package com.sollero.comicface.cartoon;

import android.view.View;

class AlbumBackListener implements View.OnClickListener {
	final PhotoAlbumActivity activity;

	AlbumBackListener(PhotoAlbumActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		// Logs the same "back" event as the other back buttons, then closes.
		StatsTracker.getInstance(activity).track("back");
		activity.finish();
	}
}
