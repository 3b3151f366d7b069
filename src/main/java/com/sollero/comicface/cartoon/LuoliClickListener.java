/*
 * Click listener that holds a RecordActivity but whose onClick changes no state, so any click it
 * receives has no effect.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class LuoliClickListener implements View.OnClickListener {

	final RecordActivity activity;

	LuoliClickListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Do nothing.
	}
}
