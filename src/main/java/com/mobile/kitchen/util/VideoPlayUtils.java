/*
 * Keeps the public video playback limits in one private preferences file: the stored play date, a
 * play count per user, the daily maximum count and the longest duration. The last two default to
 * 10 plays and 300 when never written, and only the date and the counts are written here.
 */
package com.mobile.kitchen.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公众播放视频的限制：当天日期、每个用户的播放次数、每天最大次数、最长播放秒数
 */
public class VideoPlayUtils {

	public static final String PREFS = "video_play";
	public static final String KEY_MAX_COUNT = "maxCount";
	public static final String KEY_MAX_DURATION = "maxDuration";
	private static final int DEFAULT_MAX_COUNT = 10;
	private static final int DEFAULT_MAX_DURATION = 300;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static String getPublicVideoPlayDate(Context context) {
		return prefs(context).getString("date", "");
	}

	public static void savePublicVideoPlayDate(Context context, String date) {
		prefs(context).edit().putString("date", date).apply();
	}

	public static int getVideoPlayCurCount(Context context, String userId) {
		// Each user's count has its own key, count_ followed by the id, and starts at 0.
		return prefs(context).getInt("count_" + userId, 0);
	}

	public static void saveVideoPlayCurCount(Context context, int count, String userId) {
		prefs(context).edit().putInt("count_" + userId, count).apply();
	}

	public static int getVideoPlayMaxCount(Context context) {
		return prefs(context).getInt(KEY_MAX_COUNT, DEFAULT_MAX_COUNT);
	}

	public static int getVideoPlayMaxDuration(Context context) {
		return prefs(context).getInt(KEY_MAX_DURATION, DEFAULT_MAX_DURATION);
	}
}
