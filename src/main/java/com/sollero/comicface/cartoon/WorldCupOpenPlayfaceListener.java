/*
 * Starts PlayfaceActivity from a WorldCupActivity click with the "sex" extra set to "male"; the
 * WorldCupActivity is not finished and stays underneath.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class WorldCupOpenPlayfaceListener implements View.OnClickListener {
    final WorldCupActivity activity;

    WorldCupOpenPlayfaceListener(WorldCupActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlayfaceActivity.class);
        intent.putExtra("sex", "male");
        activity.startActivity(intent);
    }
}
