/*
 * Lets a logged-in user send a complaint about a company, with an optional captured picture and
 * the current address. getBundleData reads the picture path, the company id and the CompanyInfo
 * from the launch extras before onCreateFunc either shows the picture or hides its view.
 * sendReport checks the text, then posts one request through the shared NetWorkServer, and
 * onSucceed hands the reply to finishOnSuccess.
 */
package com.mobile.kitchen.view.publicclient;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseNetController;
import com.mobile.kitchen.base.NetWorkServer;
import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.ImageUtils;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.util.T;
import com.mobile.kitchen.vo.CompanyInfo;
import com.mobile.kitchen.vo.User;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;

/**
 * 掌上吐槽：视频抓拍的图片、吐槽内容与当前地址，提交到服务器
 */
public class MfrmUserReportController extends BaseNetController {

	private static final int ADD_COMPLAINT = 0;
	/**
	 * Local file path of the captured picture; it is null when the screen was opened without one.
	 */
	private String imgUrl;
	/**
	 * Sent as enterpriseId; it comes from its own extra, not from companyInfo.getId().
	 */
	private String restaurantId;
	private CompanyInfo companyInfo;
	private EditText contentEdit;

	@Override
	protected void getBundleData() {
		Bundle bundle = getIntent().getExtras();
		imgUrl = bundle.getString("imgUrl");
		restaurantId = bundle.getString("restaurantId");
		companyInfo = (CompanyInfo) bundle.getSerializable("company");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user_report);
		setTitle(companyInfo.getCaption());
		ImageView imageView = findViewById(R.id.report_image);
		// With no picture path the image view is set to GONE, so it takes no space instead of
		// showing an empty frame.
		if (imgUrl == null) {
			imageView.setVisibility(View.GONE);
		} else {
			ImageUtils.show(imageView, imgUrl);
		}
		contentEdit = findViewById(R.id.report_content);
		findViewById(R.id.report_send).setOnClickListener(v -> sendReport());
	}

	private void sendReport() {
		String content = contentEdit.getText().toString().trim();
		if (content.isEmpty()) {
			T.showShort(this, R.string.report_content_empty);
			return;
		}
		User user = LoginUtils.getUserInfo(this);
		Request<String> request = new StringRequest("http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.ADD_COMPLAINT__URL, RequestMethod.POST);
		request.add("enterpriseId", restaurantId);
		request.add("userId", user.getUserID());
		request.add("userName", user.getUserName());
		request.add("content", content);
		// AppMacro.ADDRESS is a shared static filled elsewhere, and whatever it holds at tap time
		// is what gets sent.
		request.add("address", AppMacro.ADDRESS);
		// The file is attached only when the path is set and the file still exists on disk;
		// otherwise the complaint goes out without a picture.
		if (imgUrl != null && new File(imgUrl).exists()) {
			request.add("file", new FileBinary(new File(imgUrl)));
		}
		NetWorkServer.getInstance().add(ADD_COMPLAINT, request, this);
	}

	@Override
	public void onSucceed(int what, Response<String> response) {
		finishOnSuccess(response, R.string.report_success, R.string.report_failed);
	}
}
