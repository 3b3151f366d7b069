/*
 * Starts BallStarActivity from a WorldCupActivity click with no extras, unlike the group-photo and
 * Playface openers, which both pass "sex" as "male".
 */
package com.sollero.comicface.cartoon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class WorldCupOpenBallStarListener implements View.OnClickListener {
    final WorldCupActivity activity;

    WorldCupOpenBallStarListener(WorldCupActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BallStarActivity.class);
        activity.startActivity(intent);
    }
}
