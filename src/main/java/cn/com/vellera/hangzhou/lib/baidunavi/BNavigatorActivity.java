/*
 * Shows a Baidu NavigatorView built from this activity's intent extras, passed unchanged, so the
 * caller decides every navigation parameter.
 */
package cn.com.vellera.hangzhou.lib.baidunavi;

import android.os.Bundle;

import com.baidu.navisdk.NavigatorView;
import com.obmelix.lib.activity.BaseActivity;

/**
 * 导航页面，显示BaiduNaviUtil传来的导航参数
 */
public class BNavigatorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the intent carries no extras, getExtras returns null and that null goes to the view.
		setContentView(new NavigatorView(this, getIntent().getExtras()));
	}
}
