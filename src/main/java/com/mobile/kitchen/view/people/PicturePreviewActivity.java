/*
 * Shows one picture from the address list passed in the intent, starting at the given position,
 * with an index label; tapping the picture moves to the next one.
 */
package com.mobile.kitchen.view.people;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseController;
import com.mobile.kitchen.util.ImageUtils;

import java.util.List;

/**
 * 查看大图：点击图片切换到下一张
 */
public class PicturePreviewActivity extends BaseController {

	private List<String> list;
	private int position;
	private ImageView imageView;
	private TextView indexTxt;

	@Override
	protected void getBundleData() {
		list = getIntent().getStringArrayListExtra("list");
		position = getIntent().getIntExtra("position", 0);
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {
		setContentView(R.layout.activity_picture_preview);
		imageView = findViewById(R.id.preview_image);
		indexTxt = findViewById(R.id.preview_index);
		// The modulo wraps from the last picture back to the first: at position 3 in a list of 4,
		// (3 + 1) % 4 gives 0.
		imageView.setOnClickListener(v -> showPicture((position + 1) % list.size()));
		showPicture(position);
	}

	private void showPicture(int index) {
		position = index;
		ImageUtils.show(imageView, list.get(index));
		indexTxt.setText((index + 1) + "/" + list.size());
	}
}
