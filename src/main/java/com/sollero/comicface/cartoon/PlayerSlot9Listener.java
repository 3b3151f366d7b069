/*
 * A click shows character 9: its q9 image, its name and currentIndex 9 are set together on the
 * activity and must stay matched.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot9Listener implements View.OnClickListener {
    final BallStarActivity activity;

    PlayerSlot9Listener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q9);
        activity.ballStarName.setText("\u8303\u4f69\u897f");
        activity.currentIndex = 9;
    }
}
