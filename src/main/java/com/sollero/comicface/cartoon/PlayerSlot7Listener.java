/*
 * Selects slot 7 in a BallStarActivity by showing drawable q7 on coverImage, setting the
 * ballStarName text and storing 7 in currentIndex.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

class PlayerSlot7Listener implements View.OnClickListener {

	final BallStarActivity activity;

	PlayerSlot7Listener(BallStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.coverImage.setImageResource(R.drawable.q7);
		activity.ballStarName.setText("蒂亚戈·席尔瓦");
		activity.currentIndex = 7;
	}
}
