/*
 * Mirrors the pager's selected page into AppState.counter, so swipes keep the shared photo index
 * that the viewer's buttons and edit action read; scroll callbacks do nothing.
 */
package com.sollero.comicface.cartoon;

import android.support.v4.view.ViewPager;

import com.sollero.comicface.avatar.AppState;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		AppState.counter = position;
	}
}
