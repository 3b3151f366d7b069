/*
 * Click jumps straight to slot 16: drawable q16 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot16Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot16Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q16);
        activity.ballStarName.setText("\u963f\u572d\u7f57");
        // With the index set to 16, Next then shows q17 and Previous q15.
        activity.currentIndex = 16;
    }
}
