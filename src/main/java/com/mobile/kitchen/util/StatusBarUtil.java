/*
 * Sets the status bar colour and turns on the light status bar flag; the flag is OR-ed in, so
 * system UI flags already set stay on.
 */
package com.mobile.kitchen.util;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏颜色与浅色模式
 */
public class StatusBarUtil {

	public static void setStatusBarColor(Activity activity, int color) {
		activity.getWindow().setStatusBarColor(color);
	}

	/**
	 * 状态栏浅色模式：深色图标
	 */
	public static void StatusBarLightMode(Activity activity) {
		View decorView = activity.getWindow().getDecorView();
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
	}
}
