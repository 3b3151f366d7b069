/*
 * Reuses CartoonAdapter's image views for the gallery, only resizing each to an 80 dp square.
 */
package com.sollero.comicface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.sollero.comicface.util.DensityUtils;

/**
 * The group backgrounds shown in the gallery, one drawable each.
 */
public class GalleryAdapter extends CartoonAdapter {

	public GalleryAdapter(Context context, int[] drawables) {
		super(context, drawables);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		int size = DensityUtils.dip2px(context, 80);
		// The parent's 60 dp AbsListView params are swapped for Gallery params on every call,
		// reused views included.
		view.setLayoutParams(new Gallery.LayoutParams(size, size));
		return view;
	}
}
