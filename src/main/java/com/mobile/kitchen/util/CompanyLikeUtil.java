/*
 * Stores a like flag for each company id in one private preferences file, and unknown ids read as
 * false. String.valueOf turns a null id into the key "null".
 */
package com.mobile.kitchen.util;

import android.content.Context;

/**
 * 按企业保存点赞状态
 */
public class CompanyLikeUtil {

	private static final String PREFS = "company_like";

	public static boolean getCompanyLike(Context context, String companyId) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(String.valueOf(companyId), false);
	}

	public static void saveCompanyLike(Context context, String companyId, boolean isLike) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(companyId), isLike).apply();
	}
}
