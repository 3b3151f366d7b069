/*
 * Dispatches the cartoon editor's buttons by view id: leaving, saving the WebView image with a
 * JSON description, sharing, moving to the group photo screen, randomising every part, and
 * stepping back through the edit history. Most actions drive the editor by loading javascript:
 * URLs into the activity's WebView, and they read or write the static AvatarConfig state that
 * CartoonActivity, the pager adapter and the group photo screen share. The random reset reads
 * CartoonActivity.styleMode, which CartoonActivity and CartoonPagerAdapter set from the gender.
 */
package com.sollero.comicface.cartoon;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.avatar.AvatarConfig;
import com.sollero.comicface.util.UiUtil;

import java.util.Map;

import org.json.JSONException;

class ButtonClickListener implements View.OnClickListener {

	final private CartoonActivity activity;
	
	ButtonClickListener(CartoonActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBackIndex:
			activity.finish();
			break;
		case R.id.btnSave:
			// The image goes to a folder named after AppState.tag on external storage, and the
			// current time in milliseconds in the file name gives each save at a different
			// millisecond its own name.
			String path = Environment
					.getExternalStorageDirectory().toString() + "/"
					+ AppState.tag;
			long current = System
					.currentTimeMillis();
			String name = AppState.tag + current
					+ ".png";
			activity.saveWebViewShot(
					activity.webView, path, name, true);
			try {
				// The gender is put into the state before it is written, so the saved JSON carries
				// it with the parts. The JSON name drops the last four characters (".png") of the
				// image name, so "tag1234.png" becomes "tag1234.out".
				AvatarConfig.currentState.put("sex",
						activity.gender);
				System.out.println("seX:"
						+ activity.gender);
				UiUtil.saveJson(
						AvatarConfig.currentState,
					name.substring(0, name.length() - 4) + ".out");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.btnShare:
			activity.captureAndShare(true, null, true);		
			break;
			
		case R.id.group:
			// When the group page finishes loading without a saved state, changeCount 1 makes
			// GroupWebViewClient initialise it from AvatarConfig.currentState rather than from a
			// freshly built avatar.
			AvatarConfig.changeCount = 1;
			Intent grouppic = new Intent(activity,
					GroupPhotoActivity.class);
            if(activity.gender != null) {
                    grouppic.putExtra("sex", activity.gender);
            }
			activity.startActivity(grouppic);
			activity.finish();
			break;
		case R.id.reset:
			activity.layout.setVisibility(View.INVISIBLE);
			SoundPlayer.getInstance(activity).play("random");
			// One seed in 0..9999 indexes every part list by seed modulo that list's length, and
			// the cast binds before %. With seed 4821, a list of 10 ids yields index 1 and a list
			// of 7 yields index 5.
			long seed = System.currentTimeMillis() % 10000;
			String script = "javascript:backgroundChange('"+ AvatarConfig.backgroundIds[(int)seed % AvatarConfig.backgroundIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("background", AvatarConfig.backgroundIds[(int)seed % AvatarConfig.backgroundIds.length]);
			// styleMode is set in onCreate from gender. 0 picks men's hair, anything
			// else women's.
			if (CartoonActivity.styleMode == 0) {
				// Both branches pick eyes from the same eyeIds list, and only the hair list
				// depends on styleMode.
				script = "javascript:hairChange('" + AvatarConfig.hairManIds[(int)seed % AvatarConfig.hairManIds.length]	+ "')";
				activity.webView.loadUrl(script);
				activity.sendStats("hair", AvatarConfig.hairManIds[(int)seed % AvatarConfig.hairManIds.length]);

				script = "javascript:eyeChange('" + AvatarConfig.eyeIds[(int)seed % AvatarConfig.eyeIds.length]	+ "')";
				activity.webView.loadUrl(script);
                activity.sendStats("eye", AvatarConfig.eyeIds[(int)seed % AvatarConfig.eyeIds.length]);
			} else {
				script = "javascript:hairChange('" + AvatarConfig.hairWomanIds[(int)seed % AvatarConfig.hairWomanIds.length]+ "')";
				activity.webView.loadUrl(script);
                activity.sendStats("hair", AvatarConfig.hairWomanIds[(int)seed % AvatarConfig.hairWomanIds.length]);

				script = "javascript:eyeChange('" + AvatarConfig.eyeIds[(int)seed % AvatarConfig.eyeIds.length]	+ "')";
				activity.webView.loadUrl(script);
                activity.sendStats("eye", AvatarConfig.eyeIds[(int)seed % AvatarConfig.eyeIds.length]);
			}
			script = "javascript:faceChange('" + AvatarConfig.faceIds[(int)seed % AvatarConfig.faceIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("face", AvatarConfig.faceIds[(int)seed % AvatarConfig.faceIds.length]);
			script = "javascript:eyebrowChange('" + AvatarConfig.eyebrowIds[(int)seed % AvatarConfig.eyebrowIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("eyebrow", AvatarConfig.eyebrowIds[(int)seed % AvatarConfig.eyebrowIds.length]);
			script = "javascript:mouthChange('" + AvatarConfig.mouthIds[(int)seed % AvatarConfig.mouthIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("mouth", AvatarConfig.mouthIds[(int)seed % AvatarConfig.mouthIds.length]);
			script = "javascript:noseChange('" + AvatarConfig.noseIds[(int)seed % AvatarConfig.noseIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("nose", AvatarConfig.noseIds[(int)seed % AvatarConfig.noseIds.length]);
			script = "javascript:glassChange('" + AvatarConfig.glassIds[(int)seed % AvatarConfig.glassIds.length] + "')";
			activity.webView.loadUrl(script);
            activity.sendStats("glass", AvatarConfig.glassIds[(int)seed % AvatarConfig.glassIds.length]);
			script = "javascript:clothChange('" + AvatarConfig.clothIds[(int)seed % AvatarConfig.clothIds.length] + "')";
            // For cloth, hat, hobby and bubble, the stats call comes before loadUrl, the reverse
            // of the other parts. Each part's stat uses the same index as its script.
            activity.sendStats("cloth", AvatarConfig.clothIds[(int)seed % AvatarConfig.clothIds.length]);
			activity.webView.loadUrl(script);
			script = "javascript:hatChange('" + AvatarConfig.hatIds[(int)seed % AvatarConfig.hatIds.length] + "')";
            activity.sendStats("hat", AvatarConfig.hatIds[(int)seed % AvatarConfig.hatIds.length]);
			activity.webView.loadUrl(script);
			script = "javascript:hobbyChange('" + AvatarConfig.actionIds[(int)seed % AvatarConfig.actionIds.length] + "')";
            activity.sendStats("hobby", AvatarConfig.actionIds[(int)seed % AvatarConfig.actionIds.length]);
			activity.webView.loadUrl(script);
			script = "javascript:bubbleChange('" + AvatarConfig.bubbleIds[(int)seed % AvatarConfig.bubbleIds.length] + "')";
            activity.sendStats("bubble", AvatarConfig.bubbleIds[(int)seed % AvatarConfig.bubbleIds.length]);
			activity.webView.loadUrl(script);
			
			// After all parts are sent, the activity's own avatarConfig object, when set, becomes
			// the shared current state.
			if(activity.avatarConfig != null)
				AvatarConfig.currentState = activity.avatarConfig;
			break;
			
		case R.id.back:
			// With no history yet there is no entry to name; stepPart then shows its "oldest" toast.
			if (AvatarConfig.historyIndex < 0) {
				activity.stepPart(null, 0);
				break;
			}
			// Each history entry is a Map with a String "name".
			activity.stepPart((String)((Map) AvatarConfig.history.get(AvatarConfig.historyIndex)).get("name"), 0);
			System.out.println("back i=" + AvatarConfig.historyIndex + " -- " + AvatarConfig.history.get(AvatarConfig.historyIndex));			
			break;
		default:
			break;
		}
	}
}
