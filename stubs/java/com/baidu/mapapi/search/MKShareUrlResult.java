/* Stand-in for Baidu's search SDK: a share link's answer (this stand-in gives none). */
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
