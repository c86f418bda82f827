package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base: the WeChat app's answer (errCode 0 is success, -2
 * cancelled, -4 refused).
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
