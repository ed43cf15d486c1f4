/*
 * Stand-in for Baidu's navigation SDK's navigator, a device screen: a plain view that names the
 * start and the destination of the Bundle that launchNavigator gave.
 */
package com.baidu.navisdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class NavigatorView extends TextView {
	public NavigatorView(Context context, Bundle params) {
		super(context);
		setText(params.getString("startName") + " → " + params.getString("endName"));
	}
}
