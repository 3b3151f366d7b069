/*
 * Routes menu clicks by view id: the back-to-index button finishes the activity, the share button
 * calls shareImage, and any other id is ignored.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

/**
 * 菜单按钮监听
 */
class BallStarMenuListener implements View.OnClickListener {

    BallStarActivity activity;

    BallStarMenuListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackIndex:
                activity.finish();
                break;
            case R.id.btnShare:
                activity.shareImage(true, null, true);
                break;
        }
    }

}
