/*
 * Converts a GPS position to map coordinates in one pass. A NaN value, or a point outside a fixed
 * latitude/longitude box, comes back unchanged. Other points get offsets built from polynomials
 * and the wave sums, scaled to degrees through the curvature terms, then a small polar rotation
 * and shift.
 */
package com.mobile.kitchen.util;

import com.baidu.mapapi.model.LatLng;

/**
 * GPS（WGS-84）坐标转换为地图坐标（先转 GCJ-02，再转 BD-09）
 */
public class ConverterLocation {

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static LatLng translateGPS(double latitude, double longitude) {
		if (Double.isNaN(latitude) || Double.isNaN(longitude)
				|| longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271) {
			return new LatLng(latitude, longitude); // 国外不偏移
		}
		// Offsets depend on the distance from 105 E, 35 N; for example, 39.9 N, 116.4 E gives x =
		// 11.4 and y = 4.9.
		double x = longitude - 105.0;
		double y = latitude - 35.0;
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
				+ wave(x, y * Math.PI, 160.0, 320.0, y * Math.PI / 12.0, y * Math.PI / 30.0);
		double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
				+ wave(x, x * Math.PI, 150.0, 300.0, x * Math.PI / 12.0, x * Math.PI / 30.0);
		double radLat = latitude / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// magic and sqrtMagic scale the offsets by latitude, so the same dLat and dLng move the
		// point by different amounts at different latitudes.
		double gcjLat = latitude + (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		double gcjLng = longitude + (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		// z and theta are the radius and angle of the intermediate point, each nudged slightly
		// before being turned back into latitude and longitude.
		double z = Math.sqrt(gcjLng * gcjLng + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
		double theta = Math.atan2(gcjLat, gcjLng) + 0.000003 * Math.cos(gcjLng * X_PI);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	private static double wave(double x, double a, double c1, double c2, double b1, double b2) {
		return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0
				+ (20.0 * Math.sin(a) + 40.0 * Math.sin(a / 3.0)) * 2.0 / 3.0
				+ (c1 * Math.sin(b1) + c2 * Math.sin(b2)) * 2.0 / 3.0;
	}
}
