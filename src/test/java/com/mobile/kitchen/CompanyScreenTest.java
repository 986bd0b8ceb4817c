/*
 * Checks login and the public company screen end to end against the local server started by
 * ServerPhone. Each test logs in through the real login screen, then opens the company screen with
 * an id the server's data file answers for. It waits for the asynchronous replies before reading
 * text, child counts and visibility from the views. c-1 serves as a fully filled company, c-2 as
 * one without evaluations or daily pictures, and c-9 as one the server does not know.
 */
package com.mobile.kitchen;

import android.view.View;

import com.mobile.kitchen.base.MyApplication;
import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.view.login.LoginController;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;
import com.mobile.kitchen.vo.User;
import com.yanzhenjie.nohttp.rest.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyScreenTest extends ServerPhone {

	@Test
	public void appPathsComeFromTheApplication() {
		// The application singleton must be the very instance Robolectric created, and APP_PATH
		// must end with the package name between slashes.
		assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
		assertTrue(AppMacro.APP_PATH.endsWith("/" + MyApplication.getInstance().getPackageName() + "/"));
	}

	@Test
	public void loginKeepsTheUserAndTheServer() {
		LoginController login = login("zhangsan", "pass1001");
		// Login finishes only after the server answers, so the test polls until the screen is
		// finishing.
		waitUntil(login::isFinishing);
		User user = LoginUtils.getUserInfo(login);
		assertEquals("u-1001", user.getUserID());
		assertEquals(AppMacro.USER_ROLE_PUBLIC, user.getRoleType());
		assertEquals("127.0.0.1", user.getServerIp());
		assertEquals(server.getPort(), user.getServerPort());
		assertEquals("cms-1", user.getStrCmsId());
		assertEquals(9000, user.getCmsPort());
		// Login also leaves the typed port in the static AppURL.DEFUALT_PORT.
		assertEquals(server.getPort(), AppURL.DEFUALT_PORT);
	}

	@Test
	public void loginRefusesAnEmptyFieldAndAWrongPassword() {
		LoginController login = login("zhangsan", "");
		// An empty password is refused before any request is made, so the toast is already there
		// once the main looper has run.
		assertEquals(string(R.string.login_input_empty), toast());
		type(login, R.id.login_password, "wrong");
		click(login, R.id.login_button);
		// A wrong password needs a round trip to the server, so this waits for the toast instead
		// of reading it at once.
		waitForToast(R.string.login_failed);
		assertNull(LoginUtils.getUserInfo(login));
		assertFalse(login.isFinishing());
	}

	@Test
	public void screenShowsCompanyScoresEvaluationsAndAddress() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		assertEquals("城南小厨", text(screen, R.id.company_caption));
		assertEquals("地址：南京市秦淮区中华路18号", text(screen, R.id.company_address));
		assertEquals("电话：025-84561234", text(screen, R.id.company_phone));
		assertEquals("食品安全负责人：李卫", text(screen, R.id.company_leader));
		assertEquals("最新检查：2026-12-15", text(screen, R.id.company_check_date));
		assertEquals("星级：4", text(screen, R.id.company_star));
		// Child counts follow the server's data for c-1: three video channels, and the stated
		// number of pictures in each picture group.
		assertEquals(3, children(screen, R.id.company_video_list));
		assertEquals(2, children(screen, R.id.company_rcjc_images));
		assertEquals(1, children(screen, R.id.company_ryjkz_images));
		assertEquals(3, children(screen, R.id.company_zzzm_images));
		assertEquals(1, children(screen, R.id.company_lhdj_images));
		assertEquals(View.GONE, screen.findViewById(R.id.company_progress).getVisibility());
		// Each of the four scores is shown with one decimal.
		assertEquals("综合 3.9 环境 4.0 菜品 4.0 服务 3.7", text(screen, R.id.company_score));
		assertEquals(2, children(screen, R.id.company_evaluation_list));
		// The address is resolved in the background, so the test polls the shared static until it
		// holds the expected place text.
		waitUntil(() -> AppMacro.ADDRESS.equals("几内亚湾（坐标原点）"));
	}

	@Test
	public void companyWithoutEvaluationsOrDailyPicturesShowsNoneYet() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-2");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.company_no_evaluation).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.company_more_check).getVisibility());
		assertEquals(1, children(screen, R.id.company_rcjc_images));
		// performClick runs the listener even on a GONE view, so this checks that the screen
		// itself starts nothing when there are no daily checks.
		click(screen, R.id.company_more_check);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void answersWithoutChannelsResultOrScoreAreShown() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-2");
		// Replies are fed straight into onSucceed with the request codes the screen dispatches on;
		// each reply lacks fields a full reply has, and the screen must still update the caption
		// and show one evaluation row without throwing.
		screen.onSucceed(1, new Response<>(200, "{\"ret\":0,\"content\":{\"restaurantCaption\":\"无摄像头\"}}"));
		screen.onSucceed(2, new Response<>(200, "{\"status\":101}"));
		screen.onSucceed(4, new Response<>(200, "{\"ret\":0,\"content\":{\"evaluateList\":[{\"userName\":\"x\"}]}}"));
		assertEquals("无摄像头", text(screen, R.id.company_caption));
		assertEquals(1, children(screen, R.id.company_evaluation_list));
	}

	@Test
	public void unknownCompanyShowsTheFailure() {
		loginAs("zhangsan", "pass1001");
		open("c-9");
		waitForToast(R.string.company_get_info_failed);
	}

	@Test
	public void backLeavesTheScreen() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = open("c-1");
		click(screen, R.id.company_back);
		assertTrue(screen.isFinishing());
	}
}
