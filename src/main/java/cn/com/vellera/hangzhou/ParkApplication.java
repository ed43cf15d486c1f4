/*
 * Starts the Baidu map manager and a location client when the process starts, before any activity,
 * and keeps the latest fix in static fields. Each fix is written three ways: into locData for the
 * location layer, into AppSettings as Baidu degrees, and into myLocation after conversion through
 * MapUtil to AMap coordinates scaled to integer micro-degrees.
 */
package cn.com.vellera.hangzhou;

import android.app.Application;

import cn.com.vellera.util.MapUtil;

import com.amap.mapapi.core.GeoPoint;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;

import java.util.ArrayList;
import java.util.HashMap;

public class ParkApplication extends Application {
	/**
	 * Shared instance whose fields are overwritten on each fix, so readers always see the latest
	 * one.
	 */
	public static LocationData locData = new LocationData();
	public static LocationClient mLocation = null;
	public static ArrayList<HashMap<String, String>> inOutlist = null;
	// 当前位置，高德坐标，用于计算到出入口的距离
	public static GeoPoint myLocation = null;

	@Override
	public void onCreate() {
		super.onCreate();
		AppSettings.applicationContext = getApplicationContext();
		AppSettings.mBMapManager = new BMapManager(this);

		mLocation = new LocationClient(this);
		mLocation.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix leaves every earlier value in place.
				if (location == null)
					return;
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				AppSettings.bMapLat = location.getLatitude();
				AppSettings.bMapLon = location.getLongitude();
				// The converted degrees are multiplied by 1E6 and cast, which truncates toward
				// zero rather than rounding.
				myLocation = new GeoPoint(
						(int) (MapUtil.bLat2gLatMy(AppSettings.bMapLat, AppSettings.bMapLon) * 1E6),
						(int) (MapUtil.bLon2gLonMy(AppSettings.bMapLat, AppSettings.bMapLon) * 1E6));
			}

			@Override
			public void onReceivePoi(BDLocation poiLocation) {
			}
		});
		// Location updates begin here and are never stopped by this class.
		mLocation.start();
	}
}
