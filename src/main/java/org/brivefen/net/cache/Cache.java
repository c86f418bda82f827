/*
 * Contract for a store of strings keyed by string, where get returns the value with its timestamp
 * as a CacheEntry.
 */
package org.brivefen.net.cache;

public interface Cache {
    void put(String key, String value);

    CacheEntry get(String key);

    void remove(String key);

    boolean contains(String key);
}
