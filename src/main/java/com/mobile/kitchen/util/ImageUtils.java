/*
 * Shows the placeholder at once, then reads the picture on a new thread from an address starting
 * with http or from a local file path. The decoded bitmap is posted back to the main thread, and a
 * null or empty address keeps the placeholder.
 */
package com.mobile.kitchen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.mobile.kitchen.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片加载：网络地址或本地文件，加载前及没有图片时显示占位
 */
public class ImageUtils {

	private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

	public static void show(final ImageView imageView, final String url) {
		imageView.setImageResource(R.color.picture_placeholder);
		if (url == null || url.isEmpty()) {
			return;
		}
		new Thread(() -> {
			try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url)) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					// Views may only be changed on the main thread, hence the post; a bitmap that
					// fails to decode leaves the placeholder in place.
					MAIN_HANDLER.post(() -> imageView.setImageBitmap(bitmap));
				}
			} catch (IOException e) {
				L.e("load picture failed: " + url);
			}
		}).start();
	}
}
