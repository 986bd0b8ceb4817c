/*
 * Collects app-wide constants: user role codes, register versus password-recovery mode, the server
 * success code 200, network state codes, map query and request-result codes, search parameter
 * names, inspection types and storage locations. APP_PATH is evaluated once, when the class loads.
 * It calls MyApplication.getInstance().getExternalFilesDir(null), uses that directory when it is
 * non-null, falls back to getFilesDir() otherwise, and then appends a slash. The crash, recording
 * and native-library log directories are built by appending folder names to APP_PATH, so they all
 * move with it; PICTURE_PATH instead sits under the shared external storage root. LATITUDE,
 * LONGITUDE, ADDRESS and isModifyServerData are plain mutable statics, shared by every reader and
 * written without any locking here.
 */
package com.mobile.kitchen.macro;

import android.os.Environment;

import com.mobile.kitchen.base.MyApplication;

/**
 * Loading this class runs the APP_PATH initializer, so it depends on MyApplication.getInstance()
 * returning a usable application at that moment; any exception thrown there surfaces as a class
 * initialization error on first access to any member. Integer codes are only unique within their
 * own group: REQUEST_ERROR and GET_COMPANY_BY_GPS are both 1, and REGISTER, CONDITION_LIST and
 * USER_ROLE_NO are all 0. A value is therefore only meaningful together with the group it is
 * compared against. Example: with external files directory D, CRASH_MESSAGE_PATH is
 * D/CrashMeaasge/ and RECORDFILE_PATH is D/RecordFile/.
 */
public class AppMacro {
    /** app类型，手机 */
    public static final int APP_TYPE = 0;
    /** 用户角色 公众 */
    public static final int USER_ROLE_PUBLIC = 3;
    /** 用户角色 监管单位 */
    public static final int USER_ROLE_REGULATORY = 1;
    /** 用户角色 企业单位 */
    public static final int USER_ROLE_COMPANY = 2;
    /** 用户角色 无 */
    public static final int USER_ROLE_NO = 0;
    /** 用户角色 游客 */
    public static final int USER_ROLE_TOURIST = 4;
    /** 用户角色 游客转登录 */
    public static final int USER_ROLE_TOURIST_TO_LOGIN = 4;
    /** 找回密码 */
    public static final int FIND_PASSWORD = 1;
    /** 注册 */
    public static final int REGISTER = 0;
    /** 服务器返回状态码，成功 */
    public static final int RESPONCESUCCESS = 200;
    /** 网络测试状态码，手机网络不可用 */
    public static final int APP_NETWORK_NONE = -10;
    /** 网络测试状态码，手机网络可用 */
    public static final int APP_NETWORK_MOBILE = 10;
    /** 网络测试状态码，Wi-Fi网络可用 */
    public static final int APP_NETWORK_WIFI = 20;
    /** 默认账号 */
    public static final String PUBLIC_LOGIN_USERNAME = "admin";
    /** 默认密码 */
    public static final String PUBLIC_LOGIN_PASSWORD = "PUBLIC_LOGIN_PASSWORD_PLACEHOLDER";
    /**application 存储路径*/
    public static final String APP_PATH =  (MyApplication.getInstance().getExternalFilesDir(null) != null
            ? MyApplication.getInstance().getExternalFilesDir(null) : MyApplication.getInstance().getFilesDir()).getAbsolutePath()+"/";

    /** 崩溃日志存储目录 */
    public static final String CRASH_MESSAGE_PATH = APP_PATH + "CrashMeaasge/";

    /** 当前纬度 */
    public static double LATITUDE = 0;
    /** 当前经度 */
    public static double LONGITUDE = 0;
    /** 当前地址 */
    public static String ADDRESS = "";
    /** 地图模块查询方法，根据gps */
    public static final int GET_COMPANY_BY_GPS = 1;
    /** 获取企业列表请求失败 */
    public static final int REQUEST_ERROR = 1;
    /** 获取企业列表请求返回0条 */
    public static final int REQUEST_ZERO_DATA = 2;
    /** 获取企业列表请求返回数据 */
    public static final int REQUEST_DATA = 3;
    /** 初始化地图相关数据，暂时为菜单按键信息 */
    public static final int INIT_COMPANY_INFO = 4;
    /** 添加投诉页面中选择相片后，存储相片的名称 */
    public static final String PICTURE_REPORT_NAME = "report";
    /** 添加投诉页面中选择相片后，临时存储相片的名称 */
    public static final String PICTURE_SELECT_NAME = "temp.png";
    /** 添加投诉页面中选择相片后，存储相片的目录 */
    public static final String PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";


    /**
     * 以下为地图界面中搜索布局里，点击任意按钮后，做的更新页面的动作所用的参数
     */
    /** 查询方法，查询条件列表 */
    public static final int CONDITION_LIST = 0;
    /** 查询方法，查询具体信息 */
    public static final int SEARCH_COMPANY_INFO = 3;
    /** 查询方法，查询企业列表 */
    public static final int SEARCH_COMPANY_LIST = 2;
    /** 选择查询方法，管理区id */
    public static final String SELECT_CONDITION_AREA_ID = "areaId";
    /** 选择查询方法，企业类型id */
    public static final String SELECT_CONDITION_ENTERPRISETYPE_ID = "enterpriseTypeId";
    /** 选择查询方法，距离信北医院距离 */
    public static final String SELECT_CONDITION_XINBEI_DISTANCE = "radius";
    /** 选择查询方法，商圈id */
    public static final String SELECT_CONDITION_TRADINGAREA = "tradingAreaId";
    /** 选择查询方法，企业规模id */
    public static final String SELECT_CONDITION_ENTERPRISCALE_ID = "enterpriseScaleId";
    /** 选择查询方法，经营范围id */
    public static final String SELECT_CONDITION_BUSINESSSCOPE_ID = "businessScopeId";

    /** 违法记录录音录像的存储目录 */
    public static final String RECORDFILE_PATH = APP_PATH + "RecordFile/";
    /** 是否修改过服务器数据 */
    public static boolean isModifyServerData = false;

    /** 线下渠道 */
    public static final int CHANNEL_UN_LINE = 0;
    /** 线上渠道 */
    public static final int CHANNEL_ON_LINE = 1;

    /** 农产品检测 */
    public static final int AGRICULTURAL_INSPECTION = 0;
    /** 日常消毒 */
    public static final int DAILY_DISINFECTION = 1;
    /** 食品抽检 */
    public static final int FOOD_SAMPLE = 2;
    /**************************************** 业务库驱动 start *****************************************************/
    /** 业务库生成日志存放的memo文件路径 */
    public static final String CRASH_MESSAGE_BUSSINESS_PATH = APP_PATH+"BusinessJNI/";
    /** 视频软解码生成日志存放的memo文件路径 */
    public static final String CRASH_MESSAGE_SWDECODE_PATH = APP_PATH+"SWDecodeJNI/";
    /** 视频硬解码生成日志存放的memo文件路径 */
    public static final String CRASH_MESSAGE_HWDECODE_PATH = APP_PATH+"HWDecodeJNI/";
    /**************************************** 业务库驱动 end *****************************************************/
}
