/*
 * Thin wrappers that send info and error lines to logcat under one fixed tag.
 */
package cn.com.vellera.hangzhou.Utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "hangzhou";

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
