package org.brivefen.util;

import java.util.List;

/**
 * Linear searches and joins over lists, using a ResponseDispatcher that maps each element to a
 * Boolean as the match test.
 */
public class ListUtils
{
	
	public static <T> T find(List<T> items, ResponseDispatcher<Boolean, T> matcher) {
		T value;
		int i = 0;
		int c = items.size();
		while (i < c) {
			value = items.get(i);
			if (matcher.map(value)) {
				return value;
			}
			i++;
		}
		// Null also comes back when the first matching element is itself null.
		return null;
	}
	
	
	public static <T> int indexOf(List<T> items, ResponseDispatcher<Boolean, T> matcher) {
		int i = 0;
		int c = items.size();
		while (i < c) {
			if (matcher.map(items.get(i))) {
				return i;
			}
			i++;
		}
		return -1;
	}
	
	
	public static <T> int removeMatching(List<T> items, ResponseDispatcher<Boolean, T> matcher) {
        int index = indexOf(items, matcher);
		if (index >= 0) {
			// Only the first match is removed, and the index it had is returned, or -1 if there
			// was none.
			items.remove(index);
		}
		return index;
	}
	
	
	public static <T> String join(List<T> items, String delimiter)
	{
		StringBuilder builder = new StringBuilder();
		int i = 0;
		int c = items.size();
		while (i < c)
		{
			builder.append(items.get(i));
			i++;
			// The delimiter goes only between elements: [1, 2, 3] with ", " gives "1, 2, 3", and
			// an empty list gives "".
			if (i < c) builder.append(delimiter);
		}
		return builder.toString();
	}
}
