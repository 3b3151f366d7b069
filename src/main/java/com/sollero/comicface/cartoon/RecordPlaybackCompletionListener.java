/*
 * Sets RecordActivity.paused to true whenever the MediaPlayer this listener is registered on
 * reaches the end of its media.
 */
package com.sollero.comicface.cartoon;

import android.media.MediaPlayer;

class RecordPlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

	final RecordActivity activity;

	RecordPlaybackCompletionListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.paused = true;
	}
}
