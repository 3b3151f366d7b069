// Stand-in for the QQ SDK's login entry (com.tencent.tauth.c, Tencent): a plain sign-in that opens a session with a new openId.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.b.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class c {

	private final QQToken token;

	private c(QQToken token) {
		this.token = token;
	}

	public static c a(String appId, Context context) {
		return new c(new QQToken(context, appId));
	}

	/** Logs in for scope: keeps a new openId and access token, then reports them through onComplete. */
	public void a(Activity activity, String scope, IUiListener listener) {
		String openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		String accessToken = UUID.randomUUID().toString().replace("-", "");
		token.a(openId, accessToken);
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("scope", scope);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(response);
	}
}
