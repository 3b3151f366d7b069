package com.sollero.comicface.cartoon;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.sollero.comicface.avatar.AppState;
import com.sollero.comicface.util.ResourceHelper;

import java.util.HashMap;

/**
 * The app's sound effects: one SoundPool holding the samples ResourceHelper.loadSounds names. A
 * named sound plays only while the sound switch (AppState.enabled) is on.
 */
public class SoundPlayer {

	private static SoundPlayer instance;

	private final Context context;
	private SoundPool soundPool;
	private HashMap soundMap;
	/** How many sounds have been played. */
	private int count = 0;

	private SoundPlayer(Context context) {
		this.context = context;
	}

	/**
	 * The one player of the application. A new application (a new process) gets a new player.
	 */
	public static synchronized SoundPlayer getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new SoundPlayer(appContext);
		}
		return instance;
	}

	/** Loads the sounds once; later calls keep the loaded ones. */
	public void init() {
		if (soundMap == null) {
			soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			soundMap = ResourceHelper.loadSounds(context, 0, soundPool);
		}
	}

	/** Plays the named sound, if the sound switch is on and the name is one of the loaded sounds. */
	public void play(String name) {
		init();
		Integer soundId = (Integer) soundMap.get(name);
		if (AppState.enabled && soundId != null) {
			soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
			count++;
		}
	}

	public int getCount() {
		return count;
	}
}
