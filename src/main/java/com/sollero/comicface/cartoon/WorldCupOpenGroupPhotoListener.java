/*
 * Starts GroupPhotoActivity from a WorldCupActivity click with the "sex" extra set to "male"; the
 * WorldCupActivity is not finished and stays underneath.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class WorldCupOpenGroupPhotoListener implements View.OnClickListener {
    final WorldCupActivity activity;

    WorldCupOpenGroupPhotoListener(WorldCupActivity activity) {
        this.activity = activity;
    }
	@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GroupPhotoActivity.class);
        intent.putExtra("sex", "male");
        activity.startActivity(intent);
    }
}
