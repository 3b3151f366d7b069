/*
 * Selects player slot 6: shows drawable q6 as the cover, sets the name label to a fixed text and
 * records 6 as currentIndex.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot6Listener implements View.OnClickListener {
	final BallStarActivity activity;

	PlayerSlot6Listener(BallStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.coverImage.setImageResource(R.drawable.q6);
		activity.ballStarName.setText("大卫路易斯");
		activity.currentIndex = 6;
	}
}
