/*
 * Starts the availability request that leads to playback: it checks the network, shows a loading
 * dialog and passes a LoaderCallback that reads this loader's context and dialog.
 */
package com.pc.android.video.player;

import android.app.Dialog;
import android.content.Context;

import com.pc.android.core.network.NetworkType;
import com.pc.android.core.util.ErrorNotifier;
import com.pc.android.core.util.NetworkUtils;
import com.pc.android.core.util.RequestHelper;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.task.VideoTaskFactory;

public class VideoLoader {

    Context context;
    Dialog loadingDialog;

    public VideoLoader(Context context, int cancelable, Dialog dialog) {
        this.context = context;
        // Inverted flag: passing 1 sets VideoConfig.cancelable to false, and any other value, such
        // as 0, sets it true. Because the flag is static, the last loader built decides it.
        VideoConfig.cancelable = cancelable != 1;
        loadingDialog = RequestHelper.createDialog(context, dialog);
    }

    /** 获取视频播放地址等信息 */
    public void loadVideos() {
        // A 2G connection counts as unusable, so no request starts and no dialog is shown.
        if (!NetworkUtils.isNetworkConnected(context) || NetworkUtils.getNetworkType(context) == NetworkType.NET_2G) {
            ErrorNotifier.show(context, 10002003);
        } else {
            loadingDialog.show();
            VideoTaskFactory.createAvailabilityTask(context, new LoaderCallback(this)).start();
        }
    }

}
