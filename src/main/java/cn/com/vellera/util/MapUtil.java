/*
 * Converts latitude/longitude pairs between two coordinate systems. The g-to-b direction nudges a
 * point's polar radius and angle, then adds fixed offsets; the b-to-g direction removes the
 * offsets before subtracting the nudges, so a round trip only approximately returns to the
 * starting point.
 */
package cn.com.vellera.util;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapUtil {

	/**
	 * Scales a coordinate before the small sin and cos nudges in all four conversions.
	 */
	public static double x_pi = 52.35987755982988;

	public static double gLat2bLatMy(double gLat, double gLon) {
		double z = Math.sqrt(gLon * gLon + gLat * gLat) + 0.00002 * Math.sin(gLat * x_pi);
		double theta = Math.atan2(gLat, gLon) + 0.000003 * Math.cos(gLon * x_pi);
		return z * Math.sin(theta) + 0.006;
	}

	public static double gLon2bLonMy(double gLat, double gLon) {
		double z = Math.sqrt(gLon * gLon + gLat * gLat) + 0.00002 * Math.sin(gLat * x_pi);
		double theta = Math.atan2(gLat, gLon) + 0.000003 * Math.cos(gLon * x_pi);
		return z * Math.cos(theta) + 0.0065;
	}

	public static double bLat2gLatMy(double bLat, double bLon) {
		double x = bLon - 0.0065, y = bLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		return z * Math.sin(theta);
	}

	public static double bLon2gLonMy(double bLat, double bLon) {
		double x = bLon - 0.0065, y = bLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		return z * Math.cos(theta);
	}

	public static GeoPoint bGeoPoint2gGeoPoint(GeoPoint bGeoPoint) {
		// The E6 integers are divided by 1E6 before converting and scaled back afterwards; the int
		// cast truncates toward zero, so 39.9000009 becomes 39900000.
		GeoPoint gGeoPoint = new GeoPoint((int) (bLat2gLatMy(bGeoPoint.getLatitudeE6() / 1E6, bGeoPoint.getLongitudeE6() / 1E6) * 1E6),
				(int) (bLon2gLonMy(bGeoPoint.getLatitudeE6() / 1E6, bGeoPoint.getLongitudeE6() / 1E6) * 1E6));
		return gGeoPoint;
	}

	public static double gLat2bLat(double gLat, double gLon) {
		return gLat2bLatMy(gLat, gLon);
	}

	public static double gLon2bLon(double gLat, double gLon) {
		return gLon2bLonMy(gLat, gLon);
	}
}
