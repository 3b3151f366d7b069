/*
 * Copies the current text of the activity's editInput field into editTextView on each click.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class RecordTextCopyClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordTextCopyClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.editTextView.setText(activity.editInput.getText());
	}
}
