/*
 * Follows the company screen into the screens it starts: the map, picture preview, full evaluation
 * and daily check lists, login prompts, complaint and evaluation. A tap becomes a running activity
 * by taking the intent Robolectric recorded, checking its target class and building that class
 * from the same intent. Asynchronous results are awaited by polling through waitUntil, and sent
 * data is checked against the records the local server keeps.
 */
package com.mobile.kitchen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.util.ConverterLocation;
import com.mobile.kitchen.view.login.LoginController;
import com.mobile.kitchen.view.people.PicturePreviewActivity;
import com.mobile.kitchen.view.publicclient.MfrmCompanyInfoMapController;
import com.mobile.kitchen.view.publicclient.MfrmEvaluationListController;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;
import com.mobile.kitchen.view.publicclient.MfrmUserEvalController;
import com.mobile.kitchen.view.publicclient.MfrmUserReportController;
import com.mobile.kitchen.view.publicclient.dailymanager.DailyInfoController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends ServerPhone {

	/** Taps a control of the loaded company screen and opens the screen it starts. */
	private <T extends Activity> T follow(MfrmPublicCompanyInfoController screen, int id, Class<T> type) {
		click(screen, id);
		return started(screen, type);
	}

	private static <T extends Activity> T started(Activity from, Class<T> type) {
		// Takes the next recorded start request; if the tap started nothing, getComponent fails on
		// null, and the assert fails if a different screen was started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup drives the new activity through create, start and resume, so its views and first
		// requests exist before the test reads them.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static int rows(Activity screen) {
		// Both list screens use a layout whose list has the id list, so this counts their rows.
		return ((ListView) screen.findViewById(R.id.list)).getCount();
	}

	@Test
	public void locationScreenShowsWhereTheCompanyIs() {
		loginAs("zhangsan", "pass1001");
		MfrmCompanyInfoMapController map = follow(openLoaded("c-1"), R.id.company_address, MfrmCompanyInfoMapController.class);
		// The expected coordinates come from ConverterLocation.translateGPS applied to the raw
		// latitude and longitude, then printed with six decimals.
		LatLng latLng = ConverterLocation.translateGPS(32.0287, 118.7809);
		assertEquals(String.format("城南小厨\n地址：南京市秦淮区中华路18号\n坐标：%.6f, %.6f", latLng.latitude, latLng.longitude),
				text(map, R.id.map_info));
	}

	@Test
	public void pictureOpensLargeAndMovesToTheOthersOfItsGroup() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		((ViewGroup) screen.findViewById(R.id.company_zzzm_images)).getChildAt(1).performClick();
		PicturePreviewActivity preview = started(screen, PicturePreviewActivity.class);
		assertEquals("2/3", text(preview, R.id.preview_index));
		click(preview, R.id.preview_image);
		assertEquals("3/3", text(preview, R.id.preview_index));
	}

	@Test
	public void allEvaluationsAndDailyChecksAreListed() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		MfrmEvaluationListController evaluations = follow(screen, R.id.company_more_evaluation, MfrmEvaluationListController.class);
		// Rows appear only after a reply, so the counts are polled: three evaluations and two
		// daily checks for c-1.
		waitUntil(() -> rows(evaluations) == 3);
		DailyInfoController checks = follow(screen, R.id.company_more_check, DailyInfoController.class);
		waitUntil(() -> rows(checks) == 2);
		// The first check row holds the time and the result on two lines, in the form
		// DailyInfoController builds.
		assertEquals("2026-12-15\n合格", ((ListView) checks.findViewById(R.id.list)).getItemAtPosition(0));
	}

	@Test
	public void touristIsAskedToLogInThenGoesThroughOnceLoggedIn() {
		// With nobody logged in, the complaint control opens a dialog whose button offers to log
		// in.
		click(open("c-1"), R.id.company_report);
		assertEquals(string(R.string.goto_login), ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit)).getText());
		// This second account is still prompted for both complaint and evaluation, and confirming
		// starts LoginController with jumpToLogin set to 4.
		loginAs("admin", "PUBLIC_LOGIN_PASSWORD_PLACEHOLDER");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		for (int control : new int[] {R.id.company_report, R.id.company_eval}) {
			click(screen, control);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(string(R.string.goto_login), ((android.widget.TextView) dialog.findViewById(R.id.dialog_submit)).getText());
			dialog.findViewById(R.id.dialog_submit).performClick();
			assertEquals(4, started(screen, LoginController.class).getIntent().getIntExtra("jumpToLogin", 0));
		}
		loginAs("zhangsan", "pass1001");
		// Pausing and resuming lets the screen pick up the new public login, after which the
		// evaluation control opens the evaluation screen directly.
		screenController.pause().resume();
		follow(screen, R.id.company_eval, MfrmUserEvalController.class);
	}

	@Test
	public void publicUserReportCarriesTheCapturedPicture() throws Exception {
		MfrmPublicCompanyInfoController screen = playing("zhangsan", "pass1001");
		// The complaint sends AppMacro.ADDRESS as it stands at tap time, so this waits until it
		// has been filled.
		waitUntil(() -> !AppMacro.ADDRESS.isEmpty());
		MfrmUserReportController report = follow(screen, R.id.company_report, MfrmUserReportController.class);
		click(report, R.id.report_send);
		assertEquals(string(R.string.report_content_empty), toast());
		type(report, R.id.report_content, "有人没戴帽子");
		click(report, R.id.report_send);
		waitUntil(report::isFinishing);
		// The server records each complaint's fields, and the file part must equal the bytes of
		// the picture whose path was passed in imgUrl.
		Map<String, Object> sent = server.reports.get(0);
		assertEquals("c-1", sent.get("enterpriseId"));
		assertEquals("有人没戴帽子", sent.get("content"));
		assertEquals(AppMacro.ADDRESS, sent.get("address"));
		assertArrayEquals(Files.readAllBytes(Paths.get(report.getIntent().getStringExtra("imgUrl"))), (byte[]) sent.get("file"));
	}

	@Test
	public void evaluationIsRefusedWhereNotOpenAndShownOnceSent() {
		loginAs("zhangsan", "pass1001");
		// c-2 does not allow evaluations, so the control only shows a toast.
		click(openLoaded("c-2"), R.id.company_eval);
		assertEquals(string(R.string.no_open_publish), toast());
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		MfrmUserEvalController eval = follow(screen, R.id.company_eval, MfrmUserEvalController.class);
		type(eval, R.id.eval_content, "很干净");
		click(eval, R.id.eval_send);
		waitUntil(eval::isFinishing);
		screenController.pause().resume();
		// A resume reloads the scores after the new evaluation, moving the overall score from 3.9
		// to 4.2, and the new text must head the list.
		waitUntil(() -> text(screen, R.id.company_score).startsWith("综合 4.2"));
		ViewGroup list = screen.findViewById(R.id.company_evaluation_list);
		waitUntil(() -> String.valueOf(((android.widget.TextView) list.getChildAt(0)).getText()).endsWith("很干净"));
	}
}
