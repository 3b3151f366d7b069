/*
 * On each finger-down, VoiceEffect.process turns source.wav in the activity's audioDir into
 * luoli.wav, then currentVoice and sourceName become "luoli" and playRecording plays it.
 */
package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import org.norletra.VoiceEffect;

class LuoliTouchListener implements View.OnTouchListener {

	final RecordActivity activity;

	LuoliTouchListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	//萝莉
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Toast.makeText(activity, "萝莉", Toast.LENGTH_SHORT).show();
				String source = activity.audioDir + "source.wav";
				String modified = activity.audioDir + "luoli.wav";
				// Only the second float differs from the dashu and zhengtai listeners: 9.0 here,
				// against -4.0 and 4.0.
				VoiceEffect.process(source, modified,1.0f, 9.0f, 1.0f);
				activity.currentVoice = "luoli";
				activity.sourceName = "luoli";
				activity.playRecording(activity.currentVoice);
				break;
		}
		// Returning false keeps the event unconsumed, so the view's own touch and click handling
		// still run.
		return false;
	}
}
