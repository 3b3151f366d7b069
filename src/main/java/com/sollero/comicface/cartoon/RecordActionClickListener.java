/*
 * Passes each click on a RecordActivity view to the activity's playSource method and changes no
 * other state.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordActionClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordActionClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.playSource();
	}
}
