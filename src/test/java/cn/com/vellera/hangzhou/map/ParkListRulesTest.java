/*
 * Swaps the shared park server for one serving six parks near (0, 0), then reloads the map's park
 * list with the zoom-down button and checks which parks remain. Among the rows, 202 sits exactly
 * on 201's point, 203 lies far west of the rest, 205 has a serial that is not a number, and 206
 * comes after it. Only 201 and 204 are expected, both in the settings' park list and in the park
 * overlay, so a repeated load must not add them twice.
 */
package cn.com.vellera.hangzhou.map;

import static org.junit.Assert.assertEquals;

import android.view.View;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.R;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;

import parkserver.ParkServer;

/**
 * The park list's rules, on a server whose parks lie round (0, 0), where a converted position can
 * fall below zero.
 */
public class ParkListRulesTest extends MapTestBase {

	@BeforeClass
	public static void serveParksRoundZero() throws Exception {
		File data = Files.createTempDirectory("parks").toFile();
		// The header names the columns that each row fills, in the same order; state holds a
		// marker image name such as P1001.jpg.
		String header = "ID\tParkSerial\tTITLE\tX\tY\tstate\tDOPENTIME\tDCLOSETIME\n";
		String rows = "201\t1\tkept\t0.002\t0.002\tP1001.jpg\t07:00\t22:00\n"
				+ "202\t2\tsame place as 201\t0.002\t0.002\tP1002.jpg\t07:00\t22:00\n"
				+ "203\t3\twest of zero once converted\t-0.03\t0.002\tP1003.jpg\t07:00\t22:00\n"
				+ "204\t4\tkept too\t0.004\t0.004\tP1004.jpg\t07:00\t22:00\n"
				+ "205\tx\tbad serial\t0.006\t0.004\tP1005.jpg\t07:00\t22:00\n"
				+ "206\t6\tafter the bad row\t0.006\t-0.002\tP1006.jpg\t07:00\t22:00\n";
		Files.write(new File(data, "parks.tsv").toPath(), (header + rows).getBytes(StandardCharsets.UTF_8));
		server.stop();
		server = new ParkServer(data);
	}

	@Test
	public void repeatsDropsAndABadRowEndingTheBatch() {
		// A centre of 6000, 6500 millionths of a degree, that is (0.006, 0.0065), lies among the
		// parks.
		AppSettings.centrePoint = new GeoPoint(6000, 6500);
		AppSettings.mapZoomLevel = 12;
		MapActivity activity = launchMap(false);
		// A second load of the same parks, once its spinner is gone.
		activity.findViewById(R.id.btn_zoom_down).performClick();
		// The spinner must be up right after the click, before the test waits for the load to end
		// by watching the spinner go away.
		idle(Duration.ZERO);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_search).getVisibility());
		waitFor(() -> activity.findViewById(R.id.progress_search).getVisibility() == View.GONE);
		// Six rows give two parks, 201 then 204, in that order.
		assertEquals(2, AppSettings.mapParks.size());
		assertEquals("201", AppSettings.mapParks.get(0).getParkID());
		assertEquals("204", AppSettings.mapParks.get(1).getParkID());
		// Layer 1 of the map is the park overlay; its markers must match the list and must not
		// double after the repeated load.
		assertEquals(2, ((ParkOverlay) activity.mMapView.getOverlays().get(1)).getAllItem().size());
	}
}
