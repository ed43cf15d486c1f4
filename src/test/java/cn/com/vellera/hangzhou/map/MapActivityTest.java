/*
 * Drives MapActivity through user-level input against the park server started by MapTestBase, and
 * checks what the map shows and what reaches the shared AppSettings and ParkApplication fields.
 * Most tests launch through launchMap, which waits for the first park list, so
 * AppSettings.mapParks is filled before any assertion. Results are read back through mMapView, the
 * activity's isFirstLoc and isRequest flags, toasts, dialogs and the pixels the view draws. The
 * base class clears the static fields before each test and finishes open screens after it.
 */
package cn.com.vellera.hangzhou.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.ParkApplication;
import cn.com.vellera.hangzhou.R;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class MapActivityTest extends MapTestBase {

	@Test
	public void parksInViewGetMarkersOfTheirStateColour() {
		MapActivity activity = launchMap(false);
		// The server's answer holds six parks, and the colour table below is indexed in the same
		// order as ids.
		assertEquals(6, AppSettings.mapParks.size());
		Bitmap screen = screen(activity.mMapView);
		String[] ids = { "101", "102", "103", "104", "105", "106" };
		int[] colours = { Color.rgb(30, 90, 220), Color.rgb(20, 160, 60), Color.rgb(240, 200, 0),
				Color.rgb(220, 30, 30), Color.WHITE, Color.WHITE };
		for (int i = 0; i < ids.length; i++) {
			ParkItem park = park(ids[i]);
			Point p = activity.mMapView.getProjection().toPixels(new GeoPoint((int) (park.getLat() * 1e6), (int) (park.getLon() * 1e6)), null);
			// Markers are drawn above their anchor, so the pixel 14 px above the projected point
			// is taken as the marker colour; the ids are passed so a failure names the park.
			assertEquals(ids[i], colours[i], screen.getPixel(p.x, p.y - 14));
		}
	}

	@Test
	public void zoomButtonsZoomAndKeepTheLevel() {
		MapActivity activity = launchMap(false);
		activity.findViewById(R.id.btn_zoom_up).performClick();
		idle(Duration.ZERO);
		// One step up from the default 16 gives 17, and the shared level follows the view.
		assertEquals(17, activity.mMapView.getZoomLevel(), 0);
		assertEquals(17, AppSettings.mapZoomLevel, 0);
		activity.findViewById(R.id.btn_zoom_down).performClick();
		activity.findViewById(R.id.btn_zoom_down).performClick();
		idle(Duration.ZERO);
		// Two steps down from 17 give 15, which the next screen will start with.
		assertEquals(15, AppSettings.mapZoomLevel, 0);
	}

	@Test
	public void aFixReachesBothListenersAndCentresTheMapOnce() {
		MapActivity activity = launchMap(false);
		fix(30.2830, 120.1700);
		assertEquals(30.2830, ParkApplication.locData.latitude, 0);
		assertEquals(120.1700, AppSettings.bMapLon, 0);
		// isFirstLoc turning false shows that the activity's own listener also received the fix.
		assertFalse(activity.isFirstLoc);
		idle(Duration.ofSeconds(1));
		// The centre moves only after the main looper runs for a second; 30.2830 degrees becomes
		// 30283000 micro-degrees.
		assertEquals(30283000, activity.mMapView.getMapCenter().getLatitudeE6());
		assertEquals(120170000, activity.mMapView.getMapCenter().getLongitudeE6());
	}

	@Test
	public void myLocationButtonReturnsToTheFix() {
		MapActivity activity = launchMap(false);
		fix(30.2800, 120.1600);
		View map = activity.mMapView;
		// A drag from (100, 100) to (200, 250) moves the centre off the fix before the button is
		// tried.
		touch(map, 100, 100, 200, 250);
		assertNotEquals(30280000, activity.mMapView.getMapCenter().getLatitudeE6());
		activity.findViewById(R.id.btn_myloaction_main).performClick();
		// Clicking the button leaves isRequest false again, and the centre returns exactly to the
		// fix.
		assertFalse(activity.isRequest);
		assertEquals(30280000, activity.mMapView.getMapCenter().getLatitudeE6());
		assertEquals(120160000, activity.mMapView.getMapCenter().getLongitudeE6());
	}

	@Test
	public void layerChoicesAreAppliedAndKeptForTheNextStart() {
		MapActivity activity = launchMap(false);
		activity.findViewById(R.id.btn_shitu).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ListView list = dialog.getListView();
		// Item 0 toggles the satellite layer and item 1 toggles traffic; each choice also closes
		// the dialog.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(activity.mMapView.isSatellite());
		assertFalse(dialog.isShowing());
		activity.findViewById(R.id.btn_shitu).performClick();
		list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(activity.mMapView.isTraffic());

		// A new screen must restore both layers from saved preferences, not from the earlier
		// activity.
		MapActivity next = start(MapActivity.class, null);
		assertTrue(next.mMapView.isSatellite());
		assertTrue(next.mMapView.isTraffic());
		next.findViewById(R.id.btn_shitu).performClick();
		list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertFalse(next.mMapView.isSatellite());
		// The default passed is true, so reading false proves the flag was written as false.
		assertFalse(activity.getSharedPreferences("ParkPrefsFile", 0).getBoolean("satellite_flag", true));
	}

	@Test
	public void keywordSearchSuggestsShowsResultsAndTapAsksForDetails() {
		MapActivity activity = launchMap(false);
		activity.findViewById(R.id.btn_sercher).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBar2).getVisibility());
		AutoCompleteTextView key = (AutoCompleteTextView) activity.findViewById(R.id.searchkey);
		// The dropdown filters what the last keystroke's answer brought.
		key.setText("西");
		// Passing a condition that is always true idles the main looper once, letting the first
		// keystroke's suggestion request go out.
		waitFor(() -> true);
		key.setText("西湖");
		// Waits for the answer to the second keystroke, which yields exactly two suggestions.
		waitFor(() -> key.getAdapter().getCount() == 2);
		assertEquals("西湖文化广场", key.getAdapter().getItem(0));

		activity.findViewById(R.id.btn_sercher2).performClick();
		idle(Duration.ZERO);
		assertFalse(AppSettings.progressBar.isShowing());
		// The results overlay sits at index 3, after the three overlays the screen always has.
		MyPoiOverlay results = (MyPoiOverlay) activity.mMapView.getOverlays().get(3);
		assertEquals(2, results.getAllItem().size());
		assertEquals(30283420, activity.mMapView.getMapCenter().getLatitudeE6());

		tapMarker(activity.mMapView, results.getItem(1).getPoint());
		// Tapping the second result runs a detail search, whose answer is shown as this toast.
		assertEquals("成功，查看详情页面", ShadowToast.getTextOfLatestToast());

		// A second search's results take the place of the first's.
		activity.findViewById(R.id.btn_sercher2).performClick();
		idle(Duration.ZERO);
		// The overlay count stays at 4 and a new object takes index 3, so results replace rather
		// than stack.
		assertEquals(4, activity.mMapView.getOverlays().size());
		assertNotSame(results, activity.mMapView.getOverlays().get(3));
	}

	@Test
	public void searchAnswersOtherCitiesNothingFoundAndTheEmptyKeyword() {
		MapActivity activity = launchMap(false);
		activity.findViewById(R.id.btn_sercher).performClick();
		AutoCompleteTextView key = (AutoCompleteTextView) activity.findViewById(R.id.searchkey);
		key.setText("人民广场");
		activity.findViewById(R.id.btn_sercher2).performClick();
		idle(Duration.ZERO);
		// A keyword found only in another city produces a toast naming that city instead of
		// markers.
		assertEquals("在上海,找到结果", ShadowToast.getTextOfLatestToast());

		key.setText("没有这个地方");
		activity.findViewById(R.id.btn_sercher2).performClick();
		idle(Duration.ZERO);
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
		assertFalse(AppSettings.progressBar.isShowing());

		// An empty keyword does not search: the bar collapses back to searchBar1 and no results
		// overlay is added, so the count stays 3.
		key.setText("");
		activity.findViewById(R.id.btn_sercher2).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.searchBar2).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.searchBar1).getVisibility());
		assertEquals(3, activity.mMapView.getOverlays().size());
	}

	@Test
	public void everyTenthHeadingTurnsTheLocationMarker() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);
		launchMap(false);
		ParkApplication.locData.direction = 0;
		for (int i = 1; i <= 10; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(compass).setValues(new float[] { 9 * i, 0, 0 }).build());
			// Headings 9, 18, up to 90 are sent; direction stays 0 for the first nine events and
			// becomes 90 only on the tenth.
			assertEquals(i < 10 ? 0 : 90, ParkApplication.locData.direction, 0);
		}
	}

	@Test
	public void aClosedScreenHearsNoMoreHeadingsFixesOrItsPolling() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(compass);
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
		MapActivity activity = controller.get();
		// Read by reflection because locationHandler is private; a pending message with what 1
		// means polling is scheduled.
		Field polling = MapActivity.class.getDeclaredField("locationHandler");
		polling.setAccessible(true);
		assertTrue(((Handler) polling.get(activity)).hasMessages(1));
		controller.pause().stop().destroy();
		// After pause, stop and destroy, no polling message is left in the queue.
		assertFalse(((Handler) polling.get(activity)).hasMessages(1));
		ParkApplication.locData.direction = 0;
		for (int i = 1; i <= 10; i++) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(compass).setValues(new float[] { 90, 0, 0 }).build());
		}
		// Ten headings after destroy leave direction at the 0 set above, so the sensor listener
		// was removed.
		assertEquals(0, ParkApplication.locData.direction, 0);
		fix(30.2830, 120.1700);
		// isFirstLoc still true shows the closed screen's location listener no longer receives
		// fixes.
		assertTrue(activity.isFirstLoc);
	}

	@Test
	public void rotationPauseAndResumeKeepTheView() {
		ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
		// Built through a controller rather than launchMap, so this test waits for parks and
		// registers the screen in started itself.
		waitFor(() -> !AppSettings.mapParks.isEmpty());
		MapActivity activity = controller.get();
		started.add(activity);
		touch(activity.mMapView, 100, 100, 160, 40);
		activity.findViewById(R.id.btn_zoom_down).performClick();
		idle(Duration.ZERO);
		GeoPoint moved = activity.mMapView.getMapCenter();

		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The configuration change alone must set AppSettings.isLandscape.
		controller.configurationChange(landscape);
		assertTrue(AppSettings.isLandscape);
		controller.pause().resume();
		assertEquals(moved.getLatitudeE6(), activity.mMapView.getMapCenter().getLatitudeE6());
		assertEquals(15, activity.mMapView.getZoomLevel(), 0);

		// A recreated activity must come back with the dragged centre and zoom 15, not the
		// defaults.
		MapActivity recreated = controller.recreate().get();
		started.add(recreated);
		assertEquals(moved.getLatitudeE6(), recreated.mMapView.getMapCenter().getLatitudeE6());
		assertEquals(moved.getLongitudeE6(), recreated.mMapView.getMapCenter().getLongitudeE6());
		assertEquals(15, recreated.mMapView.getZoomLevel(), 0);
	}

	@Test
	public void backClosesTheScreen() {
		MapActivity activity = launchMap(false);
		// One BACK key-down is enough to start finishing the activity.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
