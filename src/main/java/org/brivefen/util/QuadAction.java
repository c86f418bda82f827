package org.brivefen.util;

/**
 * Callback taking four values of independent types, returning nothing.
 */
public interface QuadAction<T, T1, T2, T3> {
	void accept(T t, T1 t1, T2 t2, T3 t3);
}
