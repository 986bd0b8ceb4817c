/*
 * Shows one food business's public profile and live video. On create it fetches the business
 * record by id and parses it into channel, image, contact and location data for
 * MfrmPublicCompanyInfoView; each resume refreshes the average scores and the first page of
 * evaluations. All HTTP replies return through onSucceed, onFailed and onFinish, keyed by the
 * request codes. Playing a channel runs a fixed chain: onClickVideoPlay, the channel-detail
 * request, checkChannelInfo and saveChannelInfo, LoginHost, then SDK notifications in
 * MainNotifyFun that start the stream and its timer. playFd and logonFd hold the SDK handles, with
 * -1 meaning none, and every path that logs off the host first stops the stream.
 */
package com.mobile.kitchen.view.publicclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.mobile.common.po.LogonParaMsInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.kitchen.R;
import com.mobile.kitchen.base.BaseController;
import com.mobile.kitchen.base.CommomDialog;
import com.mobile.kitchen.base.NetWorkServer;
import com.mobile.kitchen.macro.AppMacro;
import com.mobile.kitchen.macro.AppURL;
import com.mobile.kitchen.util.CheckInput;
import com.mobile.kitchen.util.CompanyLikeUtil;
import com.mobile.kitchen.util.ConverterLocation;
import com.mobile.kitchen.util.DateUtils;
import com.mobile.kitchen.util.L;
import com.mobile.kitchen.util.LoginUtils;
import com.mobile.kitchen.util.NetUtils;
import com.mobile.kitchen.util.PhoneUtil;
import com.mobile.kitchen.util.ScreenUtils;
import com.mobile.kitchen.util.StatusBarUtil;
import com.mobile.kitchen.util.T;
import com.mobile.kitchen.util.VideoPlayUtils;
import com.mobile.kitchen.view.login.LoginController;
import com.mobile.kitchen.view.people.PicturePreviewActivity;
import com.mobile.kitchen.view.publicclient.dailymanager.DailyInfoController;
import com.mobile.kitchen.vo.CompanyInfo;
import com.mobile.kitchen.vo.Evaluation;
import com.mobile.kitchen.vo.User;
import com.mobile.kitchen.vo.VideoChannel;
import com.mobile.wiget.business.BusinessController;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MfrmPublicCompanyInfoController extends BaseController implements MfrmPublicCompanyInfoView.MfrmPublicCompanyInfoViewDelegate, OnResponseListener, BusinessController.MainNotifyListener{

	/**
	 * Created on the main thread in onCreateFunc, so the timer thread's MAX_PLAY_VIDEO_SECONDS
	 * message is handled on the UI thread.
	 */
	private MyHandler myHandler;
	private MfrmPublicCompanyInfoView mfrmPublicCompanyInfoView;
	private User user;
	/**
	 * Sent as enterpriseId or shopId. The company, address and like requests return early when it
	 * is null or empty.
	 */
	private String companyId; // 公共版本：发送企业id
	private String caption; // 公共版本：发送企业名称
	/**
	 * Replaced by the bundle's value whenever a bundle exists, then filled in place by
	 * analysisCompanyInfo and the score reply. The same object is handed to the map, report and
	 * evaluation screens.
	 */
	private CompanyInfo companyInfo = new CompanyInfo(); // 公共版本：单个企业实体对象
	/**
	 * After a play request this references the chosen entry of videoChannelList itself, so
	 * saveChannelInfo writes host, device and CMS details into that list entry.
	 */
	private VideoChannel videoChannel = new VideoChannel(); // 公共版本：视频详情
	private List<VideoChannel> videoChannelList = new ArrayList<VideoChannel>(); // 公共版本：视频通道信息列表
	/**
	 * Set by LoginHost and read by startRealPlay. It stays valid across closeVedioPlay and is
	 * released only by sdkLogoffHost, after which it goes back to -1.
	 */
	private int logonFd = -1; // 公共版本：登陆句柄
	private int playFd = -1; // 公共版本：播放句柄
	/**
	 * Toggled between HD (0) and SD (1) by onClickStream and shown on the resolution button once
	 * play succeeds.
	 */
	private int streamType = SD; // 公共版本：播放类型0：主码流,1：子码流
	private MediaPlayer mediaAudioPlayer = null; // 公共版本：播放资源

	/**
	 * 获取频道详情
	 */
	private final int GET_CHANNEL_INFO = 0;
	/**
	 * 获取企业信息
	 */
	private final int GET_COMPANY_INFO = 1;
	/**
	 * 通过经纬度获取具体位置
	 */
	private final int GET_ADDRESS = 2;
	/**
	 * 获取平均分
	 */
	private final int GET_SHOP_AVR_SORE = 3;

	/**
	 * Each image list is appended to and never cleared. When its source is empty it receives a
	 * single "" entry instead, so the view always gets at least one item.
	 */
	private List<String> rcjcList = new ArrayList<>();
	private List<String> zzzmList = new ArrayList<>();
	private List<String> lhdjList = new ArrayList<>();
	private List<String> ryjkzList = new ArrayList<>();
	/**
	 * Request codes 0 to 4 and 6 must stay distinct, because onSucceed, onFailed and onFinish
	 * switch on them.
	 */
	private final int GET_COMPANY_LIKE = 6; // 点赞

	private static final int HD = 0; // 高清
	private static final int SD = 1; // 标清
	private static final int E0016 = -16; // 没有权限
	private boolean isPause; // 公共版本：是否暂停

	/**
	 * Used as the MyHandler message code, not as a number of seconds. The real limit comes from
	 * VideoPlayUtils.getVideoPlayMaxDuration.
	 */
	private final int MAX_PLAY_VIDEO_SECONDS = 100; // 播放视频最大计时时间
	private Timer timer;
	/**
	 * Set by onClickStream and cleared on the next play success. It keeps that success from
	 * counting as a new play and makes it show the stream toast instead.
	 */
	private boolean isChangeStreem; // 公共版本：是否切换码流
	private int second; // 公共版本：切换码流后的时间
	/**
	 * Set on a stream-switch success so that startTimesTimer resumes from second instead of 0.
	 * startTimesTimer clears it again.
	 */
	private boolean isChangeStreemPlay; // 公共版本：切换码流是否计时
	private List<Evaluation> evaluations = new ArrayList<Evaluation>();
	/**
	 * Passed as the cancel sign to every request except the channel-detail one.
	 */
	private Object cancelObject = new Object();// 取消请求标记
	private static final int GET_EVALUATION_LIST = 4;

	/**
	 * The value of a channel's "online" field that marks it offline. Any other value gives the
	 * channel state 1, the only state that onClickVideoPlay will play.
	 */
	private int VIDEO_OFFLINE = 5; // 视频离线
	/**
	 * The channel index last asked to play. Together with playFd != -1, it makes a repeated click
	 * on the same channel do nothing.
	 */
	private int lastPosition = -1; // 上一次的播放的位置
	private boolean isLand; // 是否是全屏
	/**
	 * At most one pending task: changeOrientationSet cancels the previous timer before scheduling
	 * a new one.
	 */
	private Timer changeOrientationTimer;

	/**
	 * Without extras, companyInfo keeps its empty default and companyId stays null, so the later
	 * requests are skipped.
	 */
	@Override
	protected void getBundleData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			companyInfo = (CompanyInfo) bundle.getSerializable("companyInfo");
			companyId = bundle.getString("companyId");
			caption = bundle.getString("caption");
		}
	}

	@Override
	protected void onCreateFunc(Bundle savedInstanceState) {

		// From KITKAT on, the layout is drawn under the status bar with setting 0 for its colour
		// and light-mode icons. requestWindowFeature has to run before setContentView below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().getDecorView().setFitsSystemWindows(true);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			StatusBarUtil.setStatusBarColor(this,0);
			StatusBarUtil.StatusBarLightMode(this);
		}

		setContentView(R.layout.activity_public_company_info_controller);

		// 公共版本：设置窗口特征：屏幕常量
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mfrmPublicCompanyInfoView = findViewById(R.id.activity_public_company_info_view);
		mfrmPublicCompanyInfoView.setDelegate(this);
		// The singleton BusinessController delivers SDK events to MainNotifyFun. onDestroy sets
		// the listener back to null.
		BusinessController.getInstance().setMainNotifyListener(this);
		myHandler = new MyHandler();

		// Loaded before the first requests, because their URLs are built from the user's server IP
		// and port.
		user = LoginUtils.getUserInfo(this);
		getCompanyInfo();
		// Uses the app-wide AppMacro location, not the company's. The reply fills
		// AppMacro.ADDRESS, which onClickReport requires.
		getAddress(AppMacro.LATITUDE, AppMacro.LONGITUDE);
		// The like icon starts from the locally saved state for this company, before any server
		// reply.
		mfrmPublicCompanyInfoView.setLikeImage(CompanyLikeUtil.getCompanyLike(this, companyId));
	}

	@Override
	protected void onResume() {
		super.onResume();
		user =  LoginUtils.getUserInfo(this);
		// Runs on every resume, not only after create, so scores and evaluations are reloaded each
		// time the screen returns to the front.
		queryShopAverageScore();
		getEvaluationList();
		changeOrientationSet();
	}


	/**
	 * After 2000 ms the orientation request returns to SCREEN_ORIENTATION_SENSOR. A forced
	 * landscape or portrait from onClickFullScreens therefore holds only until the timer fires,
	 * and each call restarts the delay.
	 */
	public void changeOrientationSet() {

		if (changeOrientationTimer != null) {
			changeOrientationTimer.cancel();
			changeOrientationTimer = null;
		}

		changeOrientationTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
		};
		changeOrientationTimer.schedule(timerTask, 2000);
    }

	/**
	 * Sets or clears only the FLAG_FULLSCREEN bit and leaves every other window flag as it was.
	 */
	private void toggleFullscreen(boolean fullscreen) {
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		if (fullscreen)
		{
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		else
		{
			attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		getWindow().setAttributes(attrs);
	}

	/**
	 * 查询企业星级评分
	 */
	private void queryShopAverageScore() {

		if (!NetUtils.isConnected(this)){
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.network_error));
			return;
		}
		// "".endsWith(companyId) is true only when companyId is empty, so this rejects a null or
		// empty id.
		if (user == null || companyId == null || "".endsWith(companyId)) { return; }
		String url = "http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_AVERAGE_SCORE;

		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);

		request.add("shopId", companyId);
		request.setCancelSign(cancelObject);
		netWork.add(GET_SHOP_AVR_SORE, request, this);
	}

	private void getEvaluationList() {

		if (user == null) {
			L.e("user == null");
			return;
		}
		String url = "http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_EVALUATION_LIST;

		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);
		request.setCancelSign(cancelObject);
		request.add("currentUserId", user.getUserID());
		request.add("shopId", companyId);
		request.add("needPage", true);
		// Asks for page 1 with a page size of 2, so the evaluation list on this screen is filled
		// from at most one short page.
		request.add("pageSize", 2);
		request.add("currentPage", 1);
		netWork.add(GET_EVALUATION_LIST, request, this);
	}

	/**
	 * 通过经纬度获取详细地址
	 */
	public void getAddress(double latitude, double longitude) {

		if (!NetUtils.isConnected(this)){
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.network_error));
			return;
		}
		if (user == null) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		if (companyId == null || "".endsWith(companyId)) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		// A reverse-geocoding request. The location parameter is "latitude,longitude"; for example
		// 30.5 and 114.3 give "30.5,114.3".
		String url = AppURL.GET_ADDRESS;
		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);
		request.add("location", latitude + "," + longitude);
		request.add("key", "YOUR_BAIDU_MAP_KEY");
		request.add("output", "json");
		request.setCancelSign(cancelObject);
		netWork.add(GET_ADDRESS, request, this);
	}

	/**
	 * 公共版本：获得企业信息
	 */
	private void getCompanyInfo() {

		if (!NetUtils.isConnected(this)){
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.network_error));
			return;
		}
		if (user == null) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		if (companyId == null || "".endsWith(companyId)) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}else{
			// Hidden again in onFinish for GET_COMPANY_INFO, whether the request succeeded or
			// failed.
			mfrmPublicCompanyInfoView.circleProgressBarView.showProgressBar();
		}
		String url = "http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_COMPANY_INFO_BY_ID;
		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);
		request.add("currentUserId", user.getUserID());
		request.add("enterpriseId", companyId);
		request.setCancelSign(cancelObject);
		netWork.add(GET_COMPANY_INFO, request, this);
	}

	/**
	 * Sends a like or an unlike. Throttling is done by onClickLike, and finishLike is reset in
	 * onFinish.
	 */
	private void setCompanyLike(boolean isLike) {

		if (companyId == null || "".endsWith(companyId)) {
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		String url = "http://" + user.getServerIp() + ":" + user.getServerPort()
				+ AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_COMPANY_LIKE;
		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);
		// The id is the company id followed by the device IMEI, cut to 50 characters; a
		// 60-character join keeps its first 50.
		String userID = (companyId+ PhoneUtil.getIMEINormale(this));
		if (userID.length()>50){
			userID=userID.substring(0,50);
		}
		request.add("userId", userID);
		request.add("enterpriseId", companyId);
		// isLike true sends type 0 and false sends type 1.
		int type = 0;
		if (!isLike){
			type = 1;
		}
		request.add("type", type);
		request.setCancelSign(cancelObject);
		netWork.add(GET_COMPANY_LIKE, request, this);
	}
    /**
     * Shared by the timer thread, which counts it up, and onClickStream, which copies it into
     * second before a stream switch.
     */
    int seconds[]={0};

    @Override
	public void onClickBack() {
		finish();
	}

	/**
	 * 公共版本：抓拍图片
	 */
	public String catchCapture() {

		String pic_path = null;
		if (videoChannelList == null || videoChannelList.size() == 0){
			return pic_path;
		}
		if (playFd == -1) {
			L.e("playFd == -1");
			return pic_path;
		}
		// The file name is the current millis followed by "-video.jpg", placed under
		// AppMacro.PICTURE_PATH.
		pic_path = AppMacro.PICTURE_PATH + System.currentTimeMillis() + "-" + "video.jpg";
		int ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, pic_path);
		if (ret != 0) {
			T.showShort(this, R.string.company_catch_picture_failed);
		} else {
			mfrmPublicCompanyInfoView.startSolashView();
			playCatchPictureSound();
			T.showShort(this, R.string.please_view_the_pictures_in_the_album);
			// A media-scan broadcast for the new file, so it can show up in the album.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File file = new File(pic_path);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			sendBroadcast(intent);
		}
		return pic_path;
	}

	/**
	 * 播放拍照声音
	 */
	private void playCatchPictureSound() {

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int curStreanm = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		if (mediaAudioPlayer != null && curStreanm > 0) {
			if (mediaAudioPlayer.isPlaying()) {
				mediaAudioPlayer.seekTo(0);
			} else {
				mediaAudioPlayer.start();
			}
		}
	}

	/**
	 * 公共版本：切换流媒体
	 */
	@Override
	public void onClickStream() {

		// Switching needs a network, a loaded channel list and a live playFd.
		if (!NetUtils.isConnected(this)) {
			T.showShort(this, R.string.network_error);
			return;
		}
		if (videoChannelList == null || videoChannelList.size() == 0) {
			T.showShort(this, R.string.video_is_no_play);
			return;
		}
		if (playFd == -1) {
			T.showShort(this, R.string.video_is_no_play);
			return;
		}
		// closeVedioPlay keeps logonFd, so startRealPlay reuses the logged-in host without a new
		// channel request or login.
		closeVedioPlay();
		mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_loading));
		isChangeStreem = true;
		// Saves the elapsed play seconds, so the time limit continues rather than restarting after
		// the switch.
		second = seconds[0];
		if (streamType == HD) {
			streamType = SD;
			startRealPlay();
		} else if (streamType == SD) {
			streamType = HD;
			startRealPlay();
		}
	}

	/**
	 * 公共版本：播放关闭
	 */
	public void closeVedioPlay() {

		// 公共版本：停止计时
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (playFd == -1) { return; }
		int ret = BusinessController.getInstance().sdkRealplayStop(playFd);
		// On failure playFd keeps its value, so a later call tries to stop it again.
		if (ret != 0) {
			L.e("playstop failed");
		} else {
			playFd = -1;
			lastPosition = -1;
		}
	}

	/**
	 * 公共版本：开启播放
	 */
	private void startRealPlay() {

		SurfaceView surface = mfrmPublicCompanyInfoView.getSurfView();
		RealPlayInfo info = new RealPlayInfo();
		info.factory_index = 1;
		info.m_iStream_type = streamType;
		info.m_lHwnd = surface.getId();
		// The SDK channel is the server's ch value plus one; ch 0 plays channel 1.
		info.m_iChannel = videoChannel.getChannelNum() + 1;
		playFd = BusinessController.getInstance().sdkRealplayStart(logonFd, info, surface);
		if (playFd == -1) {
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_failed));
		}
	}

	/**
	 * 公共版本：开启视频播放
	 */
	@Override
	public void onClickVideoPlay(int postition) {

		if (videoChannelList == null || videoChannelList.size() == 0) {
			T.showShort(this, R.string.no_device);
			return;
		}

		User user = LoginUtils.getUserInfo(this);

		if(user != null){
			// For -1, the scan picks the lowest index with state 1. If none is online, it only
			// shows a toast.
			if(postition == -1){
				int position = -1;
				for(int i = 0; i < videoChannelList.size(); i++){
					VideoChannel videoChannel = videoChannelList.get(i);
					if(videoChannel.getState() == 1){
						position = i;
						break;
					}
				}
				if(position == -1){
					T.showShort(this, R.string.device_is_offonline);
					return;
				}else{
					postition = position;
				}
			}else{
				VideoChannel videoChannel = videoChannelList.get(postition);
				if(videoChannel.getState() != 1){
					T.showShort(this, R.string.device_is_offonline);
					return;
				}
			}

			// The daily play quota applies only to these three roles.
			if(user.getRoleType() == AppMacro.USER_ROLE_NO || user.getRoleType() == AppMacro.USER_ROLE_PUBLIC || user.getRoleType() == AppMacro.USER_ROLE_TOURIST){
				String date = VideoPlayUtils.getPublicVideoPlayDate(this);
				// A stored date that is not today resets the count to 0 and saves today's date, so
				// that call skips the limit check. The date is saved as yyyy-MM-dd.
				if(judgeTimeRangeOfOneDay(date)){
					int maxCount; // 今天的播放的最大次数
					if(AppMacro.PUBLIC_LOGIN_USERNAME.equals(user.getUserName())){
						// The shared public login account is capped at 50 plays a day. Other users
						// get the stored maximum.
						maxCount = 50;
					}else{
						maxCount = VideoPlayUtils.getVideoPlayMaxCount(this);
					}
					int curCount = VideoPlayUtils.getVideoPlayCurCount(this, user.getUserID()); // 今天的计数次数
					if(curCount >= maxCount){
						T.showShort(this, R.string.company_video_paly_max_count);
						mfrmPublicCompanyInfoView.setVideoPlayImg(true);
						mfrmPublicCompanyInfoView.setVideoPlayMessage("");
						closeVedioPlay();
						if (logonFd != -1) {
							BusinessController.getInstance().sdkLogoffHost(logonFd);
							logonFd = -1;
						}
						return;
					}
				}else{
					VideoPlayUtils.saveVideoPlayCurCount(this, 0, user.getUserID());
					VideoPlayUtils.savePublicVideoPlayDate(this, DateUtils.format(new Date(), "yyyy-MM-dd"));
				}
			}

			// Returns when the same channel is already playing. lastPosition is updated before
			// closeVedioPlay runs below.
			if (playFd != -1 && lastPosition == postition) {
				return;
			}else{
				lastPosition = postition;
			}

			mfrmPublicCompanyInfoView.startPlay();
			videoChannel = videoChannelList.get(postition);
			// The old stream is stopped before the host is logged off, and both happen before the
			// new channel's details are requested.
			closeVedioPlay();
			if (logonFd != -1) {
				BusinessController.getInstance().sdkLogoffHost(logonFd);
				logonFd = -1;
			}
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getResources().getString(R.string.company_video_play_loading));
			getChannelItem(postition);
		}
	}

	// 判断该时间是否属于当天时间
	private boolean judgeTimeRangeOfOneDay(String date){

		if(date != null && !"".equals(date)){
			return DateUtils.isToday(date);
		}else{
			return false;
		}
	}

	/**
	 * 开始计时间
	 */
	private void startTimesTimer(final int maxDeration) {

		if (isChangeStreemPlay) {
			seconds[0] = second;
			// The flag is cleared here, so the next ordinary play starts counting from 0.
			isChangeStreemPlay = !isChangeStreemPlay;
		} else {
			seconds[0] = 0;
		}
		// 公共版本：停止计时
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				seconds[0]++;
				if (seconds[0] >= maxDeration) {
					myHandler.sendEmptyMessage(MAX_PLAY_VIDEO_SECONDS);
					cancel();
					seconds[0] = 0;
				}
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 获取频道详情
	 */
	private void getChannelItem(int position) {

		if (!NetUtils.isConnected(this)) {
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.network_error));
			return;
		}
		user = LoginUtils.getUserInfo(this);
		if (user == null) {
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
			return;
		}
		// videoChannel was just set to the list entry at position, so this checks the same channel
		// whose id is sent below.
		if (videoChannel.getChannelId() == null || "".equals(videoChannel.getChannelId())) {
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
			return;
		}
		String url = "http://" + user.getServerIp() + ":" + user.getServerPort() + AppURL.WEB_SERVICE_NETVIDEO + AppURL.GET_CHANNEL_INFO_URL;
		NetWorkServer netWork = NetWorkServer.getInstance();
		Request<String> request = new StringRequest(url);
		request.add("userId", user.getUserID());
		request.add("objId", videoChannelList.get(position).getChannelId());
		netWork.add(GET_CHANNEL_INFO, request, this);
	}

	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case MAX_PLAY_VIDEO_SECONDS: // 播放视频最大的时间
					// Shows the maximum duration, stops the stream, resets the view to its play
					// button and logs off. The user has to click again to restart.
					int max = VideoPlayUtils.getVideoPlayMaxDuration(getApplicationContext());
					T.showShort(getApplicationContext(), getString(R.string.company_video_paly_max_seconds) + max + getString(R.string.company_video_paly_max_seconds_end));
					closeVedioPlay();
					mfrmPublicCompanyInfoView.setVideoPlayImg(true);
					mfrmPublicCompanyInfoView.setVideoPlayMessage("");
					if (logonFd != -1) {
						BusinessController.getInstance().sdkLogoffHost(logonFd);
						logonFd = -1;
					}
					break;
			}
		}
	}

	@Override
	public void MainNotifyFun(int fd, int cmd, String message, int value, Object data) {

		switch (cmd) {
		// The host login started by LoginHost has completed, so the stream can now start on
		// logonFd.
		case 3: // 登录主机成功后开始播放
			startRealPlay();
			break;
		case 4:
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_failed));
			break;
		case 14:
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_failed));
			break;
		case 40: // 播放成功
			mfrmPublicCompanyInfoView.setVideoPlayMessage("");
			mfrmPublicCompanyInfoView.setChangeResolutionBtn(streamType);
			// Sound is opened only after play success, because it needs the live playFd. A failure
			// here is only reported; it does not stop the video.
			int ret = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
			if (ret != 0) {
				L.e("sdkRealplay audio open failed");
				T.showShort(this, getString(R.string.company_video_sound_failed));
			}

			if(user.getRoleType() == AppMacro.USER_ROLE_NO || user.getRoleType() == AppMacro.USER_ROLE_PUBLIC || user.getRoleType() == AppMacro.USER_ROLE_TOURIST){
				// Only a fresh play adds one to the daily count. A stream-switch success does not.
				if(!isChangeStreem){
					isChangeStreemPlay = false;
					int curCount = VideoPlayUtils.getVideoPlayCurCount(this, user.getUserID());
					curCount++;
					VideoPlayUtils.saveVideoPlayCurCount(this, curCount, user.getUserID());
				}

				if(isChangeStreem){
					if (streamType == SD) {
						T.showShort(this, R.string.has_change_to_sd);
					}else{
						T.showShort(this, R.string.has_change_to_hd);
					}
					isChangeStreemPlay = true;
					isChangeStreem = false;
				}
				// 公共版本：开始计时
				startTimesTimer(VideoPlayUtils.getVideoPlayMaxDuration(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void onStart(int what) {
	}

	@Override
	public void onSucceed(int what, Response response) {
		// 请求成功
		switch (what) {
            case GET_CHANNEL_INFO:

                if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
                    String str = (String) response.get();
                    checkChannelInfo(str);
                } else {
                    mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
                }
                break;
            case GET_COMPANY_INFO: // 企业信息
                if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
                    String str = (String) response.get();
                    analysisCompanyInfo(str);
                } else {
                    T.showShort(this, R.string.company_get_info_failed);
                }
                break;
            case GET_ADDRESS:

                if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
                    String str = (String) response.get();
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject jsonObject_result = jsonObject.getJSONObject("result");
                        // Stores the address in the app-wide AppMacro.ADDRESS. A parse error
                        // leaves the previous value in place.
                        AppMacro.ADDRESS = jsonObject_result.optString("formatted_address");
                        } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case GET_SHOP_AVR_SORE:
                if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
                    String strResponse = response.get().toString();
                    try {
                        JSONObject jsonResult = new JSONObject(strResponse);
                        if (jsonResult.optInt("ret") == 0) {

                            JSONObject jsonObject = jsonResult.optJSONObject("content");
                            // compScore is replaced only when present. The three averages are
                            // always set, and org.json optString gives "" for a missing key.
                            if(jsonObject.has("compScore") && jsonObject.optString("compScore") != null){
                                companyInfo.setScore(jsonObject.optString("compScore"));
                            }

                            companyInfo.setAvgEnvirScore(jsonObject.optString("avgEnvirScore"));
                            companyInfo.setAvgFoodScore(jsonObject.optString("avgFoodScore"));
                            companyInfo.setAvgServiceScore(jsonObject.optString("avgServiceScore"));

                            mfrmPublicCompanyInfoView.showAvgScoreInfo(companyInfo);

                        } else {
                            T.showShort(this, R.string.get_avg_score_failed);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
			case GET_EVALUATION_LIST:
				if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
					try {
						// Cleared before parsing, so reloading on each resume does not duplicate
						// entries.
						evaluations.clear();
						JSONObject jsonResult = new JSONObject(response.get().toString());
						// This break leaves the switch, skipping the rest of the parse when ret is
						// missing or nonzero.
						if (!jsonResult.has("ret") || jsonResult.optInt("ret") != 0) {
							break;
						}
						JSONObject jsonObject = jsonResult.optJSONObject("content");
						JSONArray jsonArray = jsonObject.optJSONArray("evaluateList");
						// An empty list shows the view's no-more-evaluations state and leaves the
						// adapter data unchanged.
						if (jsonArray.length() == 0) {
							mfrmPublicCompanyInfoView.setmoreEvaluationView(true);
							break;
						}
						for (int j = 0; j < jsonArray.length(); j++) {
							JSONObject jsonObject_evaluate = jsonArray.optJSONObject(j);
							Evaluation evaluation = new Evaluation();
							// avgScore is parsed as a float only when non-empty; otherwise the
							// rating keeps its default.
							if(!"".equals(jsonObject_evaluate.optString("avgScore"))){
                                evaluation.setRatingCount(Float.parseFloat(jsonObject_evaluate.optString("avgScore")));
                            }
							evaluation.setDescription(jsonObject_evaluate.optString("evaluateContent"));
							evaluation.setEvaluateTime(jsonObject_evaluate.optString("evaluateTime"));
							evaluation.setId(jsonObject_evaluate.optString("id"));
							evaluation.setUserName(jsonObject_evaluate.optString("userName"));
							evaluations.add(evaluation);
						}
						mfrmPublicCompanyInfoView.setmoreEvaluationView(false);
						mfrmPublicCompanyInfoView.setEvaluationDataList(evaluations);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			case GET_COMPANY_LIKE:
			if (response.responseCode() == AppMacro.RESPONCESUCCESS) {
				String strResponse = response.get().toString();
				try {
					JSONObject jsonResult = new JSONObject(strResponse);
					if (jsonResult.optInt("ret") == 0) {
						// Saves the icon's current state, keyed by companyInfo.getId(). Every
						// failure branch sets the icon to unliked.
						CompanyLikeUtil.saveCompanyLike(this, companyInfo.getId(), mfrmPublicCompanyInfoView.getLikeState());
					} else {
						if(mfrmPublicCompanyInfoView != null){
							mfrmPublicCompanyInfoView.setLikeImage(false);
						}
						T.showShort(this, R.string.company_info_like_error);
					}
				} catch (JSONException e) {
					if(mfrmPublicCompanyInfoView != null){
						mfrmPublicCompanyInfoView.setLikeImage(false);
					}
					e.printStackTrace();
				}
			}else{
				if(mfrmPublicCompanyInfoView != null){
					mfrmPublicCompanyInfoView.setLikeImage(false);
				}
				T.showShort(this, R.string.company_info_like_error);
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		int orientation = newConfig.orientation;
		// 取屏幕宽高判断是否横屏
		if (orientation == 0 || orientation == 11
				|| ScreenUtils.getScreenWidth(this) > ScreenUtils.getScreenHeight(this)) { // 横向
			// Landscape when orientation is 0 or 11 or the screen is wider than tall; the portrait
			// layout applies only for ORIENTATION_PORTRAIT. Any other value leaves the layout and
			// isLand unchanged.
			mfrmPublicCompanyInfoView.toLand();
			toggleFullscreen(true);
			isLand = true;
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖向
			mfrmPublicCompanyInfoView.toPort();
			toggleFullscreen(false);
			isLand = false;
		}

		super.onConfigurationChanged(newConfig);
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// In landscape, Back returns to portrait and consumes the event instead of finishing the
		// activity.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(isLand){
				onClickFullScreens(false);
				return true;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 企业解析
	 */
	private void analysisCompanyInfo(String result) {
		
		if(result == null || "".equals(result)){
			L.e("result == null");
			T.showShort(this, R.string.company_get_info_failed);
			return;
		}
		try {
			JSONObject jsonResult = new JSONObject(result);
			// ret must exist and be a non-empty string before it is parsed as an integer. Only 0
			// is treated as success.
			if (!jsonResult.has("ret") || jsonResult.getString("ret") == null || "".equals(jsonResult.getString("ret"))) {
				T.showShort(this, R.string.company_get_info_failed);
				return;
			}
			int ret = Integer.parseInt(jsonResult.getString("ret"));
			if (ret == 0) {
				JSONObject jsonObject = jsonResult.getJSONObject("content");
				JSONArray channelJsonArray = jsonObject.optJSONArray("channelList");
				JSONArray dailyInspectionJsonArray = jsonObject.optJSONArray("dailyImgList"); // 日常检查
				JSONArray healthCertificateJsonArray = jsonObject.optJSONArray("healthCertificateImgList"); // 人员健康证
				String qualificationImgUrl = jsonObject.optString("qualificationImg");
				String restaurantServicePermitUrl = jsonObject.optString("restaurantServicePermitUrl");
				String restaurantBusinessLicense = jsonObject.optString("restaurantBusinessLicenseUrl");
				JSONArray quantificationJsonArray = jsonObject.optJSONArray("quantificationImgList");

				saveChannelListInfo(channelJsonArray);
				saveDailyInspectionListInfo(dailyInspectionJsonArray);
				saveHealthCertificateImgList(healthCertificateJsonArray);
				saveQualificationImg(qualificationImgUrl, restaurantServicePermitUrl, restaurantBusinessLicense);
				saveQuantificationImgListListInfo(quantificationJsonArray);
				
				companyInfo.setAddress(jsonObject.optString("address"));
				double longitude = jsonObject.optDouble("lnt"); // 企业经度
				double latitude = jsonObject.optDouble("lat"); // 企业纬度
				// Coordinates are converted with translateGPS before storing, so the map screen
				// receives the converted values.
				LatLng companyLatLng = ConverterLocation.translateGPS(latitude, longitude);
				companyInfo.setLatitude(companyLatLng.latitude);
				companyInfo.setLongitude(companyLatLng.longitude);
				companyInfo.setPhoneNum(jsonObject.optString("telephone"));
				companyInfo.setDescription(jsonObject.optString("restaurantIntroduction"));
				companyInfo.setFoodSafetyLeader(jsonObject.optString("foodSafetyLeader"));
				companyInfo.setRestaurantManager(jsonObject.optString("restaurantManager"));
				companyInfo.setOpenEvaluate(jsonObject.optString("openEvaluate"));
				companyInfo.setCheckData(jsonObject.optString("dailyNewestTime"));
				companyInfo.setCaption(jsonObject.optString("restaurantCaption"));
				companyInfo.setShopStar(jsonObject.optInt("shopStar"));
				mfrmPublicCompanyInfoView.showCompanyInfo(companyInfo);

			} else {
				T.showShort(this, R.string.company_get_info_failed);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			T.showShort(this, R.string.company_get_info_failed);
		}
	}

	/**
	 * Appends every URL from the array. A null or empty array adds one "" placeholder instead.
	 */
	private void saveHealthCertificateImgList(JSONArray healthCertificateJsonArray) {

		if(healthCertificateJsonArray == null || healthCertificateJsonArray.length() == 0){
			ryjkzList.add("");
			mfrmPublicCompanyInfoView.showRYJKZListImages(ryjkzList);
			return;
		}
		for(int i = 0; i < healthCertificateJsonArray.length(); i++){
			String imgUrl = healthCertificateJsonArray.optString(i);
			ryjkzList.add(imgUrl);
		}
		mfrmPublicCompanyInfoView.showRYJKZListImages(ryjkzList);
	}

	/**
	 * The view's check-result and show-more states follow whether the array has items. The ""
	 * placeholder for an empty array is what onClickShowMoreCheck tests for.
	 */
	private void saveDailyInspectionListInfo(JSONArray dailyInspectionJsonArray) {

		mfrmPublicCompanyInfoView.setCheckResultView(dailyInspectionJsonArray);
		if(dailyInspectionJsonArray == null || dailyInspectionJsonArray.length() == 0){
			mfrmPublicCompanyInfoView.setShowMoreView(false);
			rcjcList.add("");
			mfrmPublicCompanyInfoView.showRCJCListImages(rcjcList);
			return;
		}
		mfrmPublicCompanyInfoView.setShowMoreView(true);
		for(int i = 0; i < dailyInspectionJsonArray.length(); i++){
			String imgUrl = dailyInspectionJsonArray.optString(i);
			rcjcList.add(imgUrl);
		}
		
		mfrmPublicCompanyInfoView.showRCJCListImages(rcjcList);
	}

	/**
	 * Adds up to three non-empty URLs in a fixed order: qualification, service permit, business
	 * licence. A single "" is added only when none exist.
	 */
	private void saveQualificationImg(String qualificationImgUrl, String restaurantServicePermitUrl, String restaurantBusinessLicense) {

		if (qualificationImgUrl != null && !"".equals(qualificationImgUrl)) {
			zzzmList.add(qualificationImgUrl);
		}
		if (restaurantServicePermitUrl != null && !"".equals(restaurantServicePermitUrl)) {
			zzzmList.add(restaurantServicePermitUrl);
		}
		if (restaurantBusinessLicense != null && !"".equals(restaurantBusinessLicense)) {
			zzzmList.add(restaurantBusinessLicense);
		}
		if(zzzmList.size() == 0){
			zzzmList.add("");
		}
		mfrmPublicCompanyInfoView.showZZZMListImages(zzzmList);
	}

	private void saveQuantificationImgListListInfo(JSONArray quantificationJsonArray) {

		if(quantificationJsonArray == null || quantificationJsonArray.length() == 0){
			lhdjList.add("");
			mfrmPublicCompanyInfoView.showLHDJListImages(lhdjList);
			return;
		}
		for(int i = 0; i < quantificationJsonArray.length(); i++){
			String imgUrl = quantificationJsonArray.optString(i);
			lhdjList.add(imgUrl);
		}
		mfrmPublicCompanyInfoView.showLHDJListImages(lhdjList);
	}

	/**
	 * Builds one VideoChannel per array entry. On a JSON error the entry is still added with
	 * whatever fields were already set.
	 */
	private void saveChannelListInfo(JSONArray jsonArray) {

		for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
			VideoChannel videoChannel = new VideoChannel();
			try {
				JSONObject json = jsonArray.getJSONObject(i);
				videoChannel.setChannelId(json.getString("id"));
				videoChannel.setChannelCaption(json.getString("caption"));
				int isOffLine = json.getInt("online");
				if(isOffLine != VIDEO_OFFLINE){
					videoChannel.setState(1);
				}else{
					videoChannel.setState(0);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			videoChannelList.add(videoChannel);
		}
		mfrmPublicCompanyInfoView.showVideoList(videoChannelList);
	}

	/**
	 * 检查频道信息是否正确
	 */
	private void checkChannelInfo(String result) {
		
		if(result == null || "".equals(result)){
			L.e("result == null");
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
			return;
		}
		try {
			JSONObject jsonResult = new JSONObject(result);
			if (!jsonResult.has("ret") || jsonResult.getString("ret") == null
					|| "".equals(jsonResult.getString("ret"))) {
				mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
				return;
			}
			int ret = Integer.parseInt(jsonResult.getString("ret"));
			if (ret == 0) {
				int arg = saveChannelInfo(jsonResult);
				if (arg == 0) {
					mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_loading));
					LoginHost();
				} else {
					mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
				}
			} else if (ret == E0016) { // 没有权限浏览
				mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.no_permission));
				T.showShort(this, R.string.no_permission);
			} else {
				mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
		}
	}

	/**
	 * 保存频道信息，用于回放
	 */
	private int saveChannelInfo(JSONObject result) {
		
		if (result == null || "".equals(result)) {
			L.e("result == null");
			return -1;
		}
		if (!result.has("content")) {
			L.e("!result.has(content)");
			return -1;
		}
		try {
			JSONObject jsonObject = result.getJSONObject("content");
			if (!jsonObject.has("typeId")) { return -1; }
			if (jsonObject.getInt("typeId") != 5) { return -1; }
			if (!jsonObject.has("caption")) { return -1; }
			videoChannel.setChannelCaption(jsonObject.getString("caption"));

			if (!jsonObject.has("ch")) { return -1; }
			videoChannel.setChannelNum(jsonObject.getInt("ch"));

			if (!jsonObject.has("parentId")) { return -1; }
			videoChannel.setHostId(jsonObject.getString("parentId"));

			if (!jsonObject.has("parentItem")) { return -1; }
			JSONObject jsonObject1 = jsonObject.getJSONObject("parentItem");
			if (!jsonObject1.has("typeId")) { return -1; }
			if (jsonObject1.getInt("typeId") != 4) { return -1; }

			if (!jsonObject1.has("parentId")) { return -1; }
			videoChannel.setDevId(jsonObject1.getString("parentId"));
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
		// The CMS id, IP and port come from the logged-in user rather than from the reply.
		if (user != null) {
			videoChannel.setClientSupId(user.getStrCmsId());
			videoChannel.setClientSupIp(user.getServerTrueIp());
			videoChannel.setClientSupPort(user.getCmsPort());
			return 0;
		}
		return -1;
	}

	/**
	 * 登录软件
	 */
	private void LoginHost() {
		
		LogonParaMsInfo params = getLoginInfoForPlay();
		logonFd = BusinessController.getInstance().sdkLogonHostByType(params.dev_id, 2, params);
		
		if(logonFd == -1){
			mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_failed));
		}
	}

	/**
	 * 公共版本：获取播放登录对象
	 */
	private LogonParaMsInfo getLoginInfoForPlay() {
		
		LogonParaMsInfo paraMs = new LogonParaMsInfo();
		paraMs.res_type = 1;
		paraMs.client_sup_id = videoChannel.getClientSupId();
		paraMs.module_s = 1;
		paraMs.dev_id = videoChannel.getHostId();
		paraMs.dev_sup_id = videoChannel.getDevId();
		paraMs.client_sup_ip = videoChannel.getClientSupIp();
		paraMs.client_sup_port = videoChannel.getClientSupPort();
		return paraMs;
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void onFailed(int what, Response response) {
		switch (what) {
        case GET_CHANNEL_INFO:
            mfrmPublicCompanyInfoView.setVideoPlayMessage(getString(R.string.company_video_play_get_data_failed));
            break;
        case GET_SHOP_AVR_SORE:
        	T.showShort(this, R.string.get_avg_score_failed);
        	break;
        case GET_COMPANY_LIKE:
			if(mfrmPublicCompanyInfoView != null){
				mfrmPublicCompanyInfoView.setLikeImage(false);
			}
			T.showShort(this, R.string.company_info_like_error);
			break;
		}
	}

	@Override
	public void onFinish(int what) {
        switch (what) {
            case GET_COMPANY_INFO: // 企业信息
                mfrmPublicCompanyInfoView.circleProgressBarView.hideProgressBar();
                break;
            case GET_COMPANY_LIKE:
                finishLike = true;
                break;
        }
    }

	/**
	 * 公共版本:全屏或者退出全屏
	 * @param isLand
	 */
	@Override
	public void onClickFullScreens(boolean isLand) {

		if (isLand) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			mfrmPublicCompanyInfoView.toLand();
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mfrmPublicCompanyInfoView.toPort();
		}
		changeOrientationSet();
	}

	/**
	 * 点击打电话
	 */
	@Override
	public void onClickTelPhone() {
		if (companyInfo == null || companyInfo.getPhoneNum() == null || companyInfo.getPhoneNum().isEmpty()
				|| !CheckInput.checkPhoneLength(companyInfo.getPhoneNum())) {
			T.showShort(this, R.string.company_phone_is_error);
			return;
		}
		CommomDialog commomDialog = new CommomDialog(this, R.style.dialog);
		commomDialog.show();
		commomDialog.setTitle(getResources().getString(R.string.sure_to_talk_phone));
		commomDialog.setListener(new CommomDialog.OnCloseListener() {
			@Override
			public void onClick(Dialog dialog) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyInfo.getPhoneNum()));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
	}

	/**
	 * 点击查看地图
	 */
	@Override
	public void onClickLocation() {
		Intent intent = new Intent();
		intent.setClass(this, MfrmCompanyInfoMapController.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("companyInfo", companyInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 点击查看大图
	 */
	@Override
	public void onClickShowBigImage(List<String> list, int position) {

		if (list == null || list.size() <= 0){
			return;
		}
		//点击大图轮播
		Intent intent = new Intent();
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException.
		intent.putStringArrayListExtra("list",(ArrayList<String>)list);
		intent.putExtra("position", position);
		intent.setClass(this, PicturePreviewActivity.class);
		startActivity(intent);
		this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * 掌上吐槽
	 */
	@Override
	public void onClickReport() {

		// && binds tighter than ||, so this reads: no user, or a role that is neither PUBLIC nor
		// REGULATORY. Both cases get the login prompt.
		if(user == null || user.getRoleType() != AppMacro.USER_ROLE_PUBLIC && user.getRoleType() != AppMacro.USER_ROLE_REGULATORY){
			CommomDialog commomDialog = new CommomDialog(this, R.style.dialog);
			commomDialog.show();
			commomDialog.setTitle(getResources().getString(R.string.is_login));
			commomDialog.setPositiveButton(getResources().getString(R.string.goto_login));
			commomDialog.setListener(new CommomDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("jumpToLogin", AppMacro.USER_ROLE_TOURIST_TO_LOGIN);
					intent.putExtras(bundle);
					intent.setClass(MfrmPublicCompanyInfoController.this, LoginController.class);
					startActivity(intent);
				}
			});
		}else{
			// Without an address from the GET_ADDRESS reply nothing happens. With one, the current
			// frame is captured, and imgUrl may be null when no video is playing.
			if(!AppMacro.ADDRESS.equals("")){
				//当有了定位信息才能进行吐槽
				String imgUrl = catchCapture();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("imgUrl", imgUrl);
				bundle.putString("restaurantId", companyInfo.getId());
				bundle.putSerializable("company",companyInfo);
				intent.putExtras(bundle);
				intent.setClass(this, MfrmUserReportController.class);
				startActivity(intent);
			}

		}



	}

	@Override
	public void onClickToEvalList() {
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("company",companyInfo);
        intent.putExtras(bundle);
		intent.setClass(this,MfrmEvaluationListController.class);
		startActivity(intent);
	}

	@Override
	public void onClickToEval() {
		if (companyInfo == null){
			return;
		}
		if (companyInfo.getOpenEvaluate() == null){
			return;
		}
		// Evaluation is allowed only when openEvaluate is "1" or "1.0".
		if (!companyInfo.getOpenEvaluate().equals("1")&&!companyInfo.getOpenEvaluate().equals("1.0")){
			T.showShort(this, R.string.no_open_publish);
			return;
		}
		if(user == null || user.getRoleType() != AppMacro.USER_ROLE_PUBLIC && user.getRoleType() != AppMacro.USER_ROLE_REGULATORY){
			CommomDialog commomDialog = new CommomDialog(this, R.style.dialog);
			commomDialog.show();
			commomDialog.setTitle(getResources().getString(R.string.is_login));
			commomDialog.setPositiveButton(getResources().getString(R.string.goto_login));
			commomDialog.setListener(new CommomDialog.OnCloseListener() {
				@Override
				public void onClick(Dialog dialog) {

					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt("jumpToLogin", AppMacro.USER_ROLE_TOURIST_TO_LOGIN);
					intent.putExtras(bundle);
					intent.setClass(MfrmPublicCompanyInfoController.this, LoginController.class);
					startActivity(intent);
				}
			});
		}else{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("company",companyInfo);
			intent.putExtras(bundle);
			intent.setClass(this,MfrmUserEvalController.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClickShowMoreCheck() {

		// Opens the daily details unless the list is exactly the single "" placeholder that
		// saveDailyInspectionListInfo adds for no inspections.
		if(rcjcList != null && (rcjcList.size() != 1 || (!rcjcList.get(0).equals("")))){
			Intent intent = new Intent(this,DailyInfoController.class);
			Bundle bundle = new Bundle();
			bundle.putString("companyId",companyInfo.getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * Time of the last like request actually sent; 0 lets the first click through.
	 */
	private long onClickLikeTime = 0;
	private boolean finishLike = true;

	@Override
	public void onClickLike(boolean isLike) {

		// A click within 2000 ms of the last request, or while a request is still pending, only
		// reverts the icon. For example, a click at 1500 ms after one at 0 is rejected, and one at
		// 2500 ms is sent if the first has finished.
		boolean time = (System.currentTimeMillis() - onClickLikeTime) > 2000;
		if (!time || !finishLike){
			T.showShort(this, R.string.company_info_like_tips);
			if(mfrmPublicCompanyInfoView != null){
				mfrmPublicCompanyInfoView.setLikeImage(!isLike);
			}
		}else{
			setCompanyLike(isLike);
			finishLike = false;
			onClickLikeTime = System.currentTimeMillis();
		}
	}

	@Override 
	protected void onPause() {
		// Stops the stream, logs off and shows the play button. Playback is not restarted on
		// resume; the user must click again.
		isPause = true;
		if(playFd != -1){
			closeVedioPlay();
		}
		mfrmPublicCompanyInfoView.setVideoPlayImg(true);
		mfrmPublicCompanyInfoView.setVideoPlayMessage("");
		if (logonFd != -1) {
			BusinessController.getInstance().sdkLogoffHost(logonFd);
			logonFd = -1;
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels both timers so neither task fires after destruction, then stops play, logs off
		// and unregisters the SDK listener.
		super.onDestroy();
		if(timer != null){
			timer.cancel();
			timer = null;
		}

		if (changeOrientationTimer != null){
			changeOrientationTimer.cancel();
			changeOrientationTimer = null;
		}

		closeVedioPlay();
		if (logonFd != -1) {
			BusinessController.getInstance().sdkLogoffHost(logonFd);
			logonFd = -1;
		}
		BusinessController.getInstance().setMainNotifyListener(null);
	}
}
