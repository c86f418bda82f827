/*
 * Handles the result of the availability request started by VideoLoader.loadVideos. Both outcomes
 * act only while the loader's dialog is still showing, so a result arriving after the dialog
 * closed is dropped. Failure dismisses the dialog, notifies the play listener and logs the code;
 * success dismisses it and opens VideoPlayActivity with the returned list and log type 2.
 */
package com.pc.android.video.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pc.android.core.callback.RequestConfig;
import com.pc.android.video.activity.VideoPlayActivity;
import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.bean.VideoData;

import java.util.ArrayList;

/**
 * 获取视频数据返回
 */
class LoaderCallback implements RequestConfig {

    final VideoLoader loader;

    LoaderCallback(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(int errCode, Exception e) {
        if (loader.loadingDialog.isShowing()) {
            loader.loadingDialog.dismiss();
            if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
                PingcooVideo.getInstance().getVideoPlayListener().onVideoRequestFail();
            }
            Log.e("video_sdk", errCode + "");
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (loader.loadingDialog.isShowing()) {
            loader.loadingDialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("log_type", 2);
            // The result must be an ArrayList of VideoData, or this cast throws
            // ClassCastException.
            ArrayList<VideoData> videoDatas = (ArrayList<VideoData>) result;
            bundle.putParcelableArrayList("videoInfos", videoDatas);
            Intent intent = new Intent(loader.context, VideoPlayActivity.class);
            // Lets the receiving side unparcel VideoData with this SDK's class loader.
            intent.setExtrasClassLoader(VideoData.class.getClassLoader());
            intent.putExtras(bundle);
            loader.context.startActivity(intent);
        }
    }

}
