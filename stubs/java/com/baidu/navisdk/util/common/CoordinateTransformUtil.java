/* Stand-in for Baidu's navigation SDK: converts BD-09 to GCJ-02. */
package com.baidu.navisdk.util.common;

import com.baidu.nplatform.comapi.basestruct.GeoPoint;

public class CoordinateTransformUtil {
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/** Longitude first; the point comes back in 1e-5 degrees. */
	public static GeoPoint transferBD09ToGCJ02(double lon, double lat) {
		double x = lon - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new GeoPoint((int) Math.round(z * Math.sin(theta) * 1e5), (int) Math.round(z * Math.cos(theta) * 1e5));
	}
}
