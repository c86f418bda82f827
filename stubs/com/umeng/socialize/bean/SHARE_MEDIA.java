package com.umeng.socialize.bean;

/** Stand-in for the Umeng share SDK's platforms (only the one the app names). */
public enum SHARE_MEDIA {
    QZONE
}
