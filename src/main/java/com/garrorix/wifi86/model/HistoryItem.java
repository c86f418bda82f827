package com.garrorix.wifi86.model;

import java.util.Date;

/**
 * 历史记录 / 收藏
 *
 * <p>
 * HistoryItem: a row of the historys or favorites table
 */
public class HistoryItem {
	/**
	 * Plain public fields with no checks; id stays 0 until set.
	 */
	public int id;
	public String url;
	public String title;
	public String logo;
	public Date logTime;
}
