package com.sollero.comicface.touchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One zoomable photo page. The base matrix fits the bitmap into the page, centred (baseScale is its
 * scale); a second matrix zooms and pans it from there. Zoom 1 is the fitted photo, and the zoom
 * meant for the page lies in minZoom..maxZoom.
 */
public class PageItem extends FrameLayout {

	public final PageImageView imageView;
	public final DisplayedBitmap displayedBitmap = new DisplayedBitmap();
	public final ZoomControl zoomControl = new ZoomControl();
	public float baseScale = 1f;
	public float minZoom = 1f;
	public float maxZoom = 4f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];

	public PageItem(Context context) {
		super(context);
		imageView = new PageImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the bitmap fitted into the page; resetZoom drops the zoom and pan, otherwise they stay.
	 */
	public void setBitmap(Bitmap bitmap, boolean resetZoom) {
		displayedBitmap.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
		if (resetZoom) {
			zoomMatrix.reset();
		}
		fit();
	}

	/**
	 * Empties the page: no bitmap, no zoom.
	 */
	public void clear() {
		displayedBitmap.bitmap = null;
		imageView.clear();
		zoomMatrix.reset();
		fit();
	}

	/**
	 * Stops the page's animation and frees its bitmap.
	 */
	public void release() {
		imageView.clearAnimation();
		displayedBitmap.recycle();
	}

	/**
	 * The matrix the image view draws the bitmap with, from bitmap to page coordinates.
	 */
	public Matrix getImageViewMatrix() {
		return new Matrix(displayMatrix);
	}

	public float getScale() {
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Sets the zoom, keeping the point (x, y) of the page where it is.
	 */
	public void scaleAt(float scale, float x, float y) {
		float factor = scale / getScale();
		zoomMatrix.postScale(factor, factor, x, y);
		apply();
	}

	/**
	 * Sets the zoom about (x, y), then brings the photo back against the page's edges.
	 */
	public void zoomTo(float scale, float x, float y) {
		scaleAt(scale, x, y);
		center(true, true);
	}

	public void zoomTo(float scale) {
		zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
	}

	/**
	 * Where a pinch comes to rest: the zoom is set about the focus and the photo put back in place.
	 */
	public void settleScaleAt(float scale, float x, float y) {
		zoomTo(scale, x, y);
	}

	/**
	 * Draws the image view scaled from `from` to `to` times about (x, y) for 300 ms, over the zoom it
	 * has; the spring back of a pinch that went past its bounds.
	 */
	public void animateScale(float from, float to, float x, float y) {
		ScaleAnimation animation = new ScaleAnimation(from, to, from, to, x, y);
		animation.setDuration(300);
		imageView.startAnimation(animation);
	}

	public void panBy(float dx, float dy) {
		zoomMatrix.postTranslate(dx, dy);
		apply();
	}

	/**
	 * On each chosen axis, a photo smaller than the page is centred, and a larger one is moved so
	 * that no gap shows at its edges.
	 */
	public void center(boolean horizontal, boolean vertical) {
		Bitmap bitmap = displayedBitmap.bitmap;
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		displayMatrix.mapRect(rect);
		panBy(horizontal ? shift(rect.left, rect.right, getWidth()) : 0,
				vertical ? shift(rect.top, rect.bottom, getHeight()) : 0);
	}

	/**
	 * Zooms about the middle of the page; centred drops the pan first, as the page was first shown.
	 */
	public void setZoom(float zoom, boolean centred) {
		if (centred) {
			zoomMatrix.reset();
		}
		zoomTo(zoom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private static float shift(float start, float end, int size) {
		if (end - start < size) {
			return (size - (end - start)) / 2f - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	private void fit() {
		Bitmap bitmap = displayedBitmap.bitmap;
		baseMatrix.reset();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			baseScale = Math.min((float) getWidth() / bitmap.getWidth(),
					(float) getHeight() / bitmap.getHeight());
			baseMatrix.postScale(baseScale, baseScale);
			baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * baseScale) / 2f,
					(getHeight() - bitmap.getHeight() * baseScale) / 2f);
		}
		apply();
	}

	private void apply() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(zoomMatrix);
		imageView.setImageMatrix(displayMatrix);
	}

	/**
	 * The image view of a page.
	 */
	public static class PageImageView extends ImageView {

		PageImageView(Context context) {
			super(context);
		}

		/**
		 * Lets go of the shown bitmap.
		 */
		public void clear() {
			setImageDrawable(null);
		}
	}

	/**
	 * The bitmap a page shows.
	 */
	public static class DisplayedBitmap {

		Bitmap bitmap;

		public Bitmap getBitmap() {
			return bitmap;
		}

		/**
		 * Frees the pixels; nothing is shown from it afterwards.
		 */
		public void recycle() {
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		}
	}

	/**
	 * The page's zoom reference.
	 */
	public static class ZoomControl {

		/**
		 * The zoom a page is first shown at: the photo fitted, 1.
		 */
		public float getBaseZoom() {
			return 1f;
		}
	}
}
