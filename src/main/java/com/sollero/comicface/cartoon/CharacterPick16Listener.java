package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * Shows character 16 directly. Image q16, its name and index 16 must match the arrow listeners'
 * entries.
 */
class CharacterPick16Listener implements View.OnClickListener {
    final BallStarActivity activity;

    CharacterPick16Listener(BallStarActivity ballstaractivity) {
        this.activity = ballstaractivity;
    }

    @Override
    public void onClick(View view) {
        activity.coverImage.setImageResource(R.drawable.q16);
        activity.ballStarName.setText("\u963f\u572d\u7f57");
        activity.currentIndex = 16;
    }
}
