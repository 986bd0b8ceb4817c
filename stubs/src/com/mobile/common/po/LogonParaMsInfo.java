/* Stand-in for the video SDK (a device SDK over native libraries, not served here): the log-on parameters. */
package com.mobile.common.po;

public class LogonParaMsInfo {
	public int res_type;
	public String client_sup_id;
	public int module_s;
	public String dev_id;
	public String dev_sup_id;
	public String client_sup_ip;
	public int client_sup_port;
}
