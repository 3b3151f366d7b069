package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class GirlClickListener implements View.OnClickListener {
	final MainActivity activity;

	GirlClickListener(MainActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		StatsTracker.getInstance(activity).track("girl");
		// Logs the "girl" event, then opens CartoonActivity with the "sex" extra set to "female".
		Intent intent = new Intent(activity, CartoonActivity.class);
		intent.putExtra("sex", "female");
		activity.startActivity(intent);
	}
}
