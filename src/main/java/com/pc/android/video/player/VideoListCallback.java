/*
 * Adapts the video-list request result for a RequestVideoInfoListener: failure passes the reason
 * code straight through, and success converts each VideoData to a VideoInfo and caches it by id
 * through VideoManager before handing the list on.
 */
package com.pc.android.video.player;

import com.pc.android.core.callback.RequestConfig;
import com.pc.android.video.api.RequestVideoInfoListener;
import com.pc.android.video.api.VideoInfo;
import com.pc.android.video.bean.VideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据获取
 */
class VideoListCallback implements RequestConfig {

    private final RequestVideoInfoListener listener;

    VideoListCallback(RequestVideoInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(int reason, Exception e) {
        listener.onRequestFailed(reason);
    }

    @Override
    public void onSuccess(Object result) {
        List<VideoData> videos = (List<VideoData>) result;
        ArrayList<VideoInfo> infos = new ArrayList<VideoInfo>();
        // This caching is what lets VideoManager.playVideo later find a video by id.
        VideoManager.convertAndCache(videos, infos);
        listener.onRequestSucceed(infos);
    }

}
