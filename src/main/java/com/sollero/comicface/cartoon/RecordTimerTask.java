/*
 * Each run sends the current count as msg.what to the activity's uiHandler and then increments it,
 * so the first message carries 0.
 */
package com.sollero.comicface.cartoon;

import android.os.Message;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

		final RecordActivity activity;
		int count = 0;

		RecordTimerTask(RecordActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = count++;
			activity.uiHandler.sendMessage(msg);
		}
	}
