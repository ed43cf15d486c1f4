/*
 * Forwards the tapped result's uid to a detail search on the MKSearch supplied by the caller; the
 * detail answer comes back asynchronously through that search's listener, not from this method.
 */
package cn.com.vellera.hangzhou.map;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKSearch;

/**
 * 搜索结果图层，点击结果时按其uid查询详情，结果在onGetPoiDetailSearchResult中返回
 */
public class MyPoiOverlay extends PoiOverlay {
	private MKSearch mSearch;

	public MyPoiOverlay(Activity activity, MapView mapView, MKSearch search) {
		super(activity, mapView);
		mSearch = search;
	}

	@Override
	protected boolean onTap(int i) {
		super.onTap(i);
		// Index i selects the same POI the overlay drew; returning true marks the tap as handled.
		mSearch.poiDetailSearch(getPoi(i).uid);
		return true;
	}
}
