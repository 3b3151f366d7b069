/*
 * Supplies one zoomable PageItem for each entry of the activity's photoPaths list to a
 * PhotoViewPager. A page decodes its bitmap from the file path when the pager creates it, and
 * recycles the bitmap when the pager destroys it, so only pages the pager keeps alive hold
 * bitmaps. pageViews maps each live position to its PageItem and is updated on both paths. State
 * is not kept across restores: saveState returns null and restoreState does nothing.
 */
package com.sollero.comicface.cartoon;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.sollero.comicface.R;
import com.sollero.comicface.touchimage.PageItem;
import com.sollero.comicface.touchimage.TouchPagerAdapter;
import com.sollero.comicface.touchimage.PhotoViewPager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片显示适配器
 */
class BallStarPagerAdapter extends TouchPagerAdapter {

    BallStarActivity activity;

    /**
     * Keys are boxed Integer positions. The map is a raw type, so readers must cast values to
     * PageItem.
     */
    public Map pageViews = new HashMap();

    BallStarPagerAdapter(BallStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.photoPaths.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        PageItem pageItem = new PageItem(activity);
        pageItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        pageItem.setBackgroundResource(R.color.app_start_bg_color);
        pageItem.setFocusableInTouchMode(true);

        File f = new File((String) activity.photoPaths.get(position));
        Bitmap bitmap = activity.decodeSampledBitmap(f);
        pageItem.setBitmap(bitmap, true);

        // Add the newly created View to the ViewPager
        ((PhotoViewPager) container).addView(pageItem);

        pageViews.put(position, pageItem);

        return pageItem;
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == (PageItem) object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        PageItem pageItem = (PageItem) object;
        // The bitmap is recycled before the view is removed, so this PageItem must not draw it
        // again.
        pageItem.displayedBitmap.recycle();
        pageItem.clear();
        ((PhotoViewPager) container).removeView(pageItem);

        pageViews.remove((Integer) position);

    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
