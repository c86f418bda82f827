package com.garrorix.wifi86.model;

/**
 *
 * 待领取
 *
 * <p>
 * PendingDownload
 */
public class PendingDownload {
	public String mobile; // 手机号
	public String nickname;
	public String udid;
	public boolean verified; // 是否已激活

}
