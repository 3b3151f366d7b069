/*
 * Shows one short toast on the UI thread. It first cancels and clears the toast held in
 * UiUtil.toast, so a new message replaces the previous one instead of queuing behind it.
 */
package com.sollero.comicface.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final Activity activity;
	private final String message;

	ToastRunnable(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		if (UiUtil.toast != null) {
			UiUtil.toast.cancel();
			UiUtil.toast = null;
		}
		UiUtil.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
		UiUtil.toast.show();
	}
}
