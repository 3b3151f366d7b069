/*
 * Keeps the tab strip in step with the pager: selecting a page selects the tab at the same index.
 */
package com.sollero.comicface.cartoon;

class GroupPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener{

	final private GroupPhotoActivity activity;
	
	GroupPageChangeListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.tabHost.setCurrentTab(position);
	}	
}
