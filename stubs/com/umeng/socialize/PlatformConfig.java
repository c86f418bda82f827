package com.umeng.socialize;

/** Stand-in for the Umeng share SDK's platform keys: the keys are accepted and not used. */
public class PlatformConfig {
    public static void setQQZone(String appId, String appKey) {
    }
}
