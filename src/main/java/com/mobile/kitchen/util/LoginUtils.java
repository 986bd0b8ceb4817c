/*
 * Saves the logged-in user's id, name, role, and server and CMS addresses to a private preferences
 * file, and rebuilds a User from it. Both methods must use the same keys, so a key renamed in one
 * must also change in the other.
 */
package com.mobile.kitchen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.vo.User;

/**
 * 保存登录用户
 */
public class LoginUtils {

	private static final String PREFS = "login_user";

	/**
	 * 登录过的用户，未登录时为 null
	 */
	public static User getUserInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// The presence of userId marks a saved login. Other missing fields fall back to empty
		// text, port 0 or the no-role value.
		if (!prefs.contains("userId")) {
			return null;
		}
		User user = new User();
		user.setUserID(prefs.getString("userId", ""));
		user.setUserName(prefs.getString("userName", ""));
		user.setRoleType(prefs.getInt("roleType", AppMacro.USER_ROLE_NO));
		user.setServerIp(prefs.getString("serverIp", ""));
		user.setServerPort(prefs.getInt("serverPort", 0));
		user.setStrCmsId(prefs.getString("cmsId", ""));
		user.setServerTrueIp(prefs.getString("cmsIp", ""));
		user.setCmsPort(prefs.getInt("cmsPort", 0));
		return user;
	}

	public static void saveUserInfo(Context context, User user) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("userId", user.getUserID())
				.putString("userName", user.getUserName())
				.putInt("roleType", user.getRoleType())
				.putString("serverIp", user.getServerIp())
				.putInt("serverPort", user.getServerPort())
				.putString("cmsId", user.getStrCmsId())
				.putString("cmsIp", user.getServerTrueIp())
				.putInt("cmsPort", user.getCmsPort())
				.apply();
	}
}
