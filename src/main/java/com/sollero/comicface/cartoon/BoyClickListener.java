package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class BoyClickListener implements View.OnClickListener {
	final MainActivity activity;

	BoyClickListener(MainActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public void onClick(View v) {
		StatsTracker.getInstance(activity).track("boy");
		// Logs the "boy" event, then opens CartoonActivity with the "sex" extra set to "male".
		Intent intent = new Intent(activity, CartoonActivity.class);
		intent.putExtra("sex", "male");
		activity.startActivity(intent);
	}
}
