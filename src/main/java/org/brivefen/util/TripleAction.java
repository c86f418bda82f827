package org.brivefen.util;

/**
 * Callback taking three values of independent types, returning nothing.
 */
public interface TripleAction<T, T1, T2> {
	void accept(T t, T1 t1, T2 t2);
}
