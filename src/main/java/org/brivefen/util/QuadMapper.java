package org.brivefen.util;

/**
 * Function mapping four independently typed arguments to a single T.
 */
public interface QuadMapper<T, P1, P2, P3, P4> {
	T map(P1 arg1, P2 arg2, P3 arg3, P4 arg4);
}
