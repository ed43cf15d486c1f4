/* Stand-in for Baidu's map SDK: a place of the base map (this stand-in has none to tap). */
package com.baidu.mapapi.map;

public class MapPoi {
}
