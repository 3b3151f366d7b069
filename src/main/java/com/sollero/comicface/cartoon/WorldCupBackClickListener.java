/*
 * Plays the "back" sound through the instance from SoundPlayer.getInstance and then finishes the
 * WorldCupActivity.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class WorldCupBackClickListener implements View.OnClickListener {
    final WorldCupActivity activity;

    WorldCupBackClickListener(WorldCupActivity activity) {
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
        SoundPlayer.getInstance(activity).play("back");
        activity.finish();
	}
}
