/*
 * A click shows drawable q5 as the cover, puts a fixed name in ballStarName, and stores 5 in
 * currentIndex, as slots 1 to 4 do with their own numbers.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 球员插槽5点击回调
 */
class PlayerSlot5Listener implements View.OnClickListener {

    BallStarActivity activity;

    PlayerSlot5Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coverImage.setImageResource(R.drawable.q5);
        activity.ballStarName.setText("布冯");
        activity.currentIndex = 5;
    }

}
