package com.mobile.kitchen.util;

/**
 * 输入校验
 */
public class CheckInput {

	/**
	 * 电话号码：手机 11 位，座机 7 到 12 位数字（可带区号横线）
	 */
	public static boolean checkPhoneLength(String phone) {
		String digits = phone.replace("-", "");
		return digits.matches("\\d{7,12}");
	}
}
