package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's listener (not served): gets each fix the client reports.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
