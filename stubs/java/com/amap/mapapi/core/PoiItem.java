/* Stand-in for AMap's map SDK: a place found by its search (a type only here). */
package com.amap.mapapi.core;

public class PoiItem {
}
