/*
 * Launches the app the way the system launcher would and prints the map screen's state after its
 * first park load. The launcher activity is found through the package manager and built with the
 * launch intent. It is cast to MapActivity, which fails at once if the manifest names another
 * launcher. It then idles past the navigation engine's start, waits for parks and prints centre,
 * zoom, layers and every park.
 */
package cn.com.vellera.hangzhou.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.vellera.hangzhou.AppSettings;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the park server stand-in comes up, Robolectric launches the manifest's launcher
 * activity, and what the map screen holds after its first park load is printed. Not a test; run it
 * with `mvn -q test -Dtest=MapStart`.
 */
public class MapStart extends MapTestBase {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class name comes from the manifest, so this follows whatever launcher it declares.
		Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		MapActivity map = (MapActivity) Robolectric.buildActivity(screen, launcher).setup().get();
		started.add(map);
		// 2100 ms passes the 2 s delay after layout before the navigation engine starts.
		idle(Duration.ofMillis(2100));
		waitFor(() -> !AppSettings.mapParks.isEmpty());

		GeoPoint centre = map.mMapView.getMapCenter();
		System.out.println("screen: " + screen.getSimpleName());
		// Micro-degrees are divided by 1E6 to print degrees, for example 30283000 becomes 30.283.
		System.out.println("centre: " + centre.getLatitudeE6() / 1E6 + ", " + centre.getLongitudeE6() / 1E6
				+ "  zoom: " + map.mMapView.getZoomLevel());
		System.out.println("layers: satellite " + (map.mMapView.isSatellite() ? "on" : "off")
				+ ", traffic " + (map.mMapView.isTraffic() ? "on" : "off"));
		System.out.println("parks shown: " + AppSettings.mapParks.size());
		for (ParkItem park : AppSettings.mapParks) {
			System.out.println("  " + park.getParkID() + " " + park.getParkName() + "  marker " + park.getColor()
					+ "  spaces " + park.getFreePark() + "/" + park.getTotalPark()
					+ "  at " + park.getLat() + ", " + park.getLon());
		}
	}
}
