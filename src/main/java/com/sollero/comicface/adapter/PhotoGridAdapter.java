/*
 * Fills the album grid with 100 dp square, centre-cropped cells whose pictures come from
 * PhotoPagerAdapter.show, the same routine the viewer pages use.
 */
package com.sollero.comicface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollero.comicface.util.DensityUtils;

import java.util.List;

/**
 * The album grid. Entry 0 is the template's drawable id as a decimal string; the others are PNG
 * file paths.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> paths;

	public PhotoGridAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		// Size and scale type are set only when a view is made; a recycled cell keeps them.
		if (imageView == null) {
			imageView = new ImageView(context);
			int size = DensityUtils.dip2px(context, 100);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Position 0 is parsed as a resource id and every other position is decoded as a file, so
		// the template must stay first in the list.
		PhotoPagerAdapter.show(imageView, paths.get(position), position);
		return imageView;
	}
}
