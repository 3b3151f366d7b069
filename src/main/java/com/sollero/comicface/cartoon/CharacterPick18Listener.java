package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * Shows character 18 directly. Image q18, its name and index 18 must match the arrow listeners'
 * entries.
 */
class CharacterPick18Listener implements View.OnClickListener {
    final BallStarActivity activity;

    CharacterPick18Listener(BallStarActivity ballstaractivity) {
        this.activity = ballstaractivity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q18);
        activity.ballStarName.setText("\u585e\u8428\u5c14");
        activity.currentIndex = 18;
    }
}
