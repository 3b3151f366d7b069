package cn.jpush.android.notification;

import android.os.Bundle;
import android.os.Message;

import cn.jpush.android.data.PushData;
import cn.jpush.android.util.ResultListener;

final class ResultCallback implements ResultListener {
	static final String[]	keys;

	static {
		String[] encoded = { "", "", "" };
		keys = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			keys[i] = decode(encoded[i]);
		}
	}

	// Reverses the XOR obfuscation of the string constants.
	private static String decode(String paramString) {
		char[] arrayOfChar = paramString.toCharArray();
		for (int i = 0; i < arrayOfChar.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 76;
					break;
				case 3:
					key = 66;
					break;
				default:
					key = 85;
					break;
			}
			arrayOfChar[i] = (char) (key ^ arrayOfChar[i]);
		}
		return new String(arrayOfChar).intern();
	}

	final int						what;
	final PushData						callback;
	final NotificationHandler			owner;

	ResultCallback(NotificationHandler paramNotificationHandler, int paramInt,
			PushData paramNotificationCallback) {
		owner = paramNotificationHandler;
		what = paramInt;
		callback = paramNotificationCallback;
	}

	@Override
	public final void onResult(boolean paramBoolean, String paramString) {
		Message localMessage = owner.obtainMessage(what);

		Bundle localBundle = new Bundle();
		localBundle.putBoolean(keys[1], paramBoolean);
		localBundle.putString(keys[2], paramString);
		localBundle.putString(keys[0], callback.msgId);

		localMessage.setData(localBundle);

		localMessage.sendToTarget();
	}
}
