/*
 * Holds process-wide static state that screens and the application object read and write directly,
 * with no accessors or locking. The application's location callback updates the latest Baidu fix
 * here, map screens keep the park list, zoom level and overlays here, and the test base resets
 * several fields before each test. Navigation startup is a separate call that hands an activity to
 * the Baidu navigation engine.
 */
package cn.com.vellera.hangzhou;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import cn.com.vellera.hangzhou.Utils.LogUtil;
import cn.com.vellera.hangzhou.map.InoutOverlay;
import cn.com.vellera.hangzhou.map.ParkItem;

import com.baidu.mapapi.BMapManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's shared state.
 */
public class AppSettings {
	/**
	 * Filled with the parks from the latest map load and read by index-free lookups in the tests;
	 * it is mutated in place, so holders of the reference see every change.
	 */
	public static ArrayList<ParkItem> mapParks = new ArrayList<ParkItem>();//地图上的停车场
	public static boolean isLandscape = false;
	/**
	 * Default level restored by the test base before each test; the map tests expect the zoom
	 * buttons to move it one step at a time from 16.
	 */
	public static float mapZoomLevel = 16;//街道级
	public static InoutOverlay inoutOverlay = null;
	/**
	 * Created in ParkApplication.onCreate, so it is set before any activity runs; MKSearch.init in
	 * RoutePlanActivity depends on it being non-null.
	 */
	public static BMapManager mBMapManager = null;
	public static GeoPoint centrePoint = null;
	public static ProgressDialog progressBar = null;
	public static String cityShi = "杭州";
	// 最近一次定位，百度坐标
	public static double bMapLat = 0;
	/**
	 * Both values stay 0 until the first non-null fix reaches ParkApplication's listener.
	 */
	public static double bMapLon = 0;
	public static double aMapLat = 0;
	public static double aMapLon = 0;
	public static boolean isMapVisible = false;
	public static Context applicationContext = null;
	public static boolean isUseBaiduNavi = true;
	public static ArrayList<HashMap<String, String>> inoutList = null;

	/**
	 * 初始化导航引擎
	 */
	public static void initBaiduNavi(Activity activity) {
		// Only the success callback logs; nothing here records whether the engine became ready.
		BaiduNaviManager.getInstance().initEngine(activity,
				new BaiduNaviManager.NaviEngineInitListener() {
					@Override
					public void engineInitSuccess() {
						LogUtil.info("BaiduNavi engine ready");
					}
				});
	}
}
