/*
 * Handles share results posted by ShareResultListener. What 0 plays the share_succeed sound, and 1
 * and 2 show short toasts. Every message, including unknown codes, then deletes the file at the
 * owner's filePath.
 */
package com.sollero.comicface.cartoon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

class ShareResultHandler extends Handler{
	
	ShareResultListener owner;
	
	ShareResultHandler(ShareResultListener owner){
		this.owner=owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SoundPlayer.getInstance(owner.context).getCount();
			
			SoundPlayer.getInstance(owner.context).play("share_succeed");
			break;

		case 1:
			Toast.makeText(owner.context, "设置失败", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(owner.context, "取消设置", Toast.LENGTH_SHORT).show();
			break;
		}
		File file=new File(owner.filePath);
		file.delete();
	}
	
}
