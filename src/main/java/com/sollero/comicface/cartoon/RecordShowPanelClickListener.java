/*
 * Hides recordButton and shows record1Button in the RecordActivity, leaving record2Button's
 * visibility as it was.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordShowPanelClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordShowPanelClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.recordButton.setVisibility(View.INVISIBLE);
		activity.record1Button.setVisibility(View.VISIBLE);
	}
}
