/*
 * Splash screen. It fixes portrait orientation, shows the welcome layout, initialises ShareSDK,
 * reads the sound switch from preferences, and after 500 ms hands off to WelcomeRedirectRunnable.
 * onPause and onResume pass this activity to two library calls.
 */
package com.sollero.comicface.cartoon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

import com.sollero.comicface.R;
import com.sollero.comicface.avatar.AppState;

public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置屏幕朝向
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.welcome);
		
		ShareSDK.initSDK(this);

		SharedPreferences sp = getSharedPreferences("comicface", Context.MODE_PRIVATE);
        // A missing key yields true, so sound starts on. The value is copied into the static
        // AppState.enabled for other screens to read.
        boolean soundSwitch = sp.getBoolean("soundswitch", true);
        AppState.enabled = soundSwitch;
		
		new Handler().postDelayed(new WelcomeRedirectRunnable(this), 500);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    com.umeng.a.f.a(this);    
	    cn.jpush.android.notification.f.c(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    com.umeng.a.f.b(this);
	    cn.jpush.android.notification.f.b(this);
	}
}
