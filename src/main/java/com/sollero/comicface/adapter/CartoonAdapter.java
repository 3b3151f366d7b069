package com.sollero.comicface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollero.comicface.util.DensityUtils;

/**
 * The items of one part grid. Each id is a drawable, or a colour on the colour tabs; an ImageView
 * shows either through setImageResource.
 */
public class CartoonAdapter extends BaseAdapter {

	protected final Context context;
	private final int[] ids;

	public CartoonAdapter(Context context, int[] ids) {
		this.context = context;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			int size = DensityUtils.dip2px(context, 60);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(ids[position]);
		return imageView;
	}
}
