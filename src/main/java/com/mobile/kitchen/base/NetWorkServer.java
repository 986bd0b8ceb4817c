/*
 * Lazily created singleton that holds one request queue. Each add passes the what code, request
 * and listener straight to it, and the listener gets the what code back.
 */
package com.mobile.kitchen.base;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 网络请求：所有请求进入同一个队列
 */
public class NetWorkServer {

	private static NetWorkServer instance;
	private final RequestQueue requestQueue = new RequestQueue();

	public static synchronized NetWorkServer getInstance() {
		if (instance == null) {
			instance = new NetWorkServer();
		}
		return instance;
	}

	public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
		requestQueue.add(what, request, listener);
	}
}
