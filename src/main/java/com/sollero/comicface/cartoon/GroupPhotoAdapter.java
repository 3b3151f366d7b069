package com.sollero.comicface.cartoon;

/**
 * Passes the group activity on to ShareListener.
 */
class GroupPhotoAdapter extends ShareListener{

	final private GroupPhotoActivity activity3;
	
	GroupPhotoAdapter(GroupPhotoActivity activity){
		super(activity);
		this.activity3 = activity;
	}
}
