/*
 * Checks the like button, the phone call flow and the contents of the function menus. The like and
 * call tests run on the company screen against the local server. The like state is read from the
 * custom info view and from CompanyLikeUtil, whose stored value outlives the screen. The menu test
 * needs no server and reads WebServiceMacro's lists directly.
 */
package com.mobile.kitchen;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.mobile.kitchen.macro.WebServiceMacro;
import com.mobile.kitchen.util.CompanyLikeUtil;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoView;
import com.mobile.kitchen.vo.FucBlock;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.mobile.kitchen.macro.WebServiceMacro.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LikeCallMenuTest extends ServerPhone {

	private static boolean liked(MfrmPublicCompanyInfoController screen) {
		// Reads the like state straight from the custom info view rather than from its image.
		return ((MfrmPublicCompanyInfoView) screen.findViewById(R.id.activity_public_company_info_view)).getLikeState();
	}

	@Test
	public void likeIsSentKeptAndShownOnANewScreen() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		click(screen, R.id.company_like);
		// Polls until the like is stored for c-1; a fresh screen for the same company must then
		// start in the liked state.
		waitUntil(() -> CompanyLikeUtil.getCompanyLike(screen, "c-1"));
		assertTrue(liked(open("c-1")));
	}

	@Test
	public void secondTapWithinTwoSecondsIsRefused() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		click(screen, R.id.company_like);
		// Both taps happen at once, so the second is refused with the tips toast and the first
		// like stands.
		click(screen, R.id.company_like);
		assertEquals(string(R.string.company_info_like_tips), toast());
		assertTrue(liked(screen));
	}

	@Test
	public void refusedLikeShowsTheErrorAndClearsTheImage() {
		loginAs("zhangsan", "pass1001");
		MfrmPublicCompanyInfoController screen = open("c-9");
		// The server does not know c-9, so the like request fails: the error toast appears and the
		// state goes back to not liked.
		click(screen, R.id.company_like);
		waitForToast(R.string.company_info_like_error);
		assertFalse(liked(screen));
	}

	@Test
	public void phoneIsCheckedConfirmedAndDialed() {
		loginAs("zhangsan", "pass1001");
		click(openLoaded("c-2"), R.id.company_phone);
		// c-2's phone number is rejected before any dialog opens.
		assertEquals(string(R.string.company_phone_is_error), toast());
		MfrmPublicCompanyInfoController screen = openLoaded("c-1");
		click(screen, R.id.company_phone);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.sure_to_talk_phone), ((android.widget.TextView) dialog.findViewById(R.id.dialog_title)).getText());
		// Confirming in the dialog must start a dial intent with a tel: URI built from the
		// company's number, and must close the dialog.
		dialog.findViewById(R.id.dialog_submit).performClick();
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:025-84561234", dial.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void menusHoldTheirItemsInOrder() {
		// The base menu starts with five plain numeric ids followed by the named constants, in
		// exactly this order.
		assertIds(WebServiceMacro.getBaseList(), "1", "2", "3", "4", "5", UUID_FUC_SUPERVISE_ENFORCE,
				UUID_FUC_EXPOSURES, UUID_FUC_LAWS, UUID_FUC_COMPANY_INFO,
				UUID_FUC_FOOD_RETROSPECT, UUID_FUC_COMPLAINT_MANAGER);
		assertIds(WebServiceMacro.getCompanyInfoList(), UUID_FUC_SECURITY_RATING,
				UUID_FUC_EMPLOYEE_QUALIFICATION, UUID_FUC_COMPANY_QUALIFICATION,
				UUID_FUC_REAL_KITCHEN, UUID_FUC_SAMPLE_RESERVED,
				UUID_FUC_SPOT_RESULT, UUID_FUC_COMPANY_INSPECTION,
				UUID_FUC_SEC_NEW_REPORT, UUID_FUC_LARGE_ACTIVITY,
				UUID_FUC_CENSUS_ALARM, UUID_FUC_SUPERVISION);
		// In the pressed state the selector must give a different drawable than in its normal
		// state.
		Drawable selector = RuntimeEnvironment.getApplication().getDrawable(R.drawable.company_info_real_kitchen_selector);
		Drawable normal = selector.getCurrent();
		selector.setState(new int[] {android.R.attr.state_pressed});
		assertNotEquals(normal, selector.getCurrent());
	}

	private static void assertIds(List<FucBlock> menu, String... ids) {
		String[] actual = new String[menu.size()];
		for (int i = 0; i < actual.length; i++) {
			actual[i] = menu.get(i).getFucBlockId();
			// Every item needs a non-empty name string and an icon that resolves to a drawable;
			// after that the ids must match in order, which also requires the list length to equal
			// the number of ids given.
			assertTrue(string(menu.get(i).getFucBlockName()).length() > 0);
			assertTrue(RuntimeEnvironment.getApplication().getDrawable(menu.get(i).getFucBlockIcon()) != null);
		}
		assertEquals(Arrays.asList(ids), Arrays.asList(actual));
	}
}
