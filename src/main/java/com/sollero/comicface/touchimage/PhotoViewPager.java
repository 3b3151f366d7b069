package com.sollero.comicface.touchimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The photo pager: support-v4's ViewPager that also reports to a PageChangeListener, which learns
 * the page left behind when a new one is selected.
 */
public class PhotoViewPager extends ViewPager {

	/** Whether the pager's onTouchEvent has had an event of the touch in progress. */
	private boolean tracking;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(final PageChangeListener listener) {
		setOnPageChangeListener(new OnPageChangeListener() {
			private int current = getCurrentItem();

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				listener.onPageScrolled(position, offset, offsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				int previous = current;
				current = position;
				listener.onItemSelected(position, previous);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onStateChanged(state);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			tracking = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * A touch handed over half-way (the photo on the page reached its edge) starts its drag at the
	 * first event the pager gets, not where the finger first went down.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !tracking) {
			MotionEvent down = MotionEvent.obtain(ev);
			down.setAction(MotionEvent.ACTION_DOWN);
			super.onTouchEvent(down);
			down.recycle();
		}
		tracking = true;
		return super.onTouchEvent(ev);
	}

	public void setCurrentPage(int page, boolean smoothScroll) {
		setCurrentItem(page, smoothScroll);
	}
}
