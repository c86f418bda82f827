/*
 * Measures the millisecond span from end to start, positive when start is later. It also records
 * whether DateUtils.dayOf gives equal results for both dates. Each unit getter divides that span
 * with integer truncation.
 */
package org.brivefen.util;

import java.util.Date;

import org.brivefen.net.DateUtils;

public class AgeCalculator
{
	
	private long millis;
	private boolean sameDay;
	
	
	public AgeCalculator()
	{
		// With no dates the age is zero and the dates count as the same day.
		this.millis = 0;
		this.sameDay = true;
	}
	
	
	public AgeCalculator(Date start, Date end)
	{
		this.millis = start.getTime() - end.getTime();
		this.sameDay = DateUtils.dayOf(start) == DateUtils.dayOf(end);
	}
	
	
	public long seconds()
	{
		return this.millis / 1000;
	}
	
	
	public long minutes()
	{
		return this.millis / 1000 / 60;
	}
	
	
	public long hours()
	{
		return this.millis / 1000 / 60 / 60;
	}
	
	
	public long days()
	{
		// 90,000,000 ms gives 90,000 s, then 1,500 min, then 25 h, then 1 day.
		return this.millis / 1000 / 60 / 60 / 24;
	}
	
	
	public long years()
	{
		// A year is always counted as 365 days.
		return this.millis / 1000 / 60 / 60 / 24 / 365;
	}
	
	
	public long getAge()
	{
		return this.millis;
	}
	
	
	public boolean isSameDay()
	{
		return this.sameDay;
	}
	
}
