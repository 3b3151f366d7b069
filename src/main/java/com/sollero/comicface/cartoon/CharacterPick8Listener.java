package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * Shows character 8 directly. Image q8, its name and index 8 must match the arrow listeners'
 * entries.
 */
class CharacterPick8Listener implements View.OnClickListener {
    /**
     * Shows character 9 directly. Image q9, its name and index 9 must match the arrow listeners'
     * entries.
     */
    final BallStarActivity activity;

    CharacterPick8Listener(BallStarActivity ballstaractivity) {
        this.activity = ballstaractivity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q8);
        activity.ballStarName.setText("\u5384\u9f50\u5c14");
        activity.currentIndex = 8;
    }
}
