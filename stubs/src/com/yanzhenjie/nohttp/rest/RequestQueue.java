/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by the registries here): sends each request on a worker
 * thread and delivers onStart, then onSucceed (any HTTP status) or onFailed (no answer), then onFinish, on the
 * main thread.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService workers = Executors.newFixedThreadPool(3, runnable -> {
		Thread thread = new Thread(runnable, "nohttp");
		thread.setDaemon(true);
		return thread;
	});

	public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
		mainHandler.post(() -> listener.onStart(what));
		workers.execute(() -> {
			Response<T> response;
			boolean succeed = true;
			try {
				response = request.execute();
			} catch (IOException e) {
				response = new Response<>(-1, null);
				succeed = false;
			}
			final Response<T> result = response;
			final boolean ok = succeed;
			mainHandler.post(() -> {
				if (ok) {
					listener.onSucceed(what, result);
				} else {
					listener.onFailed(what, result);
				}
				listener.onFinish(what);
			});
		});
	}
}
