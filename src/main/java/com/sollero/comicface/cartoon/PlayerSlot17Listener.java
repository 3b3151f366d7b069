/*
 * Click selects slot 17 directly, showing drawable q17 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot17Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot17Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q17);
        activity.ballStarName.setText("\u76ae\u5c14\u6d1b");
        // The index tracks the slot so Next then shows q18 and Previous q16.
        activity.currentIndex = 17;
    }
}
