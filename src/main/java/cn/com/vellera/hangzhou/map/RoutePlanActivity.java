/*
 * Plans a driving route between two points given in the launching intent and draws it on the map.
 * onCreate reads a name and Baidu latitude and longitude for each end, builds two plan nodes,
 * binds an MKSearch to the shared BMapManager and starts a driving search with both ends in
 * AppSettings.cityShi. The answer arrives later in the listener, which draws the first route of
 * the first plan and centres on the start. The lifecycle methods pass pause, resume and destroy
 * through to the map view and the search.
 */
package cn.com.vellera.hangzhou.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.R;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obmelix.lib.activity.BaseActivity;

/**
 * 驾车路线：从startPoint到endPoint（百度坐标）
 */
public class RoutePlanActivity extends BaseActivity {
	MapView mMapView = null;
	private MKSearch mSearch = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_routeplan);
		mMapView = (MapView) findViewById(R.id.bmapView);
		// The zoom comes from the shared level, so it matches the main map's last zoom.
		mMapView.getController().setZoom(AppSettings.mapZoomLevel);

		Intent intent = getIntent();
		// Final because the anonymous listener reads start.pt when the answer arrives.
		final MKPlanNode start = new MKPlanNode();
		start.name = intent.getStringExtra("startName");
		// A missing extra reads as 0, so a node without coordinates lands at (0, 0) rather than
		// failing; degrees are scaled by 1E6 and truncated.
		start.pt = new GeoPoint((int) (intent.getDoubleExtra("startPointLat", 0) * 1E6),
				(int) (intent.getDoubleExtra("startPointLon", 0) * 1E6));
		MKPlanNode end = new MKPlanNode();
		end.name = intent.getStringExtra("endName");
		end.pt = new GeoPoint((int) (intent.getDoubleExtra("endPointLat", 0) * 1E6),
				(int) (intent.getDoubleExtra("endPointLon", 0) * 1E6));

		mSearch = new MKSearch();
		mSearch.init(AppSettings.mBMapManager, new MKSearchListener() {
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
				// An error code or a null result only shows a toast; no overlay is added.
				if (error != 0 || res == null) {
					Toast.makeText(RoutePlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(RoutePlanActivity.this, mMapView);
				// Only plan 0, route 0 is drawn; any other plans or routes in the result are
				// ignored.
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				mMapView.getOverlays().add(routeOverlay);
				mMapView.getController().setCenter(start.pt);
				// Without refresh the new overlay would not appear until the map redraws for
				// another reason.
				mMapView.refresh();
			}

			@Override
			public void onGetPoiResult(MKPoiResult res, int type, int error) {
			}

			@Override
			public void onGetPoiDetailSearchResult(int type, int error) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int error) {
			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res, int error) {
			}

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res, int error) {
			}

			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult result, int error) {
			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type, int error) {
			}
		});
		// Must come after init, because the answer is delivered to the listener registered there.
		mSearch.drivingSearch(AppSettings.cityShi, start, AppSettings.cityShi, end);
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.destroy();
		// destory is the Baidu SDK's own spelling; it releases the search after the map view is
		// gone.
		mSearch.destory();
		super.onDestroy();
	}
}
