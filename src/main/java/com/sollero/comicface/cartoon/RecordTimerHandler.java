/*
 * Receives elapsed seconds in msg.what and shows them as mm:ss in timeView. When the count equals
 * maxSeconds, it clicks recordToggleButton to stop the recording.
 */
package com.sollero.comicface.cartoon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RecordTimerHandler extends Handler {

	final RecordActivity activity;

	RecordTimerHandler(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int time = msg.what;
		// For example, 75 gives minute 1 and seconds 15, shown as "01:15"; a value from 0 to 9
		// gets a leading zero.
		int minute = time / 60;
		int seconds = time % 60;
		String minuteStr = minute > 9 ? String.valueOf(minute) : "0"
				+ String.valueOf(minute);
		String secondsStr = seconds > 9 ? String.valueOf(seconds) : "0"
				+ String.valueOf(seconds);
		activity.timeView.setText(minuteStr + ":" + secondsStr);

		// Only exact equality triggers this: the record button's stop ends the recording there.
		if (time == activity.maxSeconds) {
			activity.recordToggleButton.performClick();
			Toast.makeText(activity, "不能大于60s", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
