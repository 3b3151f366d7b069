/*
 * Pager adapter that serves PlayfaceActivity's prebuilt pages list. Each page view acts as both
 * the pager's key object and the shown view. When a page is instantiated, it is added to the
 * container and its option images are looked up on the activity. Pages 0 and 1 pass their three
 * images and the page number to bindClickListeners. Page 2 gets a PlayfaceBackgroundClickListener
 * on image b7.
 */
package com.sollero.comicface.cartoon;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollero.comicface.R;

class PlayfacePagerAdapter extends PagerAdapter {
	final PlayfaceActivity activity;

	PlayfacePagerAdapter(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewGroup) container).addView(activity.pages.get(position));
		switch (position) {
		case 0:
			ImageView optionFirst = (ImageView) activity.findViewById(R.id.b1);
			ImageView optionSecond = (ImageView) activity.findViewById(R.id.b2);
			ImageView optionThird = (ImageView) activity.findViewById(R.id.b3);
			activity.bindClickListeners(optionFirst, optionSecond,
					optionThird, 0);
			break;
		case 1:
			ImageView option4 = (ImageView) activity.findViewById(R.id.b4);
			ImageView option5 = (ImageView) activity.findViewById(R.id.b5);
			ImageView option6 = (ImageView) activity.findViewById(R.id.b6);
			activity.bindClickListeners(option4, option5, option6,
					1);
			break;
		case 2:
			ImageView backButton = (ImageView) activity.findViewById(R.id.b7);
			backButton
					.setOnClickListener(new PlayfaceBackgroundClickListener(this));
			break;
		}
		return activity.pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison is enough because instantiateItem returns the page view itself as
		// the key object.
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(activity.pages.get(position));
	}
}
