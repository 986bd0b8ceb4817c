/*
 * Progress bar that is shown or hidden through two helpers; hiding uses GONE, so it takes no
 * layout space while hidden.
 */
package com.mobile.kitchen.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的圆形进度条
 */
public class CircleProgressBarView extends ProgressBar {

	public CircleProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showProgressBar() {
		setVisibility(VISIBLE);
	}

	public void hideProgressBar() {
		setVisibility(GONE);
	}
}
