package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's web page object: a link to share. */
public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
