/*
 * Applies the same lifecycle hooks as BaseActivity to the support-library FragmentActivity.
 * Registration with BaseAppSettings spans onCreate to onDestroy, and StatisticsUtil hears of each
 * resume and pause.
 */
package com.obmelix.lib.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.obmelix.lib.BaseAppSettings;
import com.obmelix.lib.utils.StatisticsUtil;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseAppSettings.addActivity(this);
		super.onCreate(savedInstanceState);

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
		// The pause report comes before super.onPause, the reverse of onResume's order, so both
		// reports nest inside the framework's own lifecycle calls.
		StatisticsUtil.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseAppSettings.delActivity(this);
	}

}
