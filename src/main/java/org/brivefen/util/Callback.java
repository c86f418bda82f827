package org.brivefen.util;

/**
 * Callback receiving a single result value of type T.
 */
public interface Callback<T> {
	void accept(T result);
}
