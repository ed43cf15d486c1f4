/*
 * Base activity that registers itself with BaseAppSettings on creation and unregisters on
 * destruction, reports resume and pause to StatisticsUtil, and requests hardware acceleration on
 * Honeycomb or later.
 */
package com.obmelix.lib.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.obmelix.lib.BaseAppSettings;
import com.obmelix.lib.utils.StatisticsUtil;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseAppSettings.addActivity(this);
		super.onCreate(savedInstanceState);
		
		 // The hardware-accelerated window flag only exists from API level 11, so older devices
		 // skip it.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			 getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);	 
		 }
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtil.onResume(this);
	}



	@Override
	protected void onPause() {
		StatisticsUtil.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseAppSettings.delActivity(this);
	}

}
