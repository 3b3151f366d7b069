/*
 * A click shows drawable q1 as the cover, puts a fixed name in ballStarName, and stores 1 in
 * currentIndex, as slots 2 to 5 do with their own numbers.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 球员插槽1点击回调
 */
class PlayerSlot1Listener implements View.OnClickListener {

    BallStarActivity activity;

    PlayerSlot1Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverImage.setImageResource(R.drawable.q1);
        activity.ballStarName.setText("内马尔");
        activity.currentIndex = 1;
    }

}
