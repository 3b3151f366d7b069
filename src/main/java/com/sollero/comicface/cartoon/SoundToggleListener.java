/*
 * Toggles the app-wide sound flag AppState.enabled, swaps the button image to match the new state,
 * and persists the new value.
 */
package com.sollero.comicface.cartoon;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;

class SoundToggleListener implements View.OnClickListener {
	final MainActivity activity;
	private final ImageView imageView;

  SoundToggleListener(MainActivity activity, ImageView imageView1) {
    this.activity = activity;
    this.imageView = imageView1;
  }

	@Override
	public void onClick(View v) {
		if (AppState.enabled) {
			imageView.setBackgroundResource(R.drawable.bt_homepage_sound_off);
			AppState.enabled = false;
		} else {
			imageView.setBackgroundResource(R.drawable.sound_switch_on);
			AppState.enabled = true;
		}
		// The value is stored as the boolean "soundswitch" in the private "comicface" preferences;
		// commit writes it synchronously and its return value is ignored.
		SharedPreferences sharedPrefs = activity.getSharedPreferences(
				"comicface", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sharedPrefs.edit();
		e.putBoolean("soundswitch", AppState.enabled);
		e.commit(); // edit().commit()方法，把配置存进SharedPreferences对象；
	}
}
