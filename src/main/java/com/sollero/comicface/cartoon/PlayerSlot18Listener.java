/*
 * Click jumps straight to slot 18: drawable q18 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot18Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot18Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q18);
        activity.ballStarName.setText("\u585e\u8428\u5c14");
        // With the index set to 18, Next then shows q19 and Previous q17.
        activity.currentIndex = 18;
    }
}
