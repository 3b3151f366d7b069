package com.sollero.comicface.cartoon;

import android.view.View;

/**
 * Sends every click to the group activity's save-and-share flow.
 */
class GroupClickListener implements View.OnClickListener{

	final private GroupPhotoActivity activity;

	GroupClickListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setQQAvatar();			
	}
}
