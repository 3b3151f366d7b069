/*
 * Click selects slot 8 directly, showing drawable q8 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot8Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot8Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q8);
        activity.ballStarName.setText("\u5384\u9f50\u5c14");
        // The index tracks the slot so Next then shows q9 and Previous q7.
        activity.currentIndex = 8;
    }
}
