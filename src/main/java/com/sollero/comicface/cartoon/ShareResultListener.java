/*
 * Forwards each share outcome as a Message to ShareResultHandler, which shows the result and
 * deletes the shared file; each callback posts only while finished is false.
 */
package com.sollero.comicface.cartoon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 社交分享结果回调
 */
public class ShareResultListener implements com.tencent.tauth.IUiListener {

	private boolean finished;

	/**
	 * Created in a field initializer, so it uses the looper of the thread that constructs this
	 * listener.
	 */
	private Handler handler=new ShareResultHandler(this);
	
	Context context;
	String filePath;
	
	public ShareResultListener(Context context,String filePath){
		this.context=context;
		this.filePath=filePath;
	}

	/**
	 * 取消
	 */
	@Override
	public void onCancel() {
		if(!finished){
			// Codes: 0 success, 1 error, 2 cancel, matched by the handler's switch.
			Message msg=handler.obtainMessage();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 分享出错
	 */
	@Override
	public void onError(com.tencent.tauth.UiError msg) {
		if(!finished){
			Message message=handler.obtainMessage();
			message.what = 1;
			message.obj = msg;
			handler.sendMessage(message);
		}
	}

	/**
	 * 分享成功
	 */
	@Override
	public void onComplete(Object response) {
		if(!finished){
			Message message=handler.obtainMessage();
			message.what = 0;
			message.obj = response;
			handler.sendMessage(message);
		}
	}
}
