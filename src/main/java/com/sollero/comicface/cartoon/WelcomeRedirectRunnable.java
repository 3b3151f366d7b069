/*
 * When run, starts MainActivity and then finishes the WelcomeActivity, so it leaves the back
 * stack.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;

class WelcomeRedirectRunnable implements Runnable {

	final WelcomeActivity activity;

	WelcomeRedirectRunnable(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
