/*
 * Returns the telephony device id, falling back to ANDROID_ID when the call is refused for a
 * missing permission or returns null or empty text.
 */
package com.mobile.kitchen.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 手机标识
 */
public class PhoneUtil {

	/**
	 * 手机的设备号，取不到时用 ANDROID_ID
	 */
	public static String getIMEINormale(Context context) {
		String id = null;
		try {
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			L.e("no device id: " + e.getMessage());
		}
		if (id == null || id.isEmpty()) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}
}
