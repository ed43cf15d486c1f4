/* Stand-in for Baidu's map SDK: moves and zooms its map view. */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(float zoom) {
		mapView.setZoom(zoom);
	}

	public boolean zoomIn() {
		mapView.setZoom(mapView.getZoomLevel() + 1);
		mapView.animationFinished();
		return true;
	}

	public boolean zoomOut() {
		mapView.setZoom(mapView.getZoomLevel() - 1);
		mapView.animationFinished();
		return true;
	}

	public void enableClick(boolean enable) {
		mapView.clickEnabled = enable;
	}

	public void setCenter(GeoPoint point) {
		mapView.setCenter(point);
	}

	public void animateTo(GeoPoint point) {
		mapView.setCenter(point);
		mapView.animationFinished();
	}
}
