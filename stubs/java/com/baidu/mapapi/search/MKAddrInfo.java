/* Stand-in for Baidu's search SDK: an address search's answer (this stand-in gives none). */
package com.baidu.mapapi.search;

public class MKAddrInfo {
}
