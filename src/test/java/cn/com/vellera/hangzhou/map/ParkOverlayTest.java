/*
 * Drives the map screen's park overlay through the map view's touch handling. Tapping a park's
 * marker shows a popup and loads the park's entrances; tapping the popup's route or details part,
 * or an entrance marker, starts the next screen. The tests read that screen's Intent and often
 * launch it. Tests launched with true expect the navigator, and tests launched with false expect
 * the route plan screen. The route's end is chosen from the park's entrances, and the park and
 * entrance marker images are checked against drawable resources pixel by pixel.
 */
package cn.com.vellera.hangzhou.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.R;
import cn.com.vellera.hangzhou.lib.baidunavi.BNavigatorActivity;
import cn.com.vellera.util.MapUtil;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.navisdk.NavigatorView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;

public class ParkOverlayTest extends MapTestBase {
	/**
	 * Values handed to find to pick out the popup's route part and details part on the drawn map.
	 */
	static final int ROUTE_PART = 0xFF0D47A1;
	static final int DETAILS_PART = 0xFF2E7D32;

	/**
	 * The park overlay is the map's second layer, at index 1; the cast fails if the layer order
	 * changes.
	 */
	static ParkOverlay parkOverlay(MapActivity activity) {
		return (ParkOverlay) activity.mMapView.getOverlays().get(1);
	}

	/** Taps a part of the shown popup and returns the screen it starts. */
	static Intent tapPopup(MapActivity activity, int part) {
		// Down and up land on one point, and the map view treats a touch as a drag only once it
		// moves past the touch slop. So this reaches its tap handling, where a shown popup takes
		// the tap before any marker does.
		Point p = find(activity.mMapView, part);
		touch(activity.mMapView, p.x, p.y, p.x, p.y);
		// The screen may be started after the tap returns, so the test waits until one is queued
		// before taking it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent routeFromPopup(MapActivity activity, String parkId) {
		tapPark(activity, parkId);
		return tapPopup(activity, ROUTE_PART);
	}

	@Test
	public void tappedParkShowsItsSpacesAndItsEntrances() throws Exception {
		MapActivity activity = launchMap(false);
		tapPark(activity, "101");
		// popupText is private in ParkOverlay, so it is read through reflection; it holds the name
		// on the first line and the total and free spaces on the second.
		Field text = ParkOverlay.class.getDeclaredField("popupText");
		text.setAccessible(true);
		assertEquals("西湖文化广场停车场\n总车位:200，空车位:36", ((TextView) text.get(parkOverlay(activity))).getText().toString());
		find(activity.mMapView, ROUTE_PART);
		find(activity.mMapView, DETAILS_PART);

		// Entrances arrive after the tap, so the test waits until park 101's three are in the
		// shared entrance overlay.
		waitFor(() -> AppSettings.inoutOverlay.getAllItem().size() == 3);
		OverlayItem entry = AppSettings.inoutOverlay.getItem(0);
		assertEquals("0", entry.getTitle());
		// ItemizedOverlay draws each marker with its bottom centre on the item's point, so 5
		// pixels above the point lies inside the marker, which must show this colour.
		Point p = activity.mMapView.getProjection().toPixels(entry.getPoint(), null);
		assertEquals(0xFF009650, screen(activity.mMapView).getPixel(p.x, p.y - 5));

		// Park 105's first entrance has no direction: it keeps the default marker, the rest theirs.
		tapPark(activity, "105");
		waitFor(() -> AppSettings.inoutOverlay.getAllItem().size() == 3);
		assertNull(AppSettings.inoutOverlay.getItem(0).getMarker());
		assertTrue(same(AppSettings.inoutOverlay.getItem(2).getMarker(), activity.getResources(), R.drawable.park_exit_west));

		tapPark(activity, "103");
		// Two items rather than five show that the entrance overlay is refilled for each tapped
		// park, not added to.
		waitFor(() -> AppSettings.inoutOverlay.getAllItem().size() == 2);
	}

	@Test
	public void popupRouteStartsTheNavigatorOnceTheEngineIsReady() {
		MapActivity activity = launchMap(true);
		Intent navigator = routeFromPopup(activity, "101");
		assertEquals(BNavigatorActivity.class.getName(), navigator.getComponent().getClassName());
		assertEquals("西湖文化广场停车场", navigator.getStringExtra("endName"));
		BNavigatorActivity screen = start(BNavigatorActivity.class, navigator);
		// The navigator shows its text in the first child of its content view, in the form start
		// label, arrow, park name.
		NavigatorView view = (NavigatorView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("我的位置 → 西湖文化广场停车场", view.getText().toString());
	}

	@Test
	public void popupRouteShowsTheRoutePlanUntilTheEngineIsReady() {
		MapActivity activity = launchMap(false);
		// The plan's route starts at this fix: 30.2790 degrees becomes 30279000 in millionths.
		fix(30.2790, 120.1600);
		Intent plan = routeFromPopup(activity, "101");
		assertEquals(RoutePlanActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("西湖文化广场停车场", plan.getStringExtra("endName"));
		RoutePlanActivity screen = start(RoutePlanActivity.class, plan);
		idle(Duration.ZERO);
		RouteOverlay route = (RouteOverlay) screen.mMapView.getOverlays().get(0);
		assertEquals(30279000, route.getRoute().getStart().getLatitudeE6());
		assertEquals(120160000, route.getRoute().getStart().getLongitudeE6());
		// The end must equal the Intent's end extras cut to whole millionths by the int cast; for
		// example, 30.2755567 gives 30275556.
		assertEquals((int) (plan.getDoubleExtra("endPointLat", 0) * 1E6), route.getRoute().getEnd().getLatitudeE6());
		assertEquals((int) (plan.getDoubleExtra("endPointLon", 0) * 1E6), route.getRoute().getEnd().getLongitudeE6());
		// The plan screen's map is centred on the start's latitude.
		assertEquals(30279000, screen.mMapView.getMapCenter().getLatitudeE6());
	}

	@Test
	public void routeEndsAtTheNearestEntranceSkippingExitsElseAtThePark() {
		MapActivity activity = launchMap(false);
		// South of park 101, nearest its exit (skipped); of its two entrances the east one is nearer.
		fix(MapUtil.gLat2bLat(30.27495, 120.15605), MapUtil.gLon2bLon(30.27495, 120.15605));
		Intent plan = routeFromPopup(activity, "101");
		// The expected end is the east entrance's coordinates, passed through the same MapUtil
		// conversions as the fix, to within 1e-9.
		assertEquals(MapUtil.gLat2bLat(30.27555, 120.15635), plan.getDoubleExtra("endPointLat", 0), 1e-9);
		assertEquals(MapUtil.gLon2bLon(30.27555, 120.15635), plan.getDoubleExtra("endPointLon", 0), 1e-9);

		// Park 103 has exits only: the route ends at the park.
		ParkItem park = park("103");
		plan = routeFromPopup(activity, "103");
		// With no entrance, the end is the park's own position cut to six decimals; for example,
		// 30.2755567 becomes 30275556, then 30.275556.
		assertEquals((int) (park.getLat() * 1E6) / 1E6, plan.getDoubleExtra("endPointLat", 0), 1e-9);
		assertEquals((int) (park.getLon() * 1E6) / 1E6, plan.getDoubleExtra("endPointLon", 0), 1e-9);
	}

	@Test
	public void popupDetailsShowTheParkWithEmptyPricesAsNoDetails() {
		MapActivity activity = launchMap(false);
		tapPark(activity, "102");
		Intent details = tapPopup(activity, DETAILS_PART);
		ParkInfoDetailActivity screen = start(ParkInfoDetailActivity.class, details);
		assertEquals("武林广场停车场", ((TextView) screen.findViewById(R.id.park_info_mingcheng)).getText().toString());
		assertEquals("地址：下城区武林广场", ((TextView) screen.findViewById(R.id.park_info_dizhi)).getText().toString());
		// Park 102's two prices are empty, and each shows the no-details text after its label
		// instead of a blank.
		assertEquals("白天价格：暂无详情", ((TextView) screen.findViewById(R.id.park_info_baitian)).getText().toString());
		assertEquals("晚上价格：暂无详情", ((TextView) screen.findViewById(R.id.park_info_wanshang)).getText().toString());
		assertEquals("空车位：12个", ((TextView) screen.findViewById(R.id.park_info_free)).getText().toString());
		assertEquals("总车位：80个", ((TextView) screen.findViewById(R.id.park_info_total)).getText().toString());

		// Started without a park, the screen opens on its empty layout.
		screen = start(ParkInfoDetailActivity.class, new Intent());
		assertEquals("", ((TextView) screen.findViewById(R.id.park_info_mingcheng)).getText().toString());
	}

	@Test
	public void entranceTapShowsTheRoutePlanUntilTheEngineIsReady() {
		MapActivity activity = launchMap(false);
		tapPark(activity, "104");
		waitFor(() -> AppSettings.inoutOverlay.getAllItem().size() == 2);
		// Park 104 has two entrance items; item 1 is tapped on its own marker, not through the
		// popup.
		tapMarker(activity.mMapView, AppSettings.inoutOverlay.getItem(1).getPoint());
		// The started screen is read at once, so the entrance tap must start it before tapMarker
		// returns.
		Intent plan = shadowOf(activity).getNextStartedActivity();
		assertEquals(RoutePlanActivity.class.getName(), plan.getComponent().getClassName());
		// The route plan gets the entrance's point as converted by MapUtil, compared exactly with
		// a delta of 0.
		assertEquals(MapUtil.gLat2bLat(30.27255, 120.15435), plan.getDoubleExtra("endPointLat", 0), 0);
		assertEquals(MapUtil.gLon2bLon(30.27255, 120.15435), plan.getDoubleExtra("endPointLon", 0), 0);
		// The shared progress bar must be showing after the tap.
		assertTrue(AppSettings.progressBar.isShowing());
	}

	@Test
	public void entranceTapStartsTheNavigatorOnceTheEngineIsReady() {
		MapActivity activity = launchMap(true);
		tapPark(activity, "104");
		waitFor(() -> AppSettings.inoutOverlay.getAllItem().size() == 2);
		tapMarker(activity.mMapView, AppSettings.inoutOverlay.getItem(0).getPoint());
		Intent navigator = shadowOf(activity).getNextStartedActivity();
		assertEquals(BNavigatorActivity.class.getName(), navigator.getComponent().getClassName());
		assertEquals("出入口", navigator.getStringExtra("endName"));
		// The navigator gets the entrance's coordinates as given, not the MapUtil-converted ones
		// the route plan gets, to within 1e-5 degrees.
		assertEquals(30.27225, navigator.getDoubleExtra("endLat", 0), 1e-5);
		assertEquals(120.15405, navigator.getDoubleExtra("endLon", 0), 1e-5);
	}

	/**
	 * Both drawables must be BitmapDrawables or the cast throws; sameAs compares their size,
	 * config and pixels.
	 */
	static boolean same(Drawable drawable, Resources resources, int id) {
		return ((BitmapDrawable) drawable).getBitmap().sameAs(((BitmapDrawable) resources.getDrawable(id)).getBitmap());
	}

	@Test
	public void entranceMarkerFollowsTypeAndDirection() {
		MapActivity activity = launchMap(false);
		int[][] ids = {
				{ R.drawable.park_entry_north, R.drawable.park_entry_south, R.drawable.park_entry_west, R.drawable.park_entry_east },
				{ R.drawable.park_exit_north, R.drawable.park_exit_south, R.drawable.park_exit_west, R.drawable.park_exit_east },
				{ R.drawable.park_op_north, R.drawable.park_op_south, R.drawable.park_op_west, R.drawable.park_op_east } };
		for (int type = 0; type < 3; type++) {
			// Directions run from 1 to 4 and index each row from 0, so direction 1 takes the first
			// column and direction 4 the last.
			for (int direction = 1; direction <= 4; direction++) {
				Drawable marker = parkOverlay(activity).getInoutDrawable(type, direction);
				assertTrue(type + "/" + direction, same(marker, activity.getResources(), ids[type][direction - 1]));
				// The bounds must be set to the intrinsic width, because ItemizedOverlay places
				// and hit-tests markers by their bounds.
				assertEquals(marker.getIntrinsicWidth(), marker.getBounds().width());
			}
		}
		// Type 3 and direction 5 lie outside the table and give no marker.
		assertNull(parkOverlay(activity).getInoutDrawable(3, 1));
		assertNull(parkOverlay(activity).getInoutDrawable(0, 5));
	}

	@Test
	public void parkMarkerFollowsStateWithRedForAnyOther() {
		MapActivity activity = launchMap(false);
		// State matching ignores case, so p1002.JPG gives green; an empty name and an unknown one
		// such as P1007.jpg both give red, as P1004.jpg does.
		String[] states = { "P1001.jpg", "p1002.JPG", "P1003.jpg", "P1004.jpg", "P1005.jpg", "P1006.jpg", "", "P1007.jpg" };
		int[] ids = { R.drawable.park_blue, R.drawable.park_green, R.drawable.park_yellow, R.drawable.park_red,
				R.drawable.park_white, R.drawable.park_white_ban, R.drawable.park_red, R.drawable.park_red };
		for (int i = 0; i < states.length; i++) {
			assertTrue(states[i], same(activity.getParkDrawable(states[i]), activity.getResources(), ids[i]));
		}
	}
}
