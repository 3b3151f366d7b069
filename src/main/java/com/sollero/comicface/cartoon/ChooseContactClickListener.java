/*
 * Opens ChooseContactActivity with a capture of the cartoon WebView as the "imageBytes" extra,
 * which ContactItemClickListener later sets as the chosen contact's photo.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class ChooseContactClickListener implements View.OnClickListener{

	final private CartoonActivity activity;
	
	ChooseContactClickListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, ChooseContactActivity.class);
		intent.putExtra("imageBytes", activity.captureWebViewShot(activity.webView));
		activity.startActivity(intent);			
	}
}
