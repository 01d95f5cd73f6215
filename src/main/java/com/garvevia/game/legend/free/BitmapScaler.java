package com.garvevia.game.legend.free;

import android.graphics.Bitmap;

public class BitmapScaler {

	/** The bitmap scaled to the given size; null (no file) stays null. */
	public static Bitmap scaleToFill(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// The aspect ratio is not kept; filtering smooths the scaled pixels.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
