// Stand-in for the QQ SDK's session holder (com.tencent.connect.b.r, QQAuth): tells whether the app id's session is open.
package com.tencent.connect.b;

import android.content.Context;

public class r {

	private final QQToken token;

	private r(QQToken token) {
		this.token = token;
	}

	public static r a(String appId, Context context) {
		return new r(new QQToken(context, appId));
	}

	/** Session valid: a login has given this app id an openId. */
	public boolean b() {
		return token.d() != null;
	}

	public QQToken a() {
		return token;
	}
}
