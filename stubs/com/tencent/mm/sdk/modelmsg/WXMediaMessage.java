package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's media message: a titled message with a thumbnail. */
public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
