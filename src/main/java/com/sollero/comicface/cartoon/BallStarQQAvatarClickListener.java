/*
 * Click handler that passes every tap straight to the owning activity's saveAndShare and keeps no
 * state of its own.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class BallStarQQAvatarClickListener implements View.OnClickListener {
    final BallStarActivity activity;

    BallStarQQAvatarClickListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAndShare();
    }
}
