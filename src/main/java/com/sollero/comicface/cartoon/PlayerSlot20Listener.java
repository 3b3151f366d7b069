/*
 * Click jumps straight to slot 20, the last in the ring: drawable q20 plus its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot20Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot20Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q20);
        activity.ballStarName.setText("\u82cf\u4e9a\u96f7\u65af");
        // With index 20, Next wraps around to q1 and Previous shows q19.
        activity.currentIndex = 20;
    }
}
