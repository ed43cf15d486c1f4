/*
 * Stand-in for Baidu's map SDK: the map view's projection, 360 / (256 * 2^zoom) degrees a pixel
 * on both axes, with the map's centre in the middle of the view.
 */
package com.baidu.platform.comapi.map;

import android.graphics.Point;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class Projection {
	private final MapView mapView;

	public Projection(MapView mapView) {
		this.mapView = mapView;
	}

	public double degreesPerPixel() {
		return 360 / (256 * Math.pow(2, mapView.getZoomLevel()));
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint centre = mapView.getMapCenter();
		double e6 = degreesPerPixel() * 1e6;
		return new GeoPoint((int) (centre.getLatitudeE6() + (mapView.getHeight() / 2.0 - y) * e6),
				(int) (centre.getLongitudeE6() + (x - mapView.getWidth() / 2.0) * e6));
	}

	public Point toPixels(GeoPoint point, Point out) {
		GeoPoint centre = mapView.getMapCenter();
		double e6 = degreesPerPixel() * 1e6;
		if (out == null) {
			out = new Point();
		}
		out.set((int) Math.round(mapView.getWidth() / 2.0 + (point.getLongitudeE6() - centre.getLongitudeE6()) / e6),
				(int) Math.round(mapView.getHeight() / 2.0 - (point.getLatitudeE6() - centre.getLatitudeE6()) / e6));
		return out;
	}
}
