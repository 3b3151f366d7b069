/*
 * Hides record1Button, shows record2Button and replays audio: the source recording when
 * currentVoice is "noting", otherwise the recording named by currentVoice.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordRetryClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordRetryClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.record1Button.setVisibility(View.INVISIBLE);
		activity.record2Button.setVisibility(View.VISIBLE);
		if (activity.currentVoice == "noting") {
			activity.playSource();
		} else {
			activity.playRecording(activity.currentVoice);
		}
	}
}
