/* Stand-in for Baidu's map SDK: a layer of the map view. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Overlay {
	protected void draw(Canvas canvas, MapView mapView) {
	}

	/** A tap on the map that no popup or marker took; true when this layer used it. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
