package com.sollero.comicface.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sollero.comicface.util.BitmapUtil;

import java.io.File;
import java.util.List;

/**
 * The photo viewer's pages, one ImageView each, showing the album's entries the same way as the
 * album grid.
 */
public class PhotoPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> photos;

	public PhotoPagerAdapter(Context context, List<String> photos) {
		this.context = context;
		this.photos = photos;
	}

	/** Entry 0 of the album list is a drawable id; the others are image files. */
	static void show(ImageView imageView, String entry, int position) {
		if (position == 0) {
			imageView.setImageResource(Integer.parseInt(entry));
		} else {
			imageView.setImageBitmap(BitmapUtil.decodeSampled(new File(entry)));
		}
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		show(imageView, photos.get(position), position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
