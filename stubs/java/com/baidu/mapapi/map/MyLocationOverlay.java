/* Stand-in for Baidu's map SDK: the layer that shows the device's position. */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MyLocationOverlay extends Overlay {
	private LocationData data;
	private Drawable marker;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	/**
	 * Does nothing in this stub, unlike Baidu's overlay, which turns on the compass shown on the
	 * map.
	 */
	public void enableCompass() {
	}

	/** A tap on the position; this stand-in hands none on. */
	protected boolean dispatchTap() {
		return false;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		if (data == null || (data.latitude == 0 && data.longitude == 0)) {
			return;
		}
		Point p = mapView.getProjection().toPixels(
				new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)), null);
		if (marker != null) {
			canvas.save();
			canvas.translate(p.x - marker.getBounds().width() / 2, p.y - marker.getBounds().height() / 2);
			marker.draw(canvas);
			canvas.restore();
		} else {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xFF1E78FF);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}
}
