/*
 * Base activity whose onCreate reads intent data through getBundleData before building the page in
 * onCreateFunc, so subclasses can use their extras while setting up views.
 */
package com.mobile.kitchen.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 页面基类：先取 intent 数据，再创建页面
 */
public abstract class BaseController extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBundleData();
		onCreateFunc(savedInstanceState);
	}

	protected abstract void getBundleData();

	protected abstract void onCreateFunc(Bundle savedInstanceState);
}
