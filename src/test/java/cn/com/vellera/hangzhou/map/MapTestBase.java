/*
 * Base for the map tests: one park server per test class, launching the map as the launcher does,
 * and input given as a user gives it through touches, clicks, sensor events and simulated GPS
 * fixes. The static fields of AppSettings and ParkApplication outlive activities within one
 * process, so resetSharedState puts them back before each test and finishScreens closes every
 * screen opened through start. Server answers come on other threads, so waitFor keeps running the
 * main looper until a condition holds, while idle only advances queued main-thread work.
 */
package cn.com.vellera.hangzhou.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.ParkApplication;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import parkserver.ParkServer;

/**
 * Starts the park server stand-in for each test class, and MapActivity as the launcher does;
 * input goes in as a user gives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class MapTestBase {
	/**
	 * Serves files read from stubs/server; started before the first test of a class and stopped
	 * after its last.
	 */
	static ParkServer server;
	/**
	 * Static so finishScreens can reach screens opened by any helper; it is cleared after each
	 * test.
	 */
	static final List<Activity> started = new ArrayList<Activity>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new ParkServer(new File("stubs/server"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** The shared state outlives an activity, as in one process; each test starts afresh. */
	@Before
	public void resetSharedState() {
		AppSettings.centrePoint = null;
		// Matches the initial values in AppSettings, so each test starts from zoom 16 and no fix.
		AppSettings.mapZoomLevel = 16;
		AppSettings.bMapLat = 0;
		AppSettings.bMapLon = 0;
		AppSettings.inoutList = null;
		ParkApplication.locData.latitude = 0;
		ParkApplication.locData.longitude = 0;
		ParkApplication.myLocation = null;
		ParkApplication.inOutlist = null;
	}

	/** Screens still open when a test ends are finished, so that no late answer reaches the next test. */
	@After
	public void finishScreens() {
		// Finishing stops late server answers from updating a screen while the next test runs.
		for (Activity activity : started) {
			activity.finish();
		}
		started.clear();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		started.add(activity);
		return activity;
	}

	/** Launches the map and waits for its first parks; the navigation engine starts 2 s after layout. */
	static MapActivity launchMap(boolean withNaviEngine) {
		MapActivity activity = start(MapActivity.class, null);
		if (withNaviEngine) {
			// Only in this case is the navigation engine given time to start; 2100 ms passes its 2
			// s delay.
			idle(Duration.ofMillis(2100));
		}
		waitFor(() -> !AppSettings.mapParks.isEmpty());
		return activity;
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the main looper until condition holds, for answers that come on other threads. */
	static void waitFor(BooleanSupplier condition) {
		// The deadline is 10 s of wall time, because answers from other threads do not follow the
		// looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				// Sleeping gives background threads time to post their answers before the next
				// idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** A finger down and up at (x, y), or moved to (toX, toY) first for a drag. */
	static void touch(View view, float x, float y, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Only a drag sends a move event; a tap is a down and an up at the same point.
		if (x != toX || y != toY) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, toX, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the marker of a point, which stands above it. */
	static void tapMarker(MapView mapView, GeoPoint point) {
		Point p = mapView.getProjection().toPixels(point, null);
		// Markers are drawn above their point, so the tap lands 8 px higher than the projected
		// point.
		touch(mapView, p.x, p.y - 8, p.x, p.y - 8);
	}

	static ParkItem park(String id) {
		for (ParkItem park : AppSettings.mapParks) {
			if (park.getParkID().equals(id)) {
				return park;
			}
		}
		throw new AssertionError("park " + id + " not shown");
	}

	static void tapPark(MapActivity activity, String id) {
		ParkItem park = park(id);
		tapMarker(activity.mMapView, new GeoPoint((int) (park.getLat() * 1e6), (int) (park.getLon() * 1e6)));
	}

	/** The view as a user sees it. */
	static Bitmap screen(View view) {
		// The view must already be laid out; a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Where a colour shows first in view. */
	static Point find(View view, int colour) {
		Bitmap bitmap = screen(view);
		for (int y = 0; y < bitmap.getHeight(); y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == colour) {
					// The scan runs row by row from the top-left, and the +2 offset moves the
					// point into the coloured area rather than onto its first pixel.
					return new Point(x + 2, y + 2);
				}
			}
		}
		throw new AssertionError("colour not shown");
	}

	/** A GPS fix, BD-09 as the location SDK gives it. */
	static void fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		// A fix needs its time and elapsed-realtime stamps set, or location listeners may treat it
		// as incomplete.
		location.setTime(System.currentTimeMillis());
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(location);
		// Idling delivers the simulated fix to listeners before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
