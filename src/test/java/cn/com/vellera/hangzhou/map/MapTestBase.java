package cn.com.vellera.hangzhou.map;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.ParkApplication;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import parkserver.ParkServer;

/**
 * Starts the park server stand-in for each test class, and MapActivity as the launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MapTestBase {
	static ParkServer server;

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
		AppSettings.mapZoomLevel = 16;
		AppSettings.bMapLat = 0;
		AppSettings.bMapLon = 0;
		AppSettings.inoutList = null;
		ParkApplication.locData.latitude = 0;
		ParkApplication.locData.longitude = 0;
		ParkApplication.myLocation = null;
		ParkApplication.inOutlist = null;
	}

	/** Launches the map and lets its first park load finish. */
	static MapActivity launchMap() {
		MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		idle(Duration.ofMillis(2100));
		waitFor(() -> !AppSettings.mapParks.isEmpty());
		return activity;
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the main looper until condition holds, for answers that come on other threads. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** A finger down and up at (x, y) of view. */
	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
