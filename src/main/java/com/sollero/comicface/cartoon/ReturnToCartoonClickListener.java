/*
 * Returns to the cartoon editor, passing sex as the "sex" extra that CartoonActivity and its pager
 * adapter read for gender, then finishes the group screen.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;

class ReturnToCartoonClickListener implements View.OnClickListener{

	final private GroupPhotoActivity activity;
	
	ReturnToCartoonClickListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, CartoonActivity.class);
		intent.putExtra("sex", activity.sex);
		activity.startActivity(intent);
		activity.finish();
	}
}
