/*
 * Error logging under one fixed tag.
 */
package com.mobile.kitchen.util;

import android.util.Log;

/**
 * 日志
 */
public class L {

	private static final String TAG = "kitchen";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
