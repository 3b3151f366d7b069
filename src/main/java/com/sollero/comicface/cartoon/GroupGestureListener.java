/*
 * Turns a single tap on the group photo's share area into a recording step: it marks the tap,
 * captures the head image from the WebView and starts RecordActivity. Every other gesture is
 * ignored.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

//对分享部分进行手势拦截，控制单击事件
class GroupGestureListener implements GestureDetector.OnGestureListener{

	final private GroupPhotoActivity activity;
	
	GroupGestureListener(GroupPhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		activity.tapped = true;
		Intent intent = new Intent(activity, RecordActivity.class);
		// The capture runs before startActivity, while this WebView still shows the group photo.
		activity.captureHeadImage(activity.webView);
		activity.startActivity(intent);
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		return false;
	}
}
