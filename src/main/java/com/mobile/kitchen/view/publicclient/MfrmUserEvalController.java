/*
 * Lets a logged-in user rate a company on three RatingBars and send a written evaluation. The
 * company arrives as a serialized extra in getBundleData and must already be set when onCreateFunc
 * runs, because that method uses its caption as the title and wires the send button.
 * sendEvaluation checks the text, gathers the three ratings and queues one request on the shared
 * NetWorkServer, and the reply comes back through onSucceed.
 */
package com.mobile.kitchen.view.publicclient;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseNetController;
import com.mobile.kitchen.base.NetWorkServer;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.util.T;
import com.mobile.kitchen.vo.CompanyInfo;
import com.mobile.kitchen.vo.User;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

/**
 * 发表评价：环境、菜品、服务评分与评价内容
 */
public class MfrmUserEvalController extends BaseNetController {

	/**
	 * Request code handed to NetWorkServer and echoed back as what in onSucceed; this screen sends
	 * only this one request, so onSucceed does not check the code.
	 */
	private static final int PUBLISH_EVALUATION = 0;
	private CompanyInfo companyInfo;
	private EditText contentEdit;

	@Override
	protected void getBundleData() {
		companyInfo = (CompanyInfo) getIntent().getSerializableExtra("company");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_eval);
		setTitle(companyInfo.getCaption());
		contentEdit = findViewById(R.id.eval_content);
		findViewById(R.id.eval_send).setOnClickListener(v -> sendEvaluation());
	}

	private void sendEvaluation() {
		String content = contentEdit.getText().toString().trim();
		// The text is trimmed first, so input of only spaces counts as empty: a toast is shown and
		// nothing is sent.
		if (content.isEmpty()) {
			T.showShort(this, R.string.eval_content_empty);
			return;
		}
		User user = LoginUtils.getUserInfo(this);
		Request<String> request = new StringRequest("http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_PUBLISH_EVALUATION);
		request.add("shopId", companyInfo.getId());
		request.add("userId", user.getUserID());
		request.add("userName", user.getUserName());
		// Each score is the bar's float star value as read at tap time, so a half-star rating is
		// sent with its fraction.
		request.add("envirScore", rating(R.id.eval_envir));
		request.add("foodScore", rating(R.id.eval_food));
		request.add("serviceScore", rating(R.id.eval_service));
		request.add("evaluateContent", content);
		NetWorkServer.getInstance().add(PUBLISH_EVALUATION, request, this);
	}

	private float rating(int id) {
		return ((RatingBar) findViewById(id)).getRating();
	}

	@Override
	public void onSucceed(int what, Response<String> response) {
		finishOnSuccess(response, R.string.eval_success, R.string.eval_failed);
	}
}
