/*
 * Names the server locations the app talks to: a default host and port held in mutable statics,
 * then endpoint paths for login, user, enterprise, evaluation, complaint, news and upload
 * services. Every path constant except GET_ADDRESS starts with a slash and carries no host, while
 * GET_ADDRESS is a complete external geocoding address. Paths ending in '?' are ready for query
 * parameters to follow directly. Several names share one path: the three upload constants
 * GET_UPLOAD_ILLEGAL_INFO_URL, ADD_COMPLAINT__URL and ADD_APPRAIUSE_HISTORY; the news list and
 * banner; GET_PERMITURL_LIST_URL and COMPANY_INFO_URL; GET_QUERY_URL and
 * GET_QUERY_SELECT_COMPANY_INFO_URL, apart from the trailing '?'; and WEB_SERVICE_NAME and
 * WEB_SERVICE_NETVIDEO. Editing one of these does not change its twin.
 */
package com.mobile.kitchen.macro;

/**
 * 服务器地址
 */
public class AppURL {

    /**
     * Not final, unlike the paths: any code may overwrite the default host at runtime, and every
     * later reader then sees the new value. It holds a host name only, with no scheme and no port.
     */
    public static String DEFUALT_IP = "video-server.example";
    /**
     * Also mutable, and kept apart from DEFUALT_IP as an int, so host and port change
     * independently and updating one leaves the other as it was.
     */
    public static int DEFUALT_PORT = 7000;
    /** 登录 */
    public static final String LOGIN_URL = "/apps/WebService/LogIn.jsp";
    /** 退出 */
    public static final String LOGIN_OFF = "/rest/user/offLogin";
    /** 修改密码 */
    public static final String MODIFY_USER_PASSWORD = "/rest/user/modifyPassword";
    /** 获取当前CMS信息 */
    public static final String GET_CMS_INFO_URL = "/apps/WebService/GetCurrentCmsInfo.jsp";
    /** 发送GPS信息 */
    public static final String SEND_GPS_URL = "/apps/WebService/SetUserActive.jsp";
    /**  获取APP最新版本*/
    public static final String GET_APP_NEW_VERSION = "/rest/appConfig/query";

    /** 查询企业数据 */
    public static final String GET_QUERY_URL = "/rest/enterprise/getEnterpriseListByCondition";

    /** 查询选择条件 */
    public static final String GET_QUERY_SELECT_CONDITION_URL = "/rest/enterprise/getSelectCondition?";

    /** 查询根据条件查询查询企业数据 */
    public static final String GET_QUERY_SELECT_COMPANY_INFO_URL = "/rest/enterprise/getEnterpriseListByCondition?";

    /** 信北医院坐标查询，经营户坐标查询 */
    public static final String GET_ADDRESS = "http://api.map.baidu.com/geocoder";

    /** 根据gps信息查询附近企业信息 */
    public static final String GET_QUERY_COMPANY_BY_GPS = "/rest/enterprise/getNearbyEnterprises";

    /***
     * 记录查询企业数据
     */
    public static final String GET_RECORD_COMPANY_LIST = "/rest/enterprise/query";
    /** 关于消督记录的抽检记录 */
    public static final String GET_COMPANY_ALARM_URL = "/rest/enterpriseForm/getAlarmStaByAlarmType";
    /** 关于大型活动的列表 */
    public static final String GET_BIGPARTY_LIST_URL = "/rest/activitie/query";
    /** 关于新闻信息的列表 */
    public static final String GET_NEWS_LIST_URL = "/rest/newsBulletin/query";
    /** 关于新闻信息的banner */
    public static final String GET_NEWS_BANNER_URL = "/rest/newsBulletin/query";
    /** 关于违规行为列表 */
    public static final String GET_VIOLATION_LIST_INFO_URL = "/rest/eventSign/queryViolationType";
    /** 关于移动监管列表 */
    public static final String MOBILE_INSPECTION_LIST_URL = "/rest/eventSign/queryViolationRecord";
    /** 上报非法行经信息 */
    public static final String GET_UPLOAD_ILLEGAL_INFO_URL = "/ImageServer/rest/upload/uploadFile";
    /** 根据用户id查询对应企业的id*/
    public static final String GET_COMPANY_ID_BY_USER_URL = "/rest/enterprise/getEnterpriseId";
    /** 根据企业id查询企业信息 */
    public static final String GET_COMPANY_INFO_BY_ID = "/rest/enterprise/getEnterpriseInfo";
    /** 根据企业id查询企业日常信息 */
    public static final String GET_DAILY_INFO = "/rest/enterprise/queryDailyInfo";

    /** 根据企业id查询企业证件信息 */
    public static final String GET_PERSON_LIST_URL = "/rest/enterprise/getPersonById";
    /** 根据企业id查询许可信息 */
    public static final String GET_PERMITURL_LIST_URL = "/rest/enterprise/getInfoById";
    /** 根据企业id查询企业信息的权限 */
    public static final String GET_COMPANY_INFO_AUTHORITY_URL = "/rest/authGroup/getDetailsAuthById";
    /** 根据企业id查询企业信息列表 */
    public static final String COMPANY_INFO_URL = "/rest/enterprise/getInfoById";
    /** 根据企业id查询企业设备列表 */
    public static final String GET_DEVICE_LIST_URL = "/rest/enterprise/getChannelInfosByEnterpriseId";
    /** 根据设备id查询设备details。 */
    public static final String GET_CHANNEL_INFO_URL = "/rest/obj/getItemById";
    /** 根据企业评分类型 */
    public static final String GET_RATING_TYPE = "/rest/appraiseLevel/query";
    /** 监管查询企业的星级 */
    public static final String GET_COMPANY_LIKE = "/rest/enterpriseEvaluate/editEnterpriseStar";
    /** 查询评价的探头星星总和 */
    public static final String GET_AVERAGE_SCORE = "/rest/enterpriseEvaluate/queryShopAverageScore?";
    /** 查询评价的评论 */
    public static final String GET_EVALUATION_LIST = "/rest/enterpriseEvaluate/queryShopEvaluateList?";
    /** 提交评论 */
    public static final String GET_PUBLISH_EVALUATION = "/rest/enterpriseEvaluate/addEvaluate?";
    /** 查询法律法规数据 */
    public static final String LAWS_LIST_URL = "/ShiYao/laws_list.html";
    /** 新版查询投诉数据接口 */
    public static final String GET_QUERY_COMPLAINT_URL = "/rest/feedback/query";
    /** 新版添加投诉json数据接口 */
    public static final String ADD_COMPLAINT__URL = "/ImageServer/rest/upload/uploadFile";
    /** 检查是否评价过一次数据接口 */
    public static final String CHECK_APPRAISE_UNIQUENESS_URL = "/rest/appraiseHistory/checkAppraiseUniqueness";
    /** 添加评价记录数据接口 */
    public static final String ADD_APPRAIUSE_HISTORY = "/ImageServer/rest/upload/uploadFile";
    /** 获取主页记录监管企业 */
    public static final String LAW_RECORD_NUM_URL = "/rest/enterprise/getHomePageInfo";
    /** 连接CMS项目名称 */
    public static final String WEB_SERVICE_NAME = "/NetVideo";
    /** 连接CMS子系统名称 */
    public static final String WEB_SERVICE_EASY7 = "/Easy7";
    /** 连接CMS项目名称 */
    public static final String WEB_SERVICE_NETVIDEO = "/NetVideo";

    /** 获取层级关系权限信息 */
    public static final String MCLZ_GET_MENUAUTH_URL = "/rest/authGroup/getMenuAuthByUserId";
}
