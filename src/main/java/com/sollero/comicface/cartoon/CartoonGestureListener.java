/*
 * Only single taps act: they set the activity's tapped flag, capture the web view as a bitmap, and
 * open RecordActivity. Every other callback does nothing or returns false.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势回调
 */
class CartoonGestureListener implements GestureDetector.OnGestureListener {

	CartoonActivity activity;

	CartoonGestureListener(CartoonActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * 转去录音界面
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		activity.tapped=true;
		
		Intent intent = new Intent(activity,
				RecordActivity.class);
		// 把头像输出为图像
		activity.stampWebViewBitmap(activity.webView);
		// The capture runs before the new screen starts, while the web view is still showing.
		activity.startActivity(intent);
		return false;
	}

}
