/*
 * A click shows drawable q4 as the cover, puts a fixed name in ballStarName, and stores 4 in
 * currentIndex, as slots 1, 2, 3 and 5 do with their own numbers.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 球员插槽4点击回调
 */
class PlayerSlot4Listener implements View.OnClickListener {

    BallStarActivity activity;

    PlayerSlot4Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverImage.setImageResource(R.drawable.q4);
        activity.ballStarName.setText("比利亚");
        activity.currentIndex = 4;
    }

}
