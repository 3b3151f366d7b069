/*
 * A click shows drawable q2 as the cover, puts a fixed name in ballStarName, and stores 2 in
 * currentIndex, as slots 1, 3, 4 and 5 do with their own numbers.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 球员插槽2点击回调
 */
class PlayerSlot2Listener implements View.OnClickListener {

    BallStarActivity activity;

    PlayerSlot2Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverImage.setImageResource(R.drawable.q2);
        activity.ballStarName.setText("C罗");
        activity.currentIndex = 2;
    }

}
