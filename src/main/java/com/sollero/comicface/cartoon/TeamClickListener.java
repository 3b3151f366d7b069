/*
 * Plays the "team" sound, then opens AboutusTeamActivity from the main screen with no extras.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class TeamClickListener implements View.OnClickListener {
	final MainActivity activity;

	TeamClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.getInstance(activity).play("team");
		Intent intent = new Intent(activity, AboutusTeamActivity.class);
		activity.startActivity(intent);
	}
}
