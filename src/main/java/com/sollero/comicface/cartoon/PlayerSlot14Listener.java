/*
 * Click jumps straight to slot 14: drawable q14 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot14Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot14Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q14);
        activity.ballStarName.setText("\u7f57\u672c");
        // With the index set to 14, Next then shows q15 and Previous q13.
        activity.currentIndex = 14;
    }
}
