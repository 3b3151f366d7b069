/*
 * Stops the activity's mediaPlayer and swaps record2Button back to record1Button, the reverse of
 * the swap the retry listener makes.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordStopClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordStopClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.record2Button.setVisibility(View.INVISIBLE);
		activity.record1Button.setVisibility(View.VISIBLE);
		activity.mediaPlayer.stop();
	}
}
