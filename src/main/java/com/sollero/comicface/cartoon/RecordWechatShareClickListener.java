/*
 * Shares the file audioDir + sourceName + ".wav" through a ShareSDK platform looked up by name. It
 * uses share type 5 and sets the file path as the image path.
 */
package com.sollero.comicface.cartoon;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

class RecordWechatShareClickListener implements View.OnClickListener {

	final RecordActivity activity;

	RecordWechatShareClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Platform.ShareParams params=new Platform.ShareParams();
		Platform wxfriends = ShareSDK.getPlatform("Wechat");
		params.setShareType(5);
		params.setImagePath( activity.audioDir + activity.sourceName
				+ ".wav");
		wxfriends.share(params);
	}
}
