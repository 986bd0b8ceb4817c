/*
 * Company page view that binds its child views once inflation finishes and sends every tap to a
 * delegate set by the host page. The host fills it through show and set methods for company text,
 * picture rows, inspection count, video channels, scores and evaluations. It also drives the video
 * area: the play button, the stream label, a brief capture flash and the switch between
 * full-screen and normal layout. The like state and landscape flag live here so that taps can
 * report the toggled values.
 */
package com.mobile.kitchen.view.publicclient;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.kitchen.R;
import com.mobile.kitchen.base.CircleProgressBarView;
import com.mobile.kitchen.util.ImageUtils;
import com.mobile.kitchen.vo.CompanyInfo;
import com.mobile.kitchen.vo.Evaluation;
import com.mobile.kitchen.vo.VideoChannel;

import org.json.JSONArray;

import java.util.List;

/**
 * 公共版本：企业信息页面（视频、企业信息、图片、评分、评价）
 */
public class MfrmPublicCompanyInfoView extends LinearLayout implements View.OnClickListener {

	/**
	 * Callbacks for every tappable part; the view only reports taps and leaves the actions to the
	 * host.
	 */
	public interface MfrmPublicCompanyInfoViewDelegate {
		void onClickBack();
		void onClickStream();
		/**
		 * Receives -1 from the main play button and the row index from the channel list.
		 */
		void onClickVideoPlay(int postition);
		/**
		 * Receives the orientation wanted next, the opposite of the current one.
		 */
		void onClickFullScreens(boolean isLand);
		void onClickTelPhone();
		void onClickLocation();
		void onClickShowBigImage(List<String> list, int position);
		void onClickReport();
		void onClickToEvalList();
		void onClickToEval();
		void onClickShowMoreCheck();
		/**
		 * Receives the like state after it has been toggled.
		 */
		void onClickLike(boolean isLike);
	}

	public CircleProgressBarView circleProgressBarView;
	private MfrmPublicCompanyInfoViewDelegate delegate;
	private SurfaceView surfaceView;
	private ImageView likeImg;
	private TextView playTxt, messageTxt, streamTxt, fullScreenTxt, checkResultTxt, moreCheckTxt, scoreTxt;
	private TextView noEvaluationTxt, moreEvaluationTxt;
	private View titleBar, contentView, videoFrame, splashView;
	private LinearLayout videoListLayout, evaluationListLayout;
	private boolean likeState;
	/**
	 * True between toLand and toPort; the full-screen button asks for the opposite value.
	 */
	private boolean isLand;

	public MfrmPublicCompanyInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// Children are looked up only after inflation, so every field stays null until the layout
		// has been inflated.
		super.onFinishInflate();
		circleProgressBarView = findViewById(R.id.company_progress);
		surfaceView = findViewById(R.id.company_video_surface);
		likeImg = findViewById(R.id.company_like);
		playTxt = findViewById(R.id.company_video_play);
		messageTxt = findViewById(R.id.company_video_message);
		streamTxt = findViewById(R.id.company_video_stream);
		fullScreenTxt = findViewById(R.id.company_video_full_screen);
		checkResultTxt = findViewById(R.id.company_check_result);
		moreCheckTxt = findViewById(R.id.company_more_check);
		scoreTxt = findViewById(R.id.company_score);
		noEvaluationTxt = findViewById(R.id.company_no_evaluation);
		moreEvaluationTxt = findViewById(R.id.company_more_evaluation);
		titleBar = findViewById(R.id.company_title_bar);
		contentView = findViewById(R.id.company_content);
		videoFrame = findViewById(R.id.company_video_frame);
		splashView = findViewById(R.id.company_video_splash);
		videoListLayout = findViewById(R.id.company_video_list);
		evaluationListLayout = findViewById(R.id.company_evaluation_list);
		int[] clickIds = {R.id.company_back, R.id.company_video_play, R.id.company_video_stream,
				R.id.company_video_full_screen, R.id.company_address, R.id.company_phone, R.id.company_like,
				R.id.company_report, R.id.company_eval, R.id.company_more_check, R.id.company_more_evaluation};
		// Every id in clickIds has to exist in the layout; a missing one makes findViewById return
		// null and the call throw.
		for (int id : clickIds) {
			findViewById(id).setOnClickListener(this);
		}
		// Starts unliked until setLikeImage is called with a stored state.
		setLikeImage(false);
	}

	public void setDelegate(MfrmPublicCompanyInfoViewDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		// Taps before setDelegate are ignored.
		if (delegate == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.company_back) {
			delegate.onClickBack();
		} else if (id == R.id.company_video_play) {
			delegate.onClickVideoPlay(-1);
		} else if (id == R.id.company_video_stream) {
			delegate.onClickStream();
		} else if (id == R.id.company_video_full_screen) {
			delegate.onClickFullScreens(!isLand);
		} else if (id == R.id.company_address) {
			delegate.onClickLocation();
		} else if (id == R.id.company_phone) {
			delegate.onClickTelPhone();
		} else if (id == R.id.company_like) {
			// The icon and likeState flip first, so the delegate receives the new state.
			setLikeImage(!likeState);
			delegate.onClickLike(likeState);
		} else if (id == R.id.company_report) {
			delegate.onClickReport();
		} else if (id == R.id.company_eval) {
			delegate.onClickToEval();
		} else if (id == R.id.company_more_check) {
			delegate.onClickShowMoreCheck();
		} else if (id == R.id.company_more_evaluation) {
			delegate.onClickToEvalList();
		}
	}

	public void showCompanyInfo(CompanyInfo companyInfo) {
		Context context = getContext();
		setText(R.id.company_title, companyInfo.getCaption());
		setText(R.id.company_caption, companyInfo.getCaption());
		// Each label comes from a format string with the company value as its argument.
		setText(R.id.company_star, context.getString(R.string.company_star, companyInfo.getShopStar()));
		setText(R.id.company_address, context.getString(R.string.company_address, companyInfo.getAddress()));
		setText(R.id.company_phone, context.getString(R.string.company_phone, companyInfo.getPhoneNum()));
		setText(R.id.company_intro, context.getString(R.string.company_intro, companyInfo.getDescription()));
		setText(R.id.company_leader, context.getString(R.string.company_leader, companyInfo.getFoodSafetyLeader()));
		setText(R.id.company_manager, context.getString(R.string.company_manager, companyInfo.getRestaurantManager()));
		setText(R.id.company_check_date, context.getString(R.string.company_check_date, companyInfo.getCheckData()));
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void showRCJCListImages(List<String> list) {
		showImages(R.id.company_rcjc_images, list);
	}

	public void showRYJKZListImages(List<String> list) {
		showImages(R.id.company_ryjkz_images, list);
	}

	public void showZZZMListImages(List<String> list) {
		showImages(R.id.company_zzzm_images, list);
	}

	public void showLHDJListImages(List<String> list) {
		showImages(R.id.company_lhdj_images, list);
	}

	/**
	 * Rebuilds the row from scratch. Old images are removed, then one square thumbnail of
	 * picture_size is added for each address, and each thumbnail loads on its own thread through
	 * ImageUtils.
	 */
	private void showImages(int layoutId, final List<String> list) {
		ViewGroup layout = findViewById(layoutId);
		layout.removeAllViews();
		int size = getResources().getDimensionPixelSize(R.dimen.picture_size);
		for (int i = 0; i < list.size(); i++) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtils.show(imageView, list.get(i));
			final int position = i;
			// Each thumbnail passes the whole list with its own index, so the preview can start
			// there. The delegate has to be set before these taps, because this handler does not
			// check it.
			imageView.setOnClickListener(v -> delegate.onClickShowBigImage(list, position));
			layout.addView(imageView, new LayoutParams(size, size));
		}
	}

	public void setCheckResultView(JSONArray dailyInspectionJsonArray) {
		// A null array counts as zero inspections and shows the no-check text.
		int count = dailyInspectionJsonArray == null ? 0 : dailyInspectionJsonArray.length();
		checkResultTxt.setText(count == 0 ? getContext().getString(R.string.no_daily_check)
				: getContext().getString(R.string.daily_check_count, count));
	}

	public void setShowMoreView(boolean isShow) {
		moreCheckTxt.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void showVideoList(List<VideoChannel> videoChannels) {
		// Cleared first, so repeated calls replace the rows instead of adding to them.
		videoListLayout.removeAllViews();
		for (int i = 0; i < videoChannels.size(); i++) {
			VideoChannel channel = videoChannels.get(i);
			TextView channelTxt = new TextView(getContext());
			channelTxt.setPadding(24, 16, 24, 16);
			// State 1 picks the online label; any other value shows offline.
			channelTxt.setText(getContext().getString(channel.getState() == 1 ? R.string.channel_online
					: R.string.channel_offline, channel.getChannelCaption()));
			final int position = i;
			channelTxt.setOnClickListener(v -> delegate.onClickVideoPlay(position));
			videoListLayout.addView(channelTxt);
		}
	}

	public void showAvgScoreInfo(CompanyInfo companyInfo) {
		scoreTxt.setText(getContext().getString(R.string.company_score, companyInfo.getScore(),
				companyInfo.getAvgEnvirScore(), companyInfo.getAvgFoodScore(), companyInfo.getAvgServiceScore()));
	}

	/**
	 * @param isEmpty 没有评价时显示“暂无评价”
	 */
	public void setmoreEvaluationView(boolean isEmpty) {
		// The no-evaluation text and the list with its more link are always shown in opposite
		// ways.
		noEvaluationTxt.setVisibility(isEmpty ? VISIBLE : GONE);
		evaluationListLayout.setVisibility(isEmpty ? GONE : VISIBLE);
		moreEvaluationTxt.setVisibility(isEmpty ? GONE : VISIBLE);
	}

	public void setEvaluationDataList(List<Evaluation> evaluations) {
		// Replaces the evaluations shown; an empty list leaves the layout empty, which
		// setmoreEvaluationView covers.
		evaluationListLayout.removeAllViews();
		for (Evaluation evaluation : evaluations) {
			TextView evaluationTxt = new TextView(getContext());
			evaluationTxt.setPadding(24, 8, 24, 8);
			evaluationTxt.setText(getContext().getString(R.string.evaluation_item, evaluation.getUserName(),
					evaluation.getEvaluateTime(), evaluation.getRatingCount(), evaluation.getDescription()));
			evaluationListLayout.addView(evaluationTxt);
		}
	}

	public void setLikeImage(boolean isLike) {
		// Kept in step with the icon, so getLikeState and the next tap see what is shown.
		likeState = isLike;
		likeImg.setImageResource(isLike ? R.mipmap.ic_like : R.mipmap.ic_unlike);
	}

	public boolean getLikeState() {
		return likeState;
	}

	public void setVideoPlayMessage(String message) {
		messageTxt.setText(message);
	}

	public void setVideoPlayImg(boolean isShow) {
		playTxt.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void startPlay() {
		setVideoPlayImg(false);
	}

	public SurfaceView getSurfView() {
		return surfaceView;
	}

	public void setChangeResolutionBtn(int streamType) {
		// Stream type 0 shows the HD label; any other value shows SD.
		streamTxt.setText(streamType == 0 ? R.string.stream_hd : R.string.stream_sd);
	}

	/**
	 * Hides the title bar and content and stretches the video frame to fill its parent; toPort
	 * undoes each step.
	 */
	public void toLand() {
		isLand = true;
		titleBar.setVisibility(GONE);
		contentView.setVisibility(GONE);
		videoFrame.getLayoutParams().height = LayoutParams.MATCH_PARENT;
		// Changing the LayoutParams height in place does not by itself trigger a new layout, hence
		// requestLayout.
		videoFrame.requestLayout();
		fullScreenTxt.setText(R.string.exit_full_screen);
	}

	public void toPort() {
		isLand = false;
		titleBar.setVisibility(VISIBLE);
		contentView.setVisibility(VISIBLE);
		// Restores the fixed video_height dimension rather than a height saved before toLand.
		videoFrame.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.video_height);
		videoFrame.requestLayout();
		fullScreenTxt.setText(R.string.full_screen);
	}

	/**
	 * 抓拍时闪一下
	 */
	public void startSolashView() {
		splashView.setVisibility(VISIBLE);
		// The flash hides itself 300 ms later; each call posts its own hide.
		splashView.postDelayed(() -> splashView.setVisibility(GONE), 300);
	}
}
