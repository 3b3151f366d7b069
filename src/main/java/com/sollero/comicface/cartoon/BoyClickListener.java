/*
 * Plays the "boy" sound and starts the cartoon editor with a "sex" extra of "male"; the girl
 * button differs only in its sound and "female".
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class BoyClickListener implements View.OnClickListener {
	final MainActivity activity;

	BoyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.getInstance(activity).play("boy");
		Intent intent = new Intent(activity, CartoonActivity.class);
		intent.putExtra("sex", "male");
		activity.startActivity(intent);
	}
}
