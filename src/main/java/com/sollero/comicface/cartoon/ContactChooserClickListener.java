/*
 * Opens ChooseContactActivity from a PlayfaceActivity click and passes a square PNG capture of the
 * activity's coverImage as the "imageBytes" extra.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class ContactChooserClickListener implements View.OnClickListener {
	final PlayfaceActivity activity;

	ContactChooserClickListener(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseContactActivity.class);
		intent.putExtra("imageBytes", activity.captureSquarePng(activity.coverImage));
		activity.startActivity(intent);
	}
}
