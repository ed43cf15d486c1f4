/*
 * Turns on window hardware acceleration only on Honeycomb or later, where that window flag exists;
 * on older versions the call does nothing.
 */
package cn.com.vellera.hangzhou.Utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class Utils {

	/**
	 * 开启硬件加速
	 */
	public static void enableHardwareAccelerated(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}
}
