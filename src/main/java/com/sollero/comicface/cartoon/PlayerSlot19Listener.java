/*
 * Click selects slot 19 directly, showing drawable q19 with its name text.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot19Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot19Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q19);
        activity.ballStarName.setText("\u65bd\u9b4f\u56e0\u65af\u6cf0\u683c");
        // The index tracks the slot so Next then shows q20, the last one, and Previous q18.
        activity.currentIndex = 19;
    }
}
