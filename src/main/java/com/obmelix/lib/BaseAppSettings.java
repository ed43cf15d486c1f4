/*
 * Keeps a static list of live activities that callers add to and remove from themselves.
 */
package com.obmelix.lib;

import android.app.Activity;

import java.util.ArrayList;

public class BaseAppSettings {
	// 存活的Activity
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void delActivity(Activity activity) {
		// Removes one matching entry; an activity added twice stays listed once.
		activities.remove(activity);
	}
}
