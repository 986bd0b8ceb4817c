/* Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by the registries here): the HTTP status code and parsed body of one request. */
package com.yanzhenjie.nohttp.rest;

public class Response<T> {

	private final int responseCode;
	private final T result;

	public Response(int responseCode, T result) {
		this.responseCode = responseCode;
		this.result = result;
	}

	public int responseCode() {
		return responseCode;
	}

	public T get() {
		return result;
	}
}
