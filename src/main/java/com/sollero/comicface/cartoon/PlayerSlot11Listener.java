/*
 * Click jumps straight to slot 11: drawable q11 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot11Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot11Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q11);
        activity.ballStarName.setText("\u8d6b\u8fea\u62c9");
        // With the index set to 11, Next then shows q12 and Previous q10.
        activity.currentIndex = 11;
    }
}
