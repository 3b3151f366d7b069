/*
 * Plays the "loading_new1" sound, then starts WorldCupActivity from the main screen with no
 * extras.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class WorldCupClickListener implements View.OnClickListener {
	final MainActivity activity;

	WorldCupClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.getInstance(activity).play("loading_new1");
		activity.startActivity(new Intent(activity,
				WorldCupActivity.class));
	}
}
