/* Stand-in for Baidu's search SDK: a bus line search's answer (this stand-in gives none). */
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
