package org.brivefen.util;

/**
 * Supplier that produces a value of type T on demand.
 */
public interface ResultProvider<T>
{
	T get();
}
