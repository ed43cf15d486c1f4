/*
 * Stand-in for Baidu's map SDK: a layer of markers, each drawn with the bottom centre of its
 * marker's bounds on its point (the overlay's default marker where the item has none).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class ItemizedOverlay extends Overlay {
	private final Drawable defaultMarker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public ArrayList<OverlayItem> getAllItem() {
		return items;
	}

	/** A tap on the marker of item index. */
	protected boolean onTap(int index) {
		return false;
	}

	private Drawable markerOf(OverlayItem item) {
		return item.getMarker() != null ? item.getMarker() : defaultMarker;
	}

	private Rect area(MapView mapView, OverlayItem item) {
		Point p = mapView.getProjection().toPixels(item.getPoint(), null);
		Rect bounds = markerOf(item).getBounds();
		int left = p.x - bounds.width() / 2;
		return new Rect(left, p.y - bounds.height(), left + bounds.width(), p.y);
	}

	/** Hands a tap at (x, y) to the topmost item whose marker holds it; false where none does. */
	boolean tapItem(MapView mapView, float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (area(mapView, items.get(i)).contains((int) x, (int) y)) {
				onTap(i);
				return true;
			}
		}
		return false;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		for (OverlayItem item : items) {
			Drawable marker = markerOf(item);
			Rect area = area(mapView, item);
			Rect bounds = marker.getBounds();
			canvas.save();
			canvas.translate(area.left - bounds.left, area.top - bounds.top);
			marker.draw(canvas);
			canvas.restore();
		}
	}
}
