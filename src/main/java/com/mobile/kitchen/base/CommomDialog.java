/*
 * Confirmation dialog whose layout is inflated in onCreate, with the title and positive-button
 * text set after that. Either button closes it, but only the submit button notifies the listener.
 */
package com.mobile.kitchen.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mobile.kitchen.R;

/**
 * 通用确认对话框：标题、取消、确定
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

	public interface OnCloseListener {
		void onClick(Dialog dialog);
	}

	private TextView titleTxt;
	private TextView submitTxt;
	private OnCloseListener listener;

	public CommomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_commom);
		titleTxt = findViewById(R.id.dialog_title);
		submitTxt = findViewById(R.id.dialog_submit);
		submitTxt.setOnClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	/**
	 * The text views exist only after onCreate, which runs on the first show() or create(). This
	 * method and setPositiveButton therefore have to be called after that point.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleTxt.setText(title);
	}

	public void setPositiveButton(String name) {
		submitTxt.setText(name);
	}

	public void setListener(OnCloseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == submitTxt && listener != null) {
			listener.onClick(this);
		}
		dismiss();
	}
}
