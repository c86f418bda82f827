package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for the Umeng share SDK's share (not served). No platform app is reached: share gives
 * the listener the result the stand-in is told to give (setResult, for tests); by default the
 * share is cancelled (onCancel).
 */
public class ShareAction {
    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;

    private static int result = RESULT_CANCEL;

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    /** For tests only: the result the next shares give. */
    public static void setResult(int shareResult) {
        result = shareResult;
    }

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        return this;
    }

    /**
     * Unlike the Umeng SDK, which opens the chosen platform, this stub only reports the set
     * result.
     */
    public void share() {
        if (listener == null) {
            return;
        }
        if (result == RESULT_SUCCESS) {
            listener.onResult(platform);
        } else if (result == RESULT_ERROR) {
            listener.onError(platform, new Exception("share failed"));
        } else {
            listener.onCancel(platform);
        }
    }
}
