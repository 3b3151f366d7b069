/*
 * Alternates between starting and stopping a WavRecorder recording based on the parity of
 * toggleCount. A start records to source.wav in audioDir, shows recordButton and starts the timer.
 * A stop releases the recorder, shows record1Button and cancels the timer.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import com.sollero.comicface.R;

import org.norletra.WavRecorder;

class RecordToggleClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordToggleClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.toggleCount++;
		// toggleCount is incremented before the test, so the first click makes it 1 and starts a
		// recording, and the second makes it 2 and stops it.
		if (activity.toggleCount % 2 == 1) { // start recording.
			activity.recordToggleButton.setBackgroundResource(R.drawable.record_pressed);
			if (activity.audioRecorder == null) {
				activity.audioRecorder = WavRecorder.getInstance(false);
			}
			// Each start overwrites the same source.wav, which the voice-effect touch listeners
			// read as their input.
			activity.audioRecorder.setOutputFile(activity.audioDir + "source.wav");
			activity.audioRecorder.prepare();
			activity.audioRecorder.start();
			activity.startStopView.setText("点击结束");
			activity.record2Button.setVisibility(View.INVISIBLE);
			activity.record1Button.setVisibility(View.INVISIBLE);
			activity.recordButton.setVisibility(View.VISIBLE);
			activity.startTimer();
		} else { // stop recording.
			activity.recordToggleButton.setBackgroundResource(R.drawable.record_normal);
			// Relies on the preceding odd click having created audioRecorder.
			activity.audioRecorder.stop();
			activity.audioRecorder.release();
			// Clearing the field makes the next start fetch a recorder again through
			// WavRecorder.getInstance.
			activity.audioRecorder = null;
			activity.startStopView.setText("点击录音");
			activity.record2Button.setVisibility(View.INVISIBLE);
			activity.record1Button.setVisibility(View.VISIBLE);
			activity.recordButton.setVisibility(View.INVISIBLE);
			activity.timer.cancel();
		}
	}
}
