/* Stand-in for Baidu's map SDK: a layer of search results, a round marker each. */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.baidu.mapapi.search.MKPoiInfo;

import java.util.ArrayList;

public class PoiOverlay extends ItemizedOverlay {
	private final ArrayList<MKPoiInfo> shown = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
		super(marker(), mapView);
	}

	private static ShapeDrawable marker() {
		ShapeDrawable marker = new ShapeDrawable(new OvalShape());
		marker.getPaint().setColor(0xFFE0308C);
		marker.setBounds(0, 0, 24, 24);
		return marker;
	}

	/** Shows each result that has a point; getPoi(i) is the result of item i. */
	public void setData(ArrayList<MKPoiInfo> pois) {
		removeAll();
		shown.clear();
		for (MKPoiInfo poi : pois) {
			if (poi.pt != null) {
				shown.add(poi);
				addItem(new OverlayItem(poi.pt, poi.name, ""));
			}
		}
	}

	public MKPoiInfo getPoi(int index) {
		return shown.get(index);
	}
}
