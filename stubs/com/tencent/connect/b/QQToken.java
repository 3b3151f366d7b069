// Stand-in for the QQ SDK's session token: the openId and access token of an app id, kept in the stand-in's preferences.
package com.tencent.connect.b;

import android.content.Context;
import android.content.SharedPreferences;

public class QQToken {

	private final SharedPreferences prefs;

	public QQToken(Context context, String appId) {
		prefs = context.getApplicationContext().getSharedPreferences("tencent_" + appId, Context.MODE_PRIVATE);
	}

	/** The openId, or null before login. */
	public String d() {
		return prefs.getString("openid", null);
	}

	/** Keeps the session a login opened. */
	public void a(String openId, String accessToken) {
		prefs.edit().putString("openid", openId).putString("access_token", accessToken).commit();
	}
}
