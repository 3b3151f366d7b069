/*
 * Click selects slot 13 directly, showing drawable q13 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot13Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot13Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q13);
        activity.ballStarName.setText("\u9c81\u5c3c");
        // The index tracks the slot so Next then shows q14 and Previous q12.
        activity.currentIndex = 13;
    }
}
