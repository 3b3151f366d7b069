/*
 * Builds the rows of a contact list: the list holds Map entries, and getView writes each entry's
 * two values into one padded TextView that is reused while scrolling.
 */
package com.sollero.comicface.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollero.comicface.util.DensityUtils;

import java.util.List;
import java.util.Map;

/**
 * One row per contact entry: its "name" above its "number".
 */
public class ContactAdapter extends BaseAdapter {

	private final Context context;
	private final List contacts;

	public ContactAdapter(Context context, List contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		// Padding is set only when a row is made; a recycled row keeps the 10 dp it got then.
		if (row == null) {
			row = new TextView(context);
			int padding = DensityUtils.dip2px(context, 10);
			row.setPadding(padding, padding, padding, padding);
		}
		Map contact = (Map) contacts.get(position);
		// String concatenation turns a missing key into the text null rather than failing.
		row.setText(contact.get("name") + "\n" + contact.get("number"));
		return row;
	}
}
