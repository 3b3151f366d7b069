/*
 * Forwards a click to CartoonActivity.saveAndShare and ignores which view was clicked.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

class CartoonQQAvatarClickListener implements View.OnClickListener{

	final private CartoonActivity activity;

	CartoonQQAvatarClickListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.saveAndShare();			
	}

}
