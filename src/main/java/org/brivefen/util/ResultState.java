package org.brivefen.util;

/**
 * Holds total, offset and limit counters starting at zero, plus an optional Action.
 */
public class ResultState
{
	
	public int total;
	public int offset;
	public int limit;
	public Action action;
	
	
	public ResultState() {
		this.total =
		this.offset =
		this.limit = 0;
	}
	
}
