/*
 * Stand-in for Baidu's map SDK's map view, a renderer: it draws no tiles. It keeps a centre and a
 * zoom, projects with 360 / (256 * 2^zoom) degrees a pixel, draws its overlays' markers and the
 * shown popup, and hands taps and drags on to the overlays and the listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final Projection projection = new Projection(this);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GeoPoint centre = new GeoPoint(0, 0);
	private float zoom = 12;
	private boolean satellite;
	private boolean traffic;
	private boolean loaded;
	private MKMapViewListener listener;
	boolean clickEnabled;
	PopupOverlay popup;
	private float downX;
	private float downY;
	private GeoPoint downCentre;
	private boolean dragging;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public GeoPoint getMapCenter() {
		return centre;
	}

	public float getZoomLevel() {
		return zoom;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		invalidate();
	}

	public void setSatellite(boolean on) {
		satellite = on;
		invalidate();
	}

	public boolean isSatellite() {
		return satellite;
	}

	public void setTraffic(boolean on) {
		traffic = on;
		invalidate();
	}

	public boolean isTraffic() {
		return traffic;
	}

	/**
	 * Empty in this stub, as is onResume, unlike Baidu's map view, which pauses and resumes its
	 * map here.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
		popup = null;
		listener = null;
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("mapview.lat", centre.getLatitudeE6());
		outState.putInt("mapview.lon", centre.getLongitudeE6());
		outState.putFloat("mapview.zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState.containsKey("mapview.zoom")) {
			setCenter(new GeoPoint(savedInstanceState.getInt("mapview.lat"), savedInstanceState.getInt("mapview.lon")));
			setZoom(savedInstanceState.getFloat("mapview.zoom"));
		}
	}

	void setCenter(GeoPoint point) {
		centre = point;
		invalidate();
	}

	/** Zoom levels run from 3 to 19. */
	void setZoom(float level) {
		zoom = Math.max(3, Math.min(19, level));
		invalidate();
	}

	void animationFinished() {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onMapAnimationFinish();
				}
			}
		});
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!loaded) {
			loaded = true;
			handler.post(new Runnable() {
				public void run() {
					if (listener != null) {
						listener.onMapLoadFinish();
					}
				}
			});
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(satellite ? 0xFF506048 : 0xFFE8E4D8);
		for (Overlay overlay : overlays) {
			overlay.draw(canvas, this);
		}
		if (popup != null) {
			popup.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			downCentre = centre;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				double e6 = projection.degreesPerPixel() * 1e6;
				setCenter(new GeoPoint((int) (downCentre.getLatitudeE6() + dy * e6),
						(int) (downCentre.getLongitudeE6() - dx * e6)));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (centre != downCentre && listener != null) {
					listener.onMapMoveFinish();
				}
			} else if (clickEnabled) {
				tap(event.getX(), event.getY());
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	/** A shown popup takes the tap first, then the topmost marker, then each overlay in turn. */
	private void tap(float x, float y) {
		if (popup != null && popup.tap(x, y)) {
			return;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay overlay = overlays.get(i);
			if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay) overlay).tapItem(this, x, y)) {
				return;
			}
		}
		GeoPoint point = projection.fromPixels((int) x, (int) y);
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			if (overlay.onTap(point, this)) {
				return;
			}
		}
	}
}
