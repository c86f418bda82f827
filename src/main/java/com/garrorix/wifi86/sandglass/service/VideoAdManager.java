/*
 * Wraps the video ad SDK. init must run first, because it initializes the SDK and stores the
 * context that showVideo and the listener's toasts use. showVideo hands the caller's action to a
 * VideoShowListener, and release destroys the shared video instance.
 */
package com.garrorix.wifi86.sandglass.service;

import android.content.Context;

import com.pc.android.core.api.Pingcoo;
import com.pc.android.video.api.PingcooVideo;

import org.brivefen.util.Action;

public class VideoAdManager {


    private static final String APP_ID ="";

    private static final String APP_KEY = "";

    Context context;
    public void init(Context context) {
        this.context=context;
        Pingcoo.getInstance().init(context,APP_ID,APP_KEY,"","");
    }

    public void showVideo(final Action callback) {

        PingcooVideo.getInstance().showPop(context,new VideoShowListener(this,callback));

    }


    public void release() {
        PingcooVideo.getInstance().destory();
    }
}
