/* Stand-in for Baidu's map SDK: a layer that draws a route as a line from its start to its end. */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute() {
		return route;
	}

	@Override
	protected void draw(Canvas canvas, MapView mapView) {
		if (route == null) {
			return;
		}
		Point start = mapView.getProjection().toPixels(route.getStart(), null);
		Point end = mapView.getProjection().toPixels(route.getEnd(), null);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF2060E0);
		paint.setStrokeWidth(6);
		canvas.drawLine(start.x, start.y, end.x, end.y, paint);
	}
}
