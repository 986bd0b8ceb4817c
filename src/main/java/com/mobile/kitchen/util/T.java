/*
 * Short toasts from a string resource id or from plain text.
 */
package com.mobile.kitchen.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class T {

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
