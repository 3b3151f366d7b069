package com.sollero.comicface.cartoon;

import android.view.View;

/**
 * A click hands control to the activity's save-and-share step.
 */
class ToggleClickListener implements View.OnClickListener {
    final BallStarActivity activity;

    ToggleClickListener(BallStarActivity ballstaractivity) {
        this.activity = ballstaractivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAndShare();
    }
}
