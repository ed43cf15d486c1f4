/*
 * Starts Baidu turn-by-turn navigation from the map location held in AppSettings to a BD-09
 * destination. Both points are converted to GCJ-02, and their E6 values are divided by 1E5 before
 * they go to BaiduNaviManager, whose listener opens BNavigatorActivity.
 */
package cn.com.vellera.hangzhou.lib.baidunavi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.vellera.hangzhou.AppSettings;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class BaiduNaviUtil {

	public static void launchNavigator(final Activity activity, double endBLat,
			double endBLon, String endName) {
		// The converter takes longitude first, so the stored longitude and latitude are passed in
		// that order, as is the end point.
		GeoPoint start = CoordinateTransformUtil.transferBD09ToGCJ02(
				AppSettings.bMapLon, AppSettings.bMapLat);
		GeoPoint end = CoordinateTransformUtil.transferBD09ToGCJ02(endBLon,
				endBLat);
		BaiduNaviManager
				.getInstance()
				.launchNavigator(
						activity,
						start.getLatitudeE6() / 1E5,
						start.getLongitudeE6() / 1E5,
						"我的位置",
						end.getLatitudeE6() / 1E5,
						end.getLongitudeE6() / 1E5,
						endName,
						2,
						true,
						1,
						new BaiduNaviManager.OnStartNavigationListener() { // 跳转监听

							@Override
							public void onJumpToNavigator(Bundle configParams) {
								// The SDK's navigation settings in configParams are forwarded
								// unchanged as extras to BNavigatorActivity.
								Intent intent = new Intent(activity,
										BNavigatorActivity.class);
								intent.putExtras(configParams);
								activity.startActivity(intent);
							}

							@Override
							public void onJumpToDownloader() {
							}
						});
	}
}
