/*
 * Handles the photo viewer's close, previous, next, edit and delete buttons. Previous and next
 * move the pager one step, staying inside the photo list, and store the new index in
 * AppState.counter, which edit uses to pick the shown file name.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.UiUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoActionListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoActionListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int currentItem = activity.photoPager.getCurrentItem();
		switch (v.getId()) {
		case R.id.iv_close:
			activity.finish();
			break;
		case R.id.iv_pre:
			if (currentItem > 0) {
				activity.photoPager.setCurrentItem(currentItem - 1);
				AppState.counter = currentItem - 1;
			}
			break;
		case R.id.iv_next:
			if (currentItem < activity.photos.size() - 1) {
				activity.photoPager.setCurrentItem(currentItem + 1);
				AppState.counter = currentItem + 1;
			}
			break;
		case R.id.iv_edit:
			
			JSONObject jsonObject = UiUtil.loadJson();
			System.out.println("jsonObject = "+jsonObject);
			String showImgName = AppState.pendingList.get(AppState.counter);
			// Names saved by the group editor end in "group" before the four-character extension:
			// cf1000group.png opens GroupPhotoActivity, cf1000.png opens CartoonActivity.
			Boolean b = showImgName.substring(0, showImgName.length()-4).endsWith("group");
			
			if(jsonObject != null){
				if (AvatarConfig.savedState == null) {
					AvatarConfig.savedState = new JSONObject();
				}	
				AvatarConfig.savedState = jsonObject;
				Intent intent;
				if(b){
					intent = new Intent(activity, GroupPhotoActivity.class);
				}else{
					intent = new Intent(activity, CartoonActivity.class);
				}
				// The config's "sex" value is passed on; if it is missing, the stack trace prints
				// and the editor opens without it.
				try {
					intent.putExtra("sex", jsonObject.getString("sex"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.startActivity(intent);
			}else{
				Toast.makeText(activity, "找有找到相应配置文件,无法编辑", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.iv_delete:
			// Delete removes the file at the pager's current index, reports the result, and closes
			// the viewer either way.
			File file = new File(activity.photos.get(currentItem));
			Toast.makeText(activity, file.delete() ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
			activity.finish();

			break;
		default:
			break;
		}
	}
}
