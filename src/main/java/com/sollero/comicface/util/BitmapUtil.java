/*
 * Composes, crops and decodes bitmaps and keeps a first-launch flag. Watermarking draws a logo
 * onto a copy of an image, and captureSquare center-crops a view's drawing cache. decodeSampled
 * decodes a file at reduced size. Two methods read and clear a boolean in the "user_info"
 * preferences.
 */
package com.sollero.comicface.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.sollero.comicface.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtil {
	public static Bitmap addWatermark(Context context, Bitmap current) {
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.water_logo);
		// The logo's top-left corner lands 5 pixels right and 3 pixels down from the image's
		// corner.
		return overlayBitmap(current, logo, 5, 3);
	}

	public static Bitmap overlayBitmap(Bitmap bitmap1, Bitmap bitmap2,
			int offsetX, int offsetY) {
		Bitmap result = null;
		if (bitmap1 != null) {
			int w = bitmap1.getWidth();
			int h = bitmap1.getHeight();

			int w2 = bitmap2.getWidth();
			int h2 = bitmap2.getHeight();

			// The result keeps bitmap1's size in ARGB_8888. Any part of bitmap2 past the edges is
			// clipped, and a null bitmap1 yields null.
			result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(bitmap1, 0, 0, null);

			canvas.drawBitmap(bitmap2, offsetX, offsetY, null);

			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}

		return result;
	}

	public static Bitmap captureSquare(View view) {
		Bitmap bitmap = null;
		view.setDrawingCacheEnabled(true);
		if (view.getDrawingCache() != null) {
			int width = view.getDrawingCache().getWidth();
			int height = view.getDrawingCache().getHeight();
			// Crops a height-sized square centered horizontally: a 480x320 cache gives
			// x=(480-320)/2=80 and a 320x320 crop.
			bitmap = Bitmap.createBitmap(view.getDrawingCache(),
					(width - height) / 2, 0, height, height, null, false);
			view.setDrawingCacheEnabled(false);
		}
		return bitmap;
	}

	public static Bitmap decodeSampled(File file) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight. The stream is reopened below
			// because this one has been consumed.
			options.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(file)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			int width = options.outWidth;
			int height = options.outHeight;
			int inSampleSize = 1;

			// Halve while both sides stay at least 400 pixels
			while (height / 2 >= 400 && width / 2 >= 400) {
				height /= 2;
				width /= 2;
				inSampleSize *= 2;
			}

			// For 1600x1200 the loop halves once to 800x600 and stops because 300 < 400, so
			// inSampleSize 2 decodes about 800x600.
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = inSampleSize;
			try (FileInputStream in = new FileInputStream(file)) {
				bitmap = BitmapFactory
						.decodeStream(in, null, options2);
			}
		} catch (IOException e) {
			return null;
		}
		return bitmap;
	}

	public static boolean isFirstLaunch(Context context) {
		SharedPreferences shared = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		// Defaults to true when the key was never written, so a fresh install counts as a first
		// launch. markNotFirstLaunch stores false with a synchronous commit.
		return shared.getBoolean("isfirstin", true);
	}

	public static void markNotFirstLaunch(Context context) {
		SharedPreferences shared = context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		shared.edit().putBoolean("isfirstin", false).commit();
	}
}
