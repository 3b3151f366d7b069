/*
 * Closes the RecordActivity on click by calling finish, with no save or confirmation step before
 * it.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordFinishClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordFinishClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
