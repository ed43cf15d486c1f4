/* Stand-in for Baidu's search SDK: a city where a keyword was found. */
package com.baidu.mapapi.search;

public class MKCityListInfo {
	public String city;
}
