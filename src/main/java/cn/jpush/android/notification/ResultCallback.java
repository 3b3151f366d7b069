/*
 * Turns a ResultListener callback into a Handler message. The constructor stores the target
 * NotificationHandler, a message code and the push data. onResult puts the success flag, the path
 * and the push message id into a Bundle under three decoded keys and posts it to that handler.
 */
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

	/**
	 * Message code given to obtainMessage, so the handler can tell this result apart from other
	 * messages.
	 */
	final int						what;
	final PushData						pushData;
	final NotificationHandler			owner;

	ResultCallback(NotificationHandler owner, int what,
			PushData pushData) {
		this.owner = owner;
		this.what = what;
		this.pushData = pushData;
	}

	@Override
	public final void onResult(boolean success, String path) {
		// obtainMessage returns a Message already aimed at owner, and sendToTarget queues it
		// there, so the result is handled on the handler's thread rather than the caller's.
		Message message = owner.obtainMessage(what);

		Bundle data = new Bundle();
		data.putBoolean(keys[1], success);
		data.putString(keys[2], path);
		// msgId is read when the result arrives, not when the callback is built.
		data.putString(keys[0], pushData.msgId);

		message.setData(data);

		message.sendToTarget();
	}
}
