/*
 * Renders a view that need not be attached or laid out into a new bitmap at its natural size.
 */
package com.obmelix.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class Util {

	/**
	 * 把View按其自身大小画成Bitmap
	 */
	public static Bitmap getBitmapFromView(View view) {
		// UNSPECIFIED lets the view choose its own width and height, which then sizes the layout
		// and the bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// A view that measures to zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
