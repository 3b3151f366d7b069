package com.sollero.comicface.touchimage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager: support-v4's ViewPager that also reports to a PageChangeListener, which learns
 * the page left behind when a new one is selected.
 */
public class ViewPager1 extends ViewPager {

	public ViewPager1(Context context) {
		super(context);
	}

	public ViewPager1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPageChangeListener(final PageChangeListener listener) {
		setOnPageChangeListener(new OnPageChangeListener() {
			private int current = getCurrentItem();

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				listener.onZoomChanged(position, offset, offsetPixels);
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

	public void setCurrentPage(int page, boolean smoothScroll) {
		setCurrentItem(page, smoothScroll);
	}
}
