/* Stand-in for Baidu's search SDK: one place found. */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
	public String uid;
	public String name;
	public String city;
	public GeoPoint pt;
}
