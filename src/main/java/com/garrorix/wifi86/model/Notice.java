package com.garrorix.wifi86.model;

import java.util.Date;

/**
 * Plain data holder for a notice; fields are public and unvalidated.
 */
public class Notice {
	public int id;
	public String title;
	public String content;
	public String url;
	public Date createdAt;
}
