/*
 * Shows the title and content from the launching intent's extras, read under keys f.n and f.q, in
 * a full-size TextView added over the layout.
 */
package com.sollero.comicface.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.notification.f;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView t = new TextView(this);
		t.setText("用户自定义打开的Activity");
		// The placeholder text is replaced whenever an intent is present.
		if (getIntent() != null) {
			Bundle b = getIntent().getExtras();
			t.setText("Title : " + b.getString(f.n) + "  Content : "
					+ b.getString(f.q));
		}
		addContentView(t, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

}
