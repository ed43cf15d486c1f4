/*
 * Forwards activity resume and pause to Umeng's MobclickAgent, which needs each resume paired with
 * a pause.
 */
package com.obmelix.lib.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatisticsUtil {

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}
}
