package com.mobile.kitchen;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.view.login.LoginController;
import com.mobile.kitchen.view.publicclient.MfrmPublicCompanyInfoController;
import com.mobile.kitchen.vo.CompanyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here, with Robolectric as the phone: starts the stand-in server, logs in on LoginController,
 * opens the company screen with the intent another screen of the app sends, plays the first online channel and
 * prints what the screen shows. Host's part only. Run (README):
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Duser=.. -Dpassword=.. -Dcompany=..]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which getPort reads back.
		PlatformServer server = new PlatformServer(0, Paths.get("stubs/data/platform.tsv"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		String companyId = System.getProperty("company", "c-1");

		LoginController login = Robolectric.buildActivity(LoginController.class).setup().get();
		type(login.findViewById(R.id.login_ip), "127.0.0.1");
		type(login.findViewById(R.id.login_port), String.valueOf(server.getPort()));
		type(login.findViewById(R.id.login_user_name), System.getProperty("user", "zhangsan"));
		type(login.findViewById(R.id.login_password), System.getProperty("password", "pass1001"));
		login.findViewById(R.id.login_button).performClick();
		// The login screen finishing is taken as a successful login; if it never finishes, the run
		// goes on once waitUntil gives up.
		waitUntil(login::isFinishing);

		CompanyInfo companyInfo = new CompanyInfo();
		companyInfo.setId(companyId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MfrmPublicCompanyInfoController.class)
				.putExtra("companyId", companyId).putExtra("caption", "").putExtra("companyInfo", companyInfo);
		MfrmPublicCompanyInfoController screen = Robolectric.buildActivity(MfrmPublicCompanyInfoController.class, intent)
				.setup().get();
		TextView score = screen.findViewById(R.id.company_score);
		// Both values are filled in later, so the dump waits for both of them.
		waitUntil(() -> score.length() > 0 && !AppMacro.ADDRESS.isEmpty());
		print(screen.findViewById(R.id.activity_public_company_info_view), "");
		System.out.println("AppMacro.ADDRESS: " + AppMacro.ADDRESS);

		screen.findViewById(R.id.company_video_play).performClick();
		TextView message = screen.findViewById(R.id.company_video_message);
		TextView stream = screen.findViewById(R.id.company_video_stream);
		// Stops once the stream label has text, meaning play started, or once the message no
		// longer ends with an ellipsis, meaning some other text replaced the waiting one.
		waitUntil(() -> stream.length() > 0 || !message.getText().toString().endsWith("…"));
		System.out.println("video message: \"" + message.getText() + "\", stream: " + stream.getText()
				+ ", last tip: " + ShadowToast.getTextOfLatestToast());
		server.stop();
	}

	private static void type(View edit, String text) {
		((EditText) edit).setText(text);
	}

	/**
	 * Walks visible views depth first, skipping hidden ones together with their children. A
	 * non-empty TextView prints as one line with line breaks shown as " / ". A group whose first
	 * child is an ImageView prints only its child count, such as "[3 pictures]".
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			if (group.getChildCount() > 0 && group.getChildAt(0) instanceof ImageView) {
				System.out.println(indent + "[" + group.getChildCount() + " pictures]");
				return;
			}
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}

	/**
	 * Runs up to 400 rounds of idling the main looper and sleeping 25 ms, about 10 seconds in all;
	 * on timeout it returns without failing.
	 */
	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}
}
