package org.brivefen.util;

/**
 * One-argument function; ListUtils uses it with Boolean results as predicates.
 */
public interface ResponseDispatcher<R, T>
{
	R map(T value);
}
