/*
 * Holds a cached string and the time it was stored, and uses AgeCalculator to get its age from
 * now.
 */
package org.brivefen.net.cache;

import java.util.Date;

import org.brivefen.util.AgeCalculator;

public class CacheEntry {
    public String value;
    public Date timestamp;

    public long getAge() {
        Date now = new Date();
        return new AgeCalculator(now, timestamp).getAge();
    }
}
