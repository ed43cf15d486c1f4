/*
 * Stand-in for Baidu's navigation SDK, an engine: initEngine makes it ready for the application it
 * ran in and says so to its listener; launchNavigator hands the request to its listener, as a
 * Bundle of the start, the end and the options, once the engine is ready.
 */
package com.baidu.navisdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class BaiduNaviManager {
	private static final BaiduNaviManager instance = new BaiduNaviManager();
	private Context readyIn;

	public interface NaviEngineInitListener {
		void engineInitSuccess();
	}

	public interface OnStartNavigationListener {
		void onJumpToNavigator(Bundle configParams);

		void onJumpToDownloader();
	}

	public static BaiduNaviManager getInstance() {
		return instance;
	}

	public void initEngine(Activity activity, NaviEngineInitListener listener) {
		readyIn = activity.getApplicationContext();
		listener.engineInitSuccess();
	}

	public boolean checkEngineStatus(Context context) {
		return readyIn != null && readyIn == context.getApplicationContext();
	}

	public void launchNavigator(Activity activity, double startLat, double startLon, String startName,
			double endLat, double endLon, String endName, int mode, boolean realGps, int strategy,
			OnStartNavigationListener listener) {
		if (!checkEngineStatus(activity)) {
			listener.onJumpToDownloader();
			return;
		}
		Bundle params = new Bundle();
		params.putString("startName", startName);
		params.putDouble("startLat", startLat);
		params.putDouble("startLon", startLon);
		params.putString("endName", endName);
		params.putDouble("endLat", endLat);
		params.putDouble("endLon", endLon);
		params.putInt("mode", mode);
		params.putBoolean("realGps", realGps);
		params.putInt("strategy", strategy);
		listener.onJumpToNavigator(params);
	}
}
