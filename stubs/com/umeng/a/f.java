// Stand-in for Umeng analytics (com.umeng.a.f, MobclickAgent): page pause / resume reports, which the stand-in keeps nowhere.
package com.umeng.a;

import android.content.Context;

public class f {

	/** onPause report. */
	public static void a(Context context) {
	}

	/** onResume report. */
	public static void b(Context context) {
	}
}
