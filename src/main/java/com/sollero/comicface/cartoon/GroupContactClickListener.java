/*
 * Opens ChooseContactActivity with a capture of the group photo WebView as the "imageBytes" extra,
 * for ContactItemClickListener to set as a contact photo.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class GroupContactClickListener implements View.OnClickListener{

	final private GroupPhotoActivity activity;
	
	GroupContactClickListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ChooseContactActivity.class);
		intent.putExtra("imageBytes", activity.captureWebViewShot(activity.webView));
		activity.startActivity(intent);
	}
}
