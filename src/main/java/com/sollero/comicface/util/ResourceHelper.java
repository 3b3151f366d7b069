/*
 * Resolves resource IDs in bulk. loadSounds queues raw sounds into a SoundPool and maps each name
 * to the sound ID that load returns. The other methods build int arrays by looking up numbered
 * color or drawable names in the com.sollero.comicface package.
 */
package com.sollero.comicface.util;

import android.content.Context;
import android.media.SoundPool;

import com.sollero.comicface.R;

import java.util.HashMap;

public class ResourceHelper {
	public static HashMap loadSounds(Context context, int soundStyle,
			SoundPool soundPool) {
		HashMap soundPoolMap = new HashMap();
		// SoundPool loads asynchronously, so a returned ID may not play until its load completes;
		// each load uses priority 1.
		soundPoolMap.put("team", soundPool.load(context, R.raw.team, 1));
		soundPoolMap.put("boy", soundPool.load(context, R.raw.boy, 1));
		soundPoolMap.put("wordcup", soundPool.load(context, R.raw.wordcup, 1));
		soundPoolMap.put("back", soundPool.load(context, R.raw.back, 1));
		soundPoolMap.put("random", soundPool.load(context, R.raw.random, 1));
		soundPoolMap.put("girl", soundPool.load(context, R.raw.girl, 1));
		soundPoolMap.put("save_succeed",
				soundPool.load(context, R.raw.save_succeed, 1));
		soundPoolMap.put("share_succeed",
				soundPool.load(context, R.raw.share_succeed, 1));
		soundPoolMap.put("loading_new1",
				soundPool.load(context, R.raw.loading_new1, 1));
		return soundPoolMap;
	}

	public static int[] loadHairColors(Context context) {
		int[] hairColors = new int[20];
		for (int i = 0; i < hairColors.length; i++) {
			// Names run from haircolor_0 to haircolor_19; getIdentifier returns 0 for a name it
			// cannot find.
			hairColors[i] = context.getResources().getIdentifier(
					"haircolor_" + i, "color", "com.sollero.comicface");
		}
		return hairColors;
	}

	// The first elementCount slots stay 0; the rest get prefix_1, prefix_2, ...
	public static int[] loadDrawables(Context context, String prefix,
			int count, int elementCount) {
		int[] drawables = new int[count];
		// With count 5 and elementCount 2, slots 2, 3 and 4 receive prefix_1, prefix_2 and
		// prefix_3. An elementCount of count or more leaves every slot 0.
		for (int i = 0; i < drawables.length - elementCount; i++) {
			drawables[i + elementCount] = context.getResources().getIdentifier(
					prefix + "_" + (i + 1), "drawable", "com.sollero.comicface");
		}
		return drawables;
	}

	public static int[] loadSkinColors(Context context) {
		int[] skinColors = new int[12];
		for (int i = 0; i < skinColors.length; i++) {
			// Numbering starts at 1 here, so the names run from skincolor_1 to skincolor_12.
			skinColors[i] = context.getResources().getIdentifier(
					"skincolor_" + (i + 1), "color", "com.sollero.comicface");
		}
		return skinColors;
	}

	public static int[] loadDrawableRange(Context context, String prefix,
			int count, int start) {
		int[] result = new int[count];
		for (int i = 0; i < result.length; i++) {
			// A count of 3 with start 4 yields prefix_4, prefix_5 and prefix_6.
			result[i] = context.getResources().getIdentifier(
					prefix + "_" + (i + start), "drawable", "com.sollero.comicface");
		}
		return result;
	}

	public static int[] loadGroupPhotos(Context context) {
		int[] groupPhotos = new int[10];
		for (int i = 0; i < groupPhotos.length; i++) {
			// These names have no underscore: groupphoto0 to groupphoto9.
			groupPhotos[i] = context.getResources().getIdentifier(
					"groupphoto" + i, "drawable", "com.sollero.comicface");
		}
		return groupPhotos;
	}
}
