/*
 * Shows a company's name, address and coordinates in one text line, using the CompanyInfo passed
 * as the companyInfo extra.
 */
package com.mobile.kitchen.view.publicclient;

import android.os.Bundle;
import android.widget.TextView;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseController;
import com.mobile.kitchen.vo.CompanyInfo;

/**
 * 企业位置：名称、地址与地图坐标
 */
public class MfrmCompanyInfoMapController extends BaseController {

	private CompanyInfo companyInfo;

	@Override
	protected void getBundleData() {
		// The extra must be present, because onCreateFunc reads it without a null check.
		companyInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_company_map);
		((TextView) findViewById(R.id.map_info)).setText(getString(R.string.map_info, companyInfo.getCaption(),
				companyInfo.getAddress(), companyInfo.getLatitude(), companyInfo.getLongitude()));
	}
}
