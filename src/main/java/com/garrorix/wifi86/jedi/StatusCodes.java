/*
 * Holds three integer state constants: idle 0, active 1 and error -10.
 */
package com.garrorix.wifi86.jedi;

public class StatusCodes {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public static final int STATE_ERROR = -10;

}
