/*
 * Application subclass that stores itself in a static field when created, so getInstance returns
 * null until onCreate has run.
 */
package com.mobile.kitchen.base;

import android.app.Application;

/**
 * 应用入口，AppMacro 的存储路径由此实例计算
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
