/*
 * Keeps the tab host on the pager's index, setting scrollEnabled to true only around setCurrentTab
 * and to false again after it.
 */
package com.sollero.comicface.cartoon;

/**
 * 页面切换时同步tab
 */
class CartoonTabChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener{

	CartoonActivity activity;

	CartoonTabChangeListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
	       activity.scrollEnabled  = true;
	       activity.tabHost.setCurrentTab(position);
	       activity.scrollEnabled = false;
	}

}
