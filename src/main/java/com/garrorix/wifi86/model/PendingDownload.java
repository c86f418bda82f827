package com.garrorix.wifi86.model;

/**
 *
 * 待领取
 *
 * <p>
 * PendingDownload
 */
public class PendingDownload {
	/**
	 * Public, unvalidated fields. verified defaults to false.
	 */
	public String mobile; // 手机号
	public String nickname;
	public String udid;
	public boolean verified; // 是否已激活
	public String url; // 待下载（WebActivity）
	public String fileName;
	public String key; // sets/txts 的一行（H5Storage.queryKeys）
	public String value;

}
