/*
 * Stand-in for Baidu's map SDK: a popup of bitmaps side by side, centred above a point; a tap on
 * one tells the listener its index.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
		mapView.popup = this;
		mapView.refresh();
	}

	public void hidePop() {
		if (mapView.popup == this) {
			mapView.popup = null;
			mapView.refresh();
		}
	}

	private Rect[] areas() {
		Point p = mapView.getProjection().toPixels(point, null);
		int width = 0;
		for (Bitmap b : bitmaps) {
			width += b.getWidth();
		}
		int left = p.x - width / 2;
		int bottom = p.y - yOffset;
		Rect[] areas = new Rect[bitmaps.length];
		for (int i = 0; i < bitmaps.length; i++) {
			areas[i] = new Rect(left, bottom - bitmaps[i].getHeight(), left + bitmaps[i].getWidth(), bottom);
			left += bitmaps[i].getWidth();
		}
		return areas;
	}

	boolean tap(float x, float y) {
		Rect[] areas = areas();
		for (int i = 0; i < areas.length; i++) {
			if (areas[i].contains((int) x, (int) y)) {
				listener.onClickedPopup(i);
				return true;
			}
		}
		return false;
	}

	void draw(Canvas canvas) {
		Rect[] areas = areas();
		for (int i = 0; i < areas.length; i++) {
			canvas.drawBitmap(bitmaps[i], areas[i].left, areas[i].top, null);
		}
	}
}
