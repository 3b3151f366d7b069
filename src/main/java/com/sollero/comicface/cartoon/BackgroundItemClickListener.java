/*
 * Applies the background picked in a grid on the group photo screen: it runs a script in the
 * activity's WebView and records the choice in the shared AvatarConfig.currentState.
 */
package com.sollero.comicface.cartoon;

import android.view.View;
import android.widget.AdapterView;

import com.sollero.comicface.avatar.AvatarConfig;

import org.json.JSONException;
import org.json.JSONObject;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener{
	final private GroupPhotoActivity activity;
	BackgroundItemClickListener(GroupPhotoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
    System.out.println("pos:" + position);
		// Positions are 0-based and background ids are 1-based, so position 0 gives
		// backgroundChange2(1) and id 1.
		String script = "javascript:backgroundChange2(" + (position + 1) + ")";
		activity.webView.loadUrl(script);
		JSONObject param = new JSONObject();
		try {
			param.put("id", position + 1);
			param.put("x", 0);
			param.put("y", 0);
			AvatarConfig.currentState.put("background", param);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

}
