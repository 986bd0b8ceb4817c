/*
 * Base class for the Robolectric tests. For each test it runs an HTTP server fed from a data file,
 * and it offers the taps, typing and waits a user's session needs. Screens run on the main looper
 * while network replies arrive from other threads, so every wait idles the looper between checks.
 * Tests log in through the real LoginController and then open the company screen, whose controller
 * is kept for lifecycle calls such as pause and resume.
 */
package com.mobile.kitchen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.view.login.LoginController;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;
import com.mobile.kitchen.vo.CompanyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server on a free loopback port, and the steps a user takes on the phone. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerPhone {

	/**
	 * Recreated before each test and stopped after it, so no server-side state carries over from
	 * one test to the next.
	 */
	protected PlatformServer server;
	protected ActivityController<MfrmPublicCompanyInfoController> screenController;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which getPort then reports to the login steps
		// and the proxy settings.
		server = new PlatformServer(0, Paths.get("stubs/data/platform.tsv"));
		// Java's http.proxyHost and http.proxyPort properties route plain HTTP requests through
		// this address, so app requests reach the local server whatever host their URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// ADDRESS is a static that outlives a test, so it is cleared for the tests that wait for
		// it to fill.
		AppMacro.ADDRESS = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected LoginController login(String userName, String password) {
		LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
		type(login, R.id.login_ip, "127.0.0.1");
		type(login, R.id.login_port, String.valueOf(server.getPort()));
		type(login, R.id.login_user_name, userName);
		type(login, R.id.login_password, password);
		// Returns right after the tap; the reply comes later, so callers wait on isFinishing or on
		// a toast.
		click(login, R.id.login_button);
		return login;
	}

	protected void loginAs(String userName, String password) {
		LoginController login = login(userName, password);
		waitUntil(login::isFinishing);
	}

	protected MfrmPublicCompanyInfoController open(String companyId) {
		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.setId(companyId);
		// The company id is passed as its own extra and again inside a CompanyInfo that holds only
		// the id, alongside an empty caption.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MfrmPublicCompanyInfoController.class)
				.putExtra("companyId", companyId).putExtra("caption", "").putExtra("companyInfo", companyInfo);
		// Each call replaces screenController, so pause and resume act on the most recently opened
		// screen.
		screenController = Robolectric.buildActivity(MfrmPublicCompanyInfoController.class, intent).setup();
		return screenController.get();
	}

	/** Opens the screen and waits for the company, the scores and the evaluations. */
	protected MfrmPublicCompanyInfoController openLoaded(String companyId) {
		MfrmPublicCompanyInfoController screen = open(companyId);
		// The screen counts as loaded once caption and score text are set and either an evaluation
		// row exists or the no-evaluation view is visible.
		waitUntil(() -> text(screen, R.id.company_caption).length() > 0 && text(screen, R.id.company_score).length() > 0
				&& (children(screen, R.id.company_evaluation_list) > 0
				|| screen.findViewById(R.id.company_no_evaluation).getVisibility() == View.VISIBLE));
		return screen;
	}

	protected MfrmPublicCompanyInfoController playing(String userName, String password) {
		loginAs(userName, password);
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		click(screen, R.id.company_video_play);
		// Playback counts as started once the stream view shows any text.
		waitUntil(() -> text(screen, R.id.company_video_stream).length() > 0);
		return screen;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	protected static int children(Activity activity, int id) {
		return ((ViewGroup) activity.findViewById(id)).getChildCount();
	}

	protected static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	protected static String toast() {
		// Runs pending main-looper work first, so a toast posted by a click is shown before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void waitForToast(int id) {
		waitUntil(() -> ShadowToast.showedToast(string(id)));
	}

	protected static void waitUntil(BooleanSupplier condition) {
		// Runs up to 400 rounds of idling plus a 25 ms sleep, about ten seconds in all. The
		// condition is checked before each round, so one that is already true costs no sleep, and
		// the final assert reports a timeout.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
