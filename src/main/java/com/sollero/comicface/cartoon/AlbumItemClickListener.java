/*
 * Handles a tap on an album item, choosing what to do by which screen opened the album.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollero.comicface.avatar.AppState;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoAlbumActivity activity;

	AlbumItemClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For BallStarActivity the tapped path is returned with result code 2 and the album
		// closes; otherwise the photo viewer opens at that position, which is also stored in
		// AppState.counter.
		if (activity.activityName != null
				&& activity.activityName.equals("BallStarActivity")) {
			Intent intents = new Intent();
			intents.putExtra("path", activity.imagePaths.get(position));
			activity.setResult(2, intents);
			activity.finish();
		} else {
			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("photoIndex", position);
			AppState.counter = position;
			activity.startActivity(intent);
		}
	}

}
