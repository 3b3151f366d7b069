/*
 * On each finger-down, VoiceEffect.process turns source.wav in the activity's audioDir into
 * dashu.wav. The listener then sets currentVoice and sourceName to "dashu" and plays that
 * recording through playRecording.
 */
package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import org.norletra.VoiceEffect;

class DashuTouchListener implements View.OnTouchListener {

	final RecordActivity activity;

	DashuTouchListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Toast.makeText(activity, "大叔", Toast.LENGTH_SHORT).show();
				String source = activity.audioDir + "source.wav";
				String modified = activity.audioDir + "dashu.wav";
				VoiceEffect.process(source, modified, 1.0f, -4.0f,
						1.0f);
				activity.currentVoice = "dashu";
				activity.sourceName = "dashu";
				activity.playRecording(activity.currentVoice);
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// any click listener, still sees it.
		return false;
	}
}
