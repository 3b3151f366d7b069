/*
 * Click selects slot 12 directly, showing drawable q12 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot12Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot12Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q12);
        activity.ballStarName.setText("\u514b\u6d1b\u6cfd");
        // The index tracks the slot so Next then shows q13 and Previous q11.
        activity.currentIndex = 12;
    }
}
