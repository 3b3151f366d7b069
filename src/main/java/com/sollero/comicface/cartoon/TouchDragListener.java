package com.sollero.comicface.cartoon;

import android.view.MotionEvent;
import android.view.View;

class TouchDragListener implements View.OnTouchListener {
	final GroupPhotoActivity activity;
	// 按下时的触摸点
    private float downX,  downY;
	// 可拖动到的最大位置
	private int maxX;
	private int maxY;
	// view的当前位置
	private int left;
	private int top;

	TouchDragListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The gesture detector sees every event first; if tapped is then set, the event is
		// consumed and the flag cleared without dragging.
		activity.gestureDetector.onTouchEvent(event);
		if (activity.tapped) {
			activity.tapped = false;
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			// The limits let up to half the view pass the right and bottom edges. For example, a
			// 720 px screen and a 200 px view give maxX 620.
			maxX = activity.getWindowManager().getDefaultDisplay().getWidth()
					- v.getWidth() / 2;
			maxY = activity.getWindowManager().getDefaultDisplay().getHeight()
					- v.getHeight() / 2;
			v.bringToFront();
			// 按下后也按移动处理
		case MotionEvent.ACTION_MOVE:
			if (!activity.tapped) {
				left = (int) (event.getRawX() - downX);
				top = (int) (event.getRawY() - 50 - downY);

				// Out-of-range positions are skipped, not clamped, so the view stays where it was.
				if (left > 0 && left < maxX && top > 0 && top < maxY)
					v.layout(left, top, left + v.getWidth(), top
							+ v.getHeight());
			}
			// 继续执行,清除标记
		default:
			activity.tapped = false;
			break;
		}
		return true;
	}
}
