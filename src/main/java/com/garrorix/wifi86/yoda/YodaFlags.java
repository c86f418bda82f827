/*
 * Holds one global switch that starts false and can be set by any code.
 */
package com.garrorix.wifi86.yoda;

public class YodaFlags {

    public static boolean enabled = false;
}
