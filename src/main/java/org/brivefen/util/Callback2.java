package org.brivefen.util;

/**
 * Callback receiving two result values of independent types.
 */
public interface Callback2<T1, T2> {
	void accept(T1 result1, T2 result2);
}
