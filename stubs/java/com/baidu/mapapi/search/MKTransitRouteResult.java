/* Stand-in for Baidu's search SDK: a transit route search's answer (this stand-in gives none). */
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
