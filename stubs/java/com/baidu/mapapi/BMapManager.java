/* Stand-in for Baidu's map SDK: the manager that map views and searches are registered with. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}
}
