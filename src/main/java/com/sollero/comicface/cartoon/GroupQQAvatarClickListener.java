/*
 * Forwards a click to GroupPhotoActivity.setQQAvatar and does not use which view was clicked.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class GroupQQAvatarClickListener implements View.OnClickListener{

	final private GroupPhotoActivity activity;

	GroupQQAvatarClickListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.setQQAvatar();			
	}
}
