/*
 * Keeps the group editor's tab labels, cursor and pager in step when the selected tab changes.
 */
package com.sollero.comicface.cartoon;

import android.graphics.Color;
import android.widget.TabHost;

import com.sollero.comicface.R;

class GroupTabChangeListener implements TabHost.OnTabChangeListener {
	final GroupPhotoActivity activity;


	GroupTabChangeListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids must be numeric strings equal to the page index; the old current tab's label
		// turns black and the new one blue before the cursor and pager move.
		int index = Integer.valueOf(tabId);
		activity.tabLabels[activity.currentTab].setTextColor(Color.BLACK);
		activity.tabLabels[index]
				.setTextColor(activity.getResources().getColor(R.color.tabtxt_selected_blue));
		activity.moveCursorTo(index); // 主要调用这个方法
		activity.viewPager.setCurrentItem(index);
	}
}
