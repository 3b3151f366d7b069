/*
 * Feeds ViewPager events for the BallStar pager back into BallStarActivity. Scroll state and
 * scrolling update its interacting flag, and a page change resets the zoom of the page left behind
 * and stores the new index in pageIndex.
 */
package com.sollero.comicface.cartoon;

import android.support.v4.view.ViewPager;

import com.sollero.comicface.touchimage.PageChangeListener;
import com.sollero.comicface.touchimage.PageItem;

/**
 * Tracks paging on the BallStar pager.
 */
class BallStarPageChangeListener implements PageChangeListener{

	final private BallStarActivity activity;
	 
	BallStarPageChangeListener(BallStarActivity activity){
		 this.activity = activity;
	}
	
	//监听手势事件
	@Override
	public void onStateChanged(int state) {
		// Only dragging marks interaction. Every other state clears it.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			activity.interacting = true;
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			activity.interacting = false;
		} else {
			activity.interacting = false;
		}
	}

	/*---------Listeners---------*/
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		activity.interacting = true;
	}

	@Override
	public void onItemSelected(int page, int previousPage) {
		// get may return null for the previous page, so only a page it returns is snapped back to
		// its base zoom.
		PageItem pi = (PageItem) activity.pagerAdapter.pageViews.get(previousPage);
		if (pi != null) {
			pi.setZoom(pi.zoomControl.getBaseZoom(), true);
		}
		activity.pageIndex = page;
	}
	
}
