/*
 * Login page with two handlers. The click handler checks that all four fields are filled, posts
 * the name, password and app type to the server typed in, and remembers that address. On success,
 * the reply handler builds a User from the reply and the remembered address, saves it, stores the
 * address as the new default and closes the page.
 */
package com.mobile.kitchen.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseNetController;
import com.mobile.kitchen.base.NetWorkServer;
import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.util.T;
import com.mobile.kitchen.vo.User;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：服务器地址、端口、用户名、密码；成功后保存用户并返回打开它的页面
 */
public class LoginController extends BaseNetController implements View.OnClickListener {

	private static final int LOGIN = 0;
	private EditText ipEdit;
	private EditText portEdit;
	private EditText userNameEdit;
	private EditText passwordEdit;
	private String serverIp;
	private int serverPort;

	@Override
	protected void getBundleData() {
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login_controller);
		ipEdit = findViewById(R.id.login_ip);
		portEdit = findViewById(R.id.login_port);
		userNameEdit = findViewById(R.id.login_user_name);
		passwordEdit = findViewById(R.id.login_password);
		// The fields start with the address held in AppURL, which each successful login replaces.
		ipEdit.setText(AppURL.DEFUALT_IP);
		portEdit.setText(String.valueOf(AppURL.DEFUALT_PORT));
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		serverIp = ipEdit.getText().toString().trim();
		String port = portEdit.getText().toString().trim();
		String userName = userNameEdit.getText().toString().trim();
		// The password is not trimmed, so surrounding spaces are sent as typed.
		String password = passwordEdit.getText().toString();
		if (serverIp.isEmpty() || port.isEmpty() || userName.isEmpty() || password.isEmpty()) {
			T.showShort(this, R.string.login_input_empty);
			return;
		}
		// Port text that is not a whole number throws NumberFormatException here.
		serverPort = Integer.parseInt(port);
		Request<String> request = new StringRequest("http://" + serverIp + ":" + serverPort + AppURL.LOGIN_URL,
				RequestMethod.POST);
		request.add("userName", userName);
		request.add("password", password);
		request.add("appType", AppMacro.APP_TYPE);
		NetWorkServer.getInstance().add(LOGIN, request, this);
	}

	@Override
	public void onSucceed(int what, Response<String> response) {
		try {
			JSONObject jsonResult = new JSONObject(response.get());
			// Both the HTTP success code and a ret of 0 are required; a missing ret reads as -1.
			if (response.responseCode() != AppMacro.RESPONCESUCCESS || jsonResult.optInt("ret", -1) != 0) {
				T.showShort(this, R.string.login_failed);
				return;
			}
			JSONObject content = jsonResult.getJSONObject("content");
			User user = new User();
			user.setUserID(content.getString("userId"));
			user.setUserName(content.getString("userName"));
			user.setRoleType(content.getInt("roleType"));
			// The address and port come from the fields read at click time, not from the reply.
			user.setServerIp(serverIp);
			user.setServerPort(serverPort);
			user.setStrCmsId(content.optString("cmsId"));
			user.setServerTrueIp(content.optString("cmsIp"));
			user.setCmsPort(content.optInt("cmsPort"));
			LoginUtils.saveUserInfo(this, user);
			// These statics become the starting values of the form next time; later pages build
			// their URLs from the saved user instead.
			AppURL.DEFUALT_IP = serverIp;
			AppURL.DEFUALT_PORT = serverPort;
			finish();
		} catch (JSONException e) {
			T.showShort(this, R.string.login_failed);
		}
	}
}
