/*
 * Handles clicks from several PlayfaceActivity buttons, chosen by view id. Back plays the "back"
 * sound and finishes the activity. Save writes photoGroup as a PNG, share calls shareToPlatform,
 * and the time, location and ok ids each show the same toast.
 */
package com.sollero.comicface.cartoon;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;

class PlayfaceButtonClickListener implements View.OnClickListener {

	final PlayfaceActivity activity;

	PlayfaceButtonClickListener(PlayfaceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBackIndex:
				SoundPlayer.getInstance(activity).play("back");
				activity.finish();
				break;
			
			case R.id.btnSave:
				// The folder is the external storage root plus AppState.tag, and the file name is
				// the tag, the current millisecond count and ".png", so saves made in different
				// milliseconds get distinct names.
				String dirPath = Environment.getExternalStorageDirectory()
						.toString() + "/" + AppState.tag;
				long timeStamp = System.currentTimeMillis();
				String fileName = AppState.tag + timeStamp + ".png";

				activity.saveViewAsImage(activity.photoGroup, dirPath,
						fileName, true);
				break;
	
			case R.id.btnShare:
				activity.shareToPlatform(true, null, true);
				break;
			
			case R.id.time:
				Toast.makeText(activity, "暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
				break;
				
			case R.id.location:
				Toast.makeText(activity, "暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
				break;
				
			case R.id.ok:
				Toast.makeText(activity, "暂未开启，敬请期待", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
