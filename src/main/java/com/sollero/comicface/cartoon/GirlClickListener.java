/*
 * Plays the "girl" sound and starts the cartoon editor with a "sex" extra of "female"; the boy
 * button differs only in its sound and "male".
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class GirlClickListener implements View.OnClickListener {
	final MainActivity activity;

	GirlClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SoundPlayer.getInstance(activity).play("girl");
		Intent intent = new Intent(activity, CartoonActivity.class);
		intent.putExtra("sex", "female");
		activity.startActivity(intent);
	}
}
