/*
 * Holds one video channel's fields behind plain getters and setters, with no logic. A channel
 * carries both a string id and an int number, ids for its host and device, and the id, address and
 * port of a clientSup entry.
 */
package com.mobile.kitchen.vo;

/**
 * 视频通道
 */
public class VideoChannel {

	private String channelId;
	private String channelCaption;
	/**
	 * An unset state reads as 0, the same value as offline.
	 */
	private int state; // 1 在线，0 离线
	private int channelNum;
	private String hostId;
	private String devId;
	private String clientSupId;
	private String clientSupIp;
	/**
	 * Stays 0 until set, which is not a usable port.
	 */
	private int clientSupPort;

	public String getChannelId() { return channelId; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
	public String getChannelCaption() { return channelCaption; }
	public void setChannelCaption(String channelCaption) { this.channelCaption = channelCaption; }
	public int getState() { return state; }
	public void setState(int state) { this.state = state; }
	public int getChannelNum() { return channelNum; }
	public void setChannelNum(int channelNum) { this.channelNum = channelNum; }
	public String getHostId() { return hostId; }
	public void setHostId(String hostId) { this.hostId = hostId; }
	public String getDevId() { return devId; }
	public void setDevId(String devId) { this.devId = devId; }
	public String getClientSupId() { return clientSupId; }
	public void setClientSupId(String clientSupId) { this.clientSupId = clientSupId; }
	public String getClientSupIp() { return clientSupIp; }
	public void setClientSupIp(String clientSupIp) { this.clientSupIp = clientSupIp; }
	public int getClientSupPort() { return clientSupPort; }
	public void setClientSupPort(int clientSupPort) { this.clientSupPort = clientSupPort; }
}
