/*
 * On click, starts ChooseContactActivity with the cover image's bytes attached under the
 * "imageBytes" extra.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class ContactShareClickListener implements View.OnClickListener {
    final BallStarActivity activity;

    ContactShareClickListener(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ChooseContactActivity.class);
        // The bytes are made inside onClick, so they match the cover image as shown at tap time.
        intent.putExtra("imageBytes", activity.imageViewToPng(activity.coverImage));
        activity.startActivity(intent);
    }
}
