package com.tencent.mm.sdk.modelmsg;

/** Stand-in for the WeChat SDK's media object: what a message carries. */
public interface IMediaObject {
}
