/*
 * Checks MapUtil's conversions between Baidu and AMap coordinates: a round trip returns the start
 * within 1e-6 degrees but not exactly, and converting a GeoPoint equals converting its degrees and
 * truncating the results to micro-degrees.
 */
package cn.com.vellera.hangzhou.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.com.vellera.util.MapUtil;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;

public class MapUtilTest {

	@Test
	public void gcjToBaiduAndBackIsCloseNotExact() {
		double bLat = MapUtil.gLat2bLat(30.27405, 120.15505);
		double bLon = MapUtil.gLon2bLon(30.27405, 120.15505);
		assertEquals(30.279961, bLat, 1e-6);
		assertEquals(120.161593, bLon, 1e-6);
		assertEquals(30.27405, MapUtil.bLat2gLatMy(bLat, bLon), 1e-6);
		assertEquals(120.15505, MapUtil.bLon2gLonMy(bLat, bLon), 1e-6);
		// The assertNotEquals with 1e-9 shows the round trip is close but not exact.
		assertNotEquals(30.27405, MapUtil.bLat2gLatMy(bLat, bLon), 1e-9);
	}

	@Test
	public void baiduPointToGcjPointTruncates() {
		GeoPoint g = MapUtil.bGeoPoint2gGeoPoint(new GeoPoint(30279955, 120161596));
		assertEquals((int) (MapUtil.bLat2gLatMy(30.279955, 120.161596) * 1E6), g.getLatitudeE6());
		assertEquals((int) (MapUtil.bLon2gLonMy(30.279955, 120.161596) * 1E6), g.getLongitudeE6());
		// Expected micro-degrees after truncation, which matches the scalar conversion asserted
		// just above.
		assertEquals(30274045, g.getLatitudeE6());
		assertEquals(120155053, g.getLongitudeE6());
	}
}
