/* Stand-in for the video SDK (a device SDK over native libraries, not served here): the live-play parameters. */
package com.mobile.common.po;

public class RealPlayInfo {
	public int factory_index;
	public int m_iStream_type;
	public int m_lHwnd;
	public int m_iChannel;
}
