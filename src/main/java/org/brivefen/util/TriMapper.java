package org.brivefen.util;

/**
 * Function mapping three independently typed arguments to a single T.
 */
public interface TriMapper<T, P1, P2, P3> {
	T map(P1 arg1, P2 arg2, P3 arg3);
}
