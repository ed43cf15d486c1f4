/* Stand-in for Baidu's search SDK: one suggested keyword. */
package com.baidu.mapapi.search;

public class MKSuggestionInfo {
	public String key;
}
