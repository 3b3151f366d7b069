/*
 * On click, calls the main activity's shareToPlatform with true and null, without playing a sound.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final MainActivity activity;

	ShowDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToPlatform(true, null);
	}
}
