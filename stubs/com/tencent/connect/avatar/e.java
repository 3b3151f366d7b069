// Stand-in for the QQ SDK's avatar setter (com.tencent.connect.avatar.e, QQAvatar): keeps the picture as the account's avatar file.
package com.tencent.connect.avatar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.connect.b.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class e {

	private final Context context;
	private final QQToken token;

	public e(Context context, QQToken token) {
		this.context = context.getApplicationContext();
		this.token = token;
	}

	/**
	 * Reads the image at uri and writes it as <files>/tencent/avatar_OPENID.png, then reports
	 * onComplete; onError when there is no session or the image can't be read or written.
	 * animRes animates the real SDK's crop page, which the stand-in does not have.
	 */
	public void a(Activity activity, Uri uri, IUiListener listener, int animRes) {
		String openId = token.d();
		if (openId == null) {
			listener.onError(new UiError(-1, "not logged in", "login before setting the avatar"));
			return;
		}
		Bitmap picture = null;
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			picture = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException | RuntimeException ex) {
			// unreadable: reported below
		}
		if (picture == null) {
			listener.onError(new UiError(-2, "unreadable image", "cannot read an image at " + uri));
			return;
		}
		File avatar = new File(new File(context.getFilesDir(), "tencent"), "avatar_" + openId + ".png");
		JSONObject response = new JSONObject();
		try {
			avatar.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(avatar);
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			response.put("ret", 0);
			response.put("openid", openId);
		} catch (IOException | JSONException ex) {
			listener.onError(new UiError(-3, "avatar not kept", ex.toString()));
			return;
		}
		listener.onComplete(response);
	}
}
