/*
 * Map overlay of entrance and exit markers whose taps start routing from the current map location
 * to the tapped point. A tap reads that position's coordinates from AppSettings.inoutList and
 * converts them with MapUtil. If BaiduNaviManager reports its engine not ready, RoutePlanActivity
 * opens with start and end extras. Otherwise the destination goes straight to
 * BaiduNaviUtil.launchNavigator.
 */
package cn.com.vellera.hangzhou.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.lib.baidunavi.BaiduNaviUtil;
import cn.com.vellera.util.MapUtil;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.HashMap;

public class InoutOverlay extends ItemizedOverlay {

	private PopupOverlay pop = null;
	private TextView popupText = null;
	private View viewCache = null;
	private View popupInfo = null;
	private View popupLeft = null;
	private View popupRight = null;
	private Button button = null;
	private MapActivity mapActivity = null;
	private int itemIndex = 0;

	/**
	 * mapActivity is kept as the context for starting activities when a marker is tapped.
	 */
	public InoutOverlay(MapActivity mapActivity, Drawable defaultMarker,
			com.baidu.mapapi.map.MapView mapView) {
		super(defaultMarker, mapView);
		this.mapActivity = mapActivity;
	}

	@Override
	public boolean onTap(int index) {
		System.out.println("PopupClickListener<<<<更新item位置" + itemIndex);
		// The tap index is used as a position in AppSettings.inoutList, so markers must be added
		// in the same order as that list. Each entry holds its coordinates as strings under
		// COORD_LAT and COORD_LONG.
		HashMap<String, String> map = AppSettings.inoutList.get(index);

		double start_lat = AppSettings.bMapLat;
		double start_lon = AppSettings.bMapLon;
		Intent intent = new Intent(mapActivity, RoutePlanActivity.class);
		intent.putExtra("startName", "我的位置");
		intent.putExtra("startPointLat", start_lat);
		intent.putExtra("startPointLon", start_lon);
		intent.putExtra("endName",  "出入口");

		String end_name = "出入口";
		double end_lat_temp = Double.parseDouble(map.get("COORD_LAT"));
		double end_lon_temp = Double.parseDouble(map.get("COORD_LONG"));
		// If a coordinate key is missing or not a number, parseDouble throws. Both converters take
		// latitude and longitude together. Their results feed the route-plan intent and
		// launchNavigator, which treat their destination as BD-09.
		double end_lat = MapUtil.gLat2bLat(end_lat_temp, end_lon_temp);
		double end_lon = MapUtil.gLon2bLon(end_lat_temp, end_lon_temp);
		intent.putExtra("endPointLat", end_lat);
		intent.putExtra("endPointLon", end_lon);
		System.out.println("end_lat<<<" + end_lat + "<<<" + end_lon);
		// The intent is only used on the not-ready path, where the progress bar is shown before
		// the route-plan screen opens. The other path discards the intent and starts navigation
		// directly.
		boolean isInitSuccess = BaiduNaviManager.getInstance()
				.checkEngineStatus(AppSettings.applicationContext);
		if (!isInitSuccess) {
			AppSettings.progressBar.show();
			mapActivity.startActivity(intent);
		} else {
			BaiduNaviUtil.launchNavigator(mapActivity, end_lat, end_lon,
					end_name);
		}
		// Returning true marks the marker tap as handled.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mMapView) {
		return false;
	}
}
