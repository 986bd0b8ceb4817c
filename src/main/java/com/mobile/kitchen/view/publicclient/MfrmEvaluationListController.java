/*
 * Lists a company's evaluations page by page. loadNextPage asks the saved user's server for the
 * page after currentPage. The reply handler appends each entry, advances currentPage, and shows
 * the more button only while full pages keep arriving.
 */
package com.mobile.kitchen.view.publicclient;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业的全部评价，逐页加载
 */
public class MfrmEvaluationListController extends BaseNetController {

	private static final int GET_EVALUATION_LIST = 0;
	private static final int PAGE_SIZE = 10;
	private CompanyInfo companyInfo;
	private User user;
	/**
	 * Number of pages loaded so far; requests ask for currentPage + 1, so the first request is for
	 * page 1.
	 */
	private int currentPage = 0;
	private ArrayAdapter<String> adapter;
	private TextView moreTxt;

	@Override
	protected void getBundleData() {
		companyInfo = (CompanyInfo) getIntent().getSerializableExtra("company");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_list);
		setTitle(companyInfo.getCaption());
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		moreTxt = findViewById(R.id.list_more);
		moreTxt.setOnClickListener(v -> loadNextPage());
		// The user has to be read before the first load, because loadNextPage builds its URL from
		// it.
		user = LoginUtils.getUserInfo(this);
		loadNextPage();
	}

	private void loadNextPage() {
		// Without a saved login there is no server address, so nothing is sent.
		if (user == null) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		Request<String> request = new StringRequest("http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_EVALUATION_LIST);
		request.add("currentUserId", user.getUserID());
		request.add("shopId", companyInfo.getId());
		request.add("needPage", true);
		request.add("pageSize", PAGE_SIZE);
		request.add("currentPage", currentPage + 1);
		NetWorkServer.getInstance().add(GET_EVALUATION_LIST, request, this);
	}

	@Override
	public void onSucceed(int what, Response<String> response) {
		try {
			JSONObject jsonResult = new JSONObject(response.get());
			if (jsonResult.optInt("ret", -1) != 0) {
				T.showShort(this, R.string.get_evaluation_failed);
				return;
			}
			JSONArray evaluations = jsonResult.getJSONObject("content").getJSONArray("evaluateList");
			for (int i = 0; i < evaluations.length(); i++) {
				JSONObject evaluation = evaluations.getJSONObject(i);
				adapter.add(getString(R.string.evaluation_item, evaluation.optString("userName"),
						evaluation.optString("evaluateTime"), (float) evaluation.optDouble("avgScore"),
						evaluation.optString("evaluateContent")));
			}
			// Advanced only after a successful reply, so a failed load leaves the counter as it
			// was and tapping more asks for the same page again.
			currentPage++;
			// A short page marks the end. With PAGE_SIZE 10, seven entries hide the button and ten
			// keep it; if the next page is empty, the button hides then.
			moreTxt.setVisibility(evaluations.length() < PAGE_SIZE ? View.GONE : View.VISIBLE);
		} catch (JSONException e) {
			T.showShort(this, R.string.get_evaluation_failed);
		}
	}
}
