package com.sollero.comicface.touchimage;

/**
 * Told by PhotoViewPager about its pages.
 */
public interface PageChangeListener {

	/**
	 * The scroll state: 0 idle, 1 dragged by the finger, 2 settling on a page.
	 */
	public void onStateChanged(int state);

	/**
	 * While the pager moves: the page shown at the left, the fraction of it scrolled away, and the
	 * same in pixels.
	 */
	public void onPageScrolled(int position, float offset, int offsetPixels);

	/**
	 * A new page is selected; previousPage is the one selected before it.
	 */
	public void onItemSelected(int page, int previousPage);
}
