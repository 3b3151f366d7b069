/*
 * Recolours the previous and new tab titles, slides the cursor and moves the pager to the picked
 * tab.
 */
package com.sollero.comicface.cartoon;

import android.graphics.Color;
import android.widget.TabHost;

import com.sollero.comicface.R;

class TabChangeListener implements TabHost.OnTabChangeListener{

	final private CartoonActivity activity;
	
	TabChangeListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Tab ids must be numeric strings, since each id is parsed as the tab index, and other ids
		// throw NumberFormatException.
		int i = Integer.valueOf(tabId);
		// Change color of tabs accordingly
		activity.tabTitleViews[activity.currentTab].setTextColor(Color.BLACK);
		activity.tabTitleViews[i].setTextColor(activity.getResources().getColor(R.color.tabtxt_selected_blue));

		// Slide the cursor image
		activity.slideCursorTo(i);

		activity.viewPager.setCurrentItem(i);
	}
}
