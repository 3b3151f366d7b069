/*
 * Click selects slot 15 directly, showing drawable q15 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot15Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot15Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q15);
        activity.ballStarName.setText("\u6885\u897f");
        // The index tracks the slot so Next then shows q16 and Previous q14.
        activity.currentIndex = 15;
    }
}
