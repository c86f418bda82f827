/*
 * Carries a one-shot latch plus result fields shared between a waiting thread and the thread that
 * signals completion.
 */
package org.brivefen.util;

import java.util.concurrent.CountDownLatch;

public class LatchState
{
	
	public CountDownLatch latch = new CountDownLatch(1);
	/**
	 * Boxed fields stay null until reset sets them to false or zero.
	 */
	public Boolean  done;
	public Integer resultCode;
	public Integer progress;
	public Object result;
	public Object error;
	
	
	public void reset()
	{
		// A new latch is needed because a counted-down latch cannot be rearmed.
		this.latch = new CountDownLatch(1);
		this.done = false;
		this.resultCode = 0;
		this.progress = 0;
		this.result = null;
		this.error = null;
	}
	
	
	public void await()
	{
		// An interruption ends the wait silently, so the result fields may not be filled yet.
		try { this.latch.await(); } catch (Exception e) {}
	}
	
	
	public void signal()
	{
		this.latch.countDown();
	}
	
}
