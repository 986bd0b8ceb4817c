/*
 * Exercises the company screen's video area: channel taps, the play button, the SD/HD stream
 * toggle, full screen and pause. Each test gets a logged-in screen through inherited helpers
 * (loginAs then openLoaded, or playing for one already playing) and acts by clicks. It then checks
 * view texts, visibility, the latest toast and the per-user play count that VideoPlayUtils keeps,
 * polling asynchronous results with waitUntil.
 */
package com.mobile.kitchen;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import com.mobile.kitchen.util.DateUtils;
import com.mobile.kitchen.util.VideoPlayUtils;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoTest extends ServerPhone {

	/**
	 * Clicks the row at position index of company_video_list; an index past the last row makes
	 * getChildAt return null and the click throw NullPointerException.
	 */
	private static void tapChannel(MfrmPublicCompanyInfoController screen, int index) {
		((android.view.ViewGroup) screen.findViewById(R.id.company_video_list)).getChildAt(index).performClick();
	}

	private static int visibility(MfrmPublicCompanyInfoController screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	@Test
	public void playReachesPlayingAndCountsForTheUser() {
		MfrmPublicCompanyInfoController screen = playing("zhangsan", "pass1001");
		assertEquals("", text(screen, R.id.company_video_message));
		assertEquals(string(R.string.stream_sd), text(screen, R.id.company_video_stream));
		assertEquals(View.GONE, visibility(screen, R.id.company_video_play));
		assertEquals(1, VideoPlayUtils.getVideoPlayCurCount(screen, "u-1001"));
	}

	@Test
	public void offlineAndForbiddenChannelsAreRefusedButARegulatorPlays() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		// The offline refusal is read without waiting, so it must already be shown by the time the
		// click returns.
		tapChannel(screen, 1);
		assertEquals(string(R.string.device_is_offonline), toast());
		tapChannel(screen, 2);
		waitUntil(() -> text(screen, R.id.company_video_message).equals(string(R.string.no_permission)));
		// Same channel, new user, fresh screen: the stream label getting text shows that the
		// regulator's play started.
		loginAs("jianguan", "pass2001");
		MfrmPublicCompanyInfoController regulator = openLoaded("c-1");
		tapChannel(regulator, 2);
		waitUntil(() -> text(regulator, R.id.company_video_stream).length() > 0);
	}

	@Test
	public void dailyMaximumRefusesAPlay() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		// Today's date is stored with the count so that the count is taken as today's; at the
		// maximum, one more tap on play is refused and the button stays shown.
		VideoPlayUtils.savePublicVideoPlayDate(screen, DateUtils.format(new Date(), "yyyy-MM-dd"));
		VideoPlayUtils.saveVideoPlayCurCount(screen, VideoPlayUtils.getVideoPlayMaxCount(screen), "u-1001");
		click(screen, R.id.company_video_play);
		assertEquals(string(R.string.company_video_paly_max_count), toast());
		assertEquals(View.VISIBLE, visibility(screen, R.id.company_video_play));
	}

	@Test
	public void playTimeLimitStopsTheVideo() {
		// commit writes synchronously, so the one-second limit is in place before the screen reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences(VideoPlayUtils.PREFS, 0).edit()
				.putInt(VideoPlayUtils.KEY_MAX_DURATION, 1).commit();
		MfrmPublicCompanyInfoController screen = playing("zhangsan", "pass1001");
		// String.valueOf turns a missing toast (null) into "null", so polling before any toast
		// appears does not throw.
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("1秒"));
		assertEquals(View.VISIBLE, visibility(screen, R.id.company_video_play));
		assertNull(screen.catchCapture());
	}

	@Test
	public void streamSwitchesBetweenHdAndSd() {
		MfrmPublicCompanyInfoController screen = playing("zhangsan", "pass1001");
		click(screen, R.id.company_video_stream);
		waitUntil(() -> text(screen, R.id.company_video_stream).equals(string(R.string.stream_hd)));
		assertEquals(string(R.string.has_change_to_hd), toast());
		click(screen, R.id.company_video_stream);
		waitUntil(() -> text(screen, R.id.company_video_stream).equals(string(R.string.stream_sd)));
		// Switching streams twice leaves the count at 1, so a switch is not counted as a new play.
		assertEquals(1, VideoPlayUtils.getVideoPlayCurCount(screen, "u-1001"));
	}

	@Test
	public void fullScreenByButtonAndRotationThenBackKey() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		click(screen, R.id.company_video_full_screen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		assertEquals(View.GONE, visibility(screen, R.id.company_content));
		// Adding the land qualifier and pushing a configuration change reproduces the device
		// rotating after the orientation request.
		RuntimeEnvironment.setQualifiers("+land");
		screenController.configurationChange();
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
		assertEquals(View.VISIBLE, visibility(screen, R.id.company_content));
	}

	@Test
	public void pauseReleasesThePlayAndTheLogOn() throws Exception {
		MfrmPublicCompanyInfoController screen = playing("zhangsan", "pass1001");
		screenController.pause();
		assertNull(screen.catchCapture());
		// logonFd is private, so it is read by reflection; the stub SDK hands out handles from 1
		// upward, so -1 means the log-on was released.
		java.lang.reflect.Field logonFd = MfrmPublicCompanyInfoController.class.getDeclaredField("logonFd");
		logonFd.setAccessible(true);
		assertEquals(-1, logonFd.getInt(screen));
		assertEquals(View.VISIBLE, visibility(screen, R.id.company_video_play));
	}
}
