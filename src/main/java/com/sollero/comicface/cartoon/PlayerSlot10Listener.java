/*
 * Click jumps straight to slot 10: drawable q10 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot10Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot10Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q10);
        activity.ballStarName.setText("\u54c8\u7ef4");
        // Keeping the index equal to the slot lets Next show q11 and Previous q9.
        activity.currentIndex = 10;
    }
}
