/*
 * Stand-in for NoHttp (com.yanzhenjie.nohttp, not served by the registries here): one HTTP request sent with
 * java.net.HttpURLConnection. GET puts the parameters in the query; POST sends them as a form, or as
 * multipart/form-data when one of them is a FileBinary.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Request<T> {

	private final String url;
	private final RequestMethod method;
	private final Map<String, Object> params = new LinkedHashMap<>();

	public Request(String url, RequestMethod method) {
		this.url = url;
		this.method = method;
	}

	/**
	 * Adding a key again replaces its earlier value in this stub, unlike NoHttp, whose add keeps
	 * every value given under the same key.
	 */
	public Request<T> add(String key, Object value) {
		params.put(key, value);
		return this;
	}

	/** Nothing in the app cancels a request, so the sign is not kept. */
	public void setCancelSign(Object sign) {
	}

	protected abstract T parseResponse(byte[] body);

	Response<T> execute() throws IOException {
		StringBuilder form = new StringBuilder();
		boolean multipart = false;
		for (Map.Entry<String, Object> param : params.entrySet()) {
			if (param.getValue() instanceof FileBinary) {
				multipart = true;
				continue;
			}
			form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		String target = url;
		if (method == RequestMethod.GET && form.length() > 0) {
			target += (url.endsWith("?") ? "" : url.contains("?") ? "&" : "?") + form;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		connection.setRequestMethod(method.name());
		if (method == RequestMethod.POST) {
			connection.setDoOutput(true);
			String boundary = "nohttp" + System.nanoTime();
			connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
					: "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				if (multipart) {
					writeParts(out, boundary);
				} else {
					out.write(form.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
		}
		int code = connection.getResponseCode();
		try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
			return new Response<>(code, parseResponse(in == null ? new byte[0] : in.readAllBytes()));
		}
	}

	private void writeParts(OutputStream out, String boundary) throws IOException {
		for (Map.Entry<String, Object> param : params.entrySet()) {
			Object value = param.getValue();
			String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
			byte[] body;
			if (value instanceof FileBinary) {
				head += "; filename=\"" + ((FileBinary) value).getFile().getName()
						+ "\"\r\nContent-Type: application/octet-stream";
				body = Files.readAllBytes(((FileBinary) value).getFile().toPath());
			} else {
				body = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
			}
			out.write((head + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(body);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}
}
