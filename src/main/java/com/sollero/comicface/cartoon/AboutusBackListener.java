/*
 * Finishes the given AboutusTeamActivity whenever the view this listener is attached to is
 * clicked.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

/**
 * 点击back按钮监听器
 */
class AboutusBackListener implements View.OnClickListener {

	AboutusTeamActivity activity;

	AboutusBackListener(AboutusTeamActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
