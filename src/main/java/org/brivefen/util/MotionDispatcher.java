package org.brivefen.util;

/**
 * Two-argument function producing an R from a T and a Q.
 */
public interface MotionDispatcher<R, T, Q>
{
	R map(T arg1, Q arg2);
}
