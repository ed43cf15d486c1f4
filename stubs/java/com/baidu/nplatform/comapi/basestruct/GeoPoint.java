/* Stand-in for Baidu's navigation SDK: a point in 1e-5 degrees, whatever its getters' names say. */
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {
	private final int latitude;
	private final int longitude;

	public GeoPoint(int latitude, int longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLatitudeE6() {
		return latitude;
	}

	public int getLongitudeE6() {
		return longitude;
	}
}
