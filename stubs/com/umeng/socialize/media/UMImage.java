package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng share SDK's image: the image URL a share carries. */
public class UMImage {
    public final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
