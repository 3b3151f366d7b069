/*
 * A click shows drawable q3 as the cover, puts a fixed name in ballStarName, and stores 3 in
 * currentIndex, as slots 1, 2, 4 and 5 do with their own numbers.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 球员插槽3点击回调
 */
class PlayerSlot3Listener implements View.OnClickListener {

    BallStarActivity activity;

    PlayerSlot3Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverImage.setImageResource(R.drawable.q3);
        activity.ballStarName.setText("巴洛特利");
        activity.currentIndex = 3;
    }

}
