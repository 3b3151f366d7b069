package com.sollero.comicface.cartoon;

/**
 * Keeps the tab host on the same page as the pager.
 */
class GroupPageChangeListener extends android.support.v4.view.br{

	final private GroupPhotoActivity activity;
	
	GroupPageChangeListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(int position) {
		activity.tabHost.setCurrentTab(position);
	}	
}
