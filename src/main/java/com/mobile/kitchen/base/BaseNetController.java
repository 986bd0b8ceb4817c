/*
 * Base activity for pages that send requests through the shared queue. It answers every failed
 * request with a network-error toast, and it has a helper that closes the page when the reply's
 * ret field is 0.
 */
package com.mobile.kitchen.base;

import com.mobile.kitchen.R;
import com.mobile.kitchen.util.T;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送网络请求的页面基类：请求失败时提示网络错误
 */
public abstract class BaseNetController extends BaseController implements OnResponseListener<String> {

	@Override
	public void onStart(int what) {
	}

	@Override
	public void onFailed(int what, Response<String> response) {
		T.showShort(this, R.string.network_error);
	}

	@Override
	public void onFinish(int what) {
	}

	/**
	 * 提交成功（ret 为 0）时提示并关闭页面，否则提示失败
	 */
	protected void finishOnSuccess(Response<String> response, int successId, int failedId) {
		try {
			// A missing ret reads as -1, so the reply is treated as a failure, the same as a reply
			// that does not parse.
			if (new JSONObject(response.get()).optInt("ret", -1) == 0) {
				T.showShort(this, successId);
				finish();
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		T.showShort(this, failedId);
	}
}
