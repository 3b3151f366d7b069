package com.sollero.comicface.touchimage;

import android.support.v4.view.PagerAdapter;

/**
 * The pager adapter of PhotoViewPager, in the old form that takes the container as a View
 * (instantiateItem(View, int), destroyItem(View, int, Object), startUpdate(View), finishUpdate(View)):
 * support-v4's PagerAdapter routes its ViewGroup forms to these.
 */
public abstract class TouchPagerAdapter extends PagerAdapter {
}
