package com.mobile.kitchen.vo;

/**
 * 登录用户
 */
public class User {

	private String userID;
	private String userName;
	/**
	 * Role as an int code; the login test compares it with AppMacro.USER_ROLE_PUBLIC.
	 */
	private int roleType;
	private String serverIp; // 平台地址
	private int serverPort; // 平台端口
	private String strCmsId;
	private String serverTrueIp; // CMS 地址
	private int cmsPort; // CMS 端口

	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public int getRoleType() { return roleType; }
	public void setRoleType(int roleType) { this.roleType = roleType; }
	public String getServerIp() { return serverIp; }
	public void setServerIp(String serverIp) { this.serverIp = serverIp; }
	public int getServerPort() { return serverPort; }
	public void setServerPort(int serverPort) { this.serverPort = serverPort; }
	public String getStrCmsId() { return strCmsId; }
	public void setStrCmsId(String strCmsId) { this.strCmsId = strCmsId; }
	public String getServerTrueIp() { return serverTrueIp; }
	public void setServerTrueIp(String serverTrueIp) { this.serverTrueIp = serverTrueIp; }
	public int getCmsPort() { return cmsPort; }
	public void setCmsPort(int cmsPort) { this.cmsPort = cmsPort; }
}
