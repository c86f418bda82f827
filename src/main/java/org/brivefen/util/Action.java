/*
 * Parameterless callback that returns nothing, run for its side effects.
 */
package org.brivefen.util;

public interface Action {
	void run();
}
