/*
 * On click, builds an m_2 object from the feedback package with the main activity and calls its e
 * method.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	final MainActivity activity;

	FeedbackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		com.umeng.fb.m_2 agent = new com.umeng.fb.m_2(
				activity);
		agent.e();
	}
}
