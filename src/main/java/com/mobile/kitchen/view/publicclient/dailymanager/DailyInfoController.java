/*
 * Lists a company's daily check records, one row per record. The company id comes from the launch
 * extras. onCreateFunc attaches an empty adapter to the list and, if a user is logged in, queues
 * one request. onSucceed then parses the reply into rows.
 */
package com.mobile.kitchen.view.publicclient.dailymanager;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseNetController;
import com.mobile.kitchen.base.NetWorkServer;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.util.T;
import com.mobile.kitchen.vo.User;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业日常检查记录
 */
public class DailyInfoController extends BaseNetController {

	private static final int GET_DAILY_INFO = 0;
	private String companyId;
	private ArrayAdapter<String> adapter;

	@Override
	protected void getBundleData() {
		companyId = getIntent().getStringExtra("companyId");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_list);
		setTitle(R.string.daily_check);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		User user = LoginUtils.getUserInfo(this);
		// Without a stored login there is no server address to call, so a failure toast is shown
		// and the list stays empty.
		if (user == null) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		Request<String> request = new StringRequest("http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_DAILY_INFO);
		request.add("enterpriseId", companyId);
		NetWorkServer.getInstance().add(GET_DAILY_INFO, request, this);
	}

	@Override
	public void onSucceed(int what, Response<String> response) {
		try {
			JSONObject jsonResult = new JSONObject(response.get());
			// optInt falls back to -1, so a reply with no ret field counts as a failure, just like
			// any nonzero ret.
			if (jsonResult.optInt("ret", -1) != 0) {
				T.showShort(this, R.string.get_daily_info_failed);
				return;
			}
			// getJSONArray throws if content is missing or is not an array, which lands in the
			// catch below.
			JSONArray records = jsonResult.getJSONArray("content");
			for (int i = 0; i < records.length(); i++) {
				JSONObject record = records.getJSONObject(i);
				// Each row is the time, a line break, then the result; a missing field becomes an
				// empty line, and since the adapter only appends, a second reply adds its rows
				// after the first.
				adapter.add(record.optString("checkTime") + "\n" + record.optString("checkResult"));
			}
		} catch (JSONException e) {
			T.showShort(this, R.string.get_daily_info_failed);
		}
	}
}
