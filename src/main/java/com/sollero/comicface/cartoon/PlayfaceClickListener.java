/*
 * Hides the given layout and opens the photo album with request code 1, passing "BallStarActivity"
 * under the "activity" key, the name the album item handler checks before returning a path with
 * result code 2.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

class PlayfaceClickListener implements View.OnClickListener {
	private final RelativeLayout layout;
	final PlayfaceActivity activity;
  PlayfaceClickListener(PlayfaceActivity activity, RelativeLayout relativeLayout) {
    this.activity = activity;
    this.layout = relativeLayout;
  }

	@Override
	public void onClick(View v) {
		layout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, PhotoAlbumActivity.class);
		intent.putExtra("activity", "BallStarActivity");
		activity.startActivityForResult(intent, 1);
	}
}
