/*
 * Each click starts a new thread that plays the raw wordcup sound, so onClick returns without
 * waiting for playback.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class WordCupPlayClickListener implements View.OnClickListener {

	final RecordActivity activity;

	WordCupPlayClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		new Thread(new WordCupPlayRunnable(this)).start();
	}
}
