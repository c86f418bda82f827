/*
 * Static entry points for fetching video lists and launching playback. requestVideoInfos starts a
 * paged list request whose VideoListCallback converts the results and fills videoCache through
 * convertAndCache; playVideo can launch only videos already in that cache, so a list request must
 * complete before an id can be played. The cache and appContext are shared static state with no
 * locking.
 */
package com.pc.android.video.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pc.android.core.util.NetworkUtils;
import com.pc.android.video.activity.VideoPlayActivity;
import com.pc.android.video.api.RequestVideoInfoListener;
import com.pc.android.video.api.VideoInfo;
import com.pc.android.video.api.VideoPlayListener;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.task.VideoTaskFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频数据请求处理
 */
public class VideoManager {

    // 应用上下文
    public static Context appContext;

    // 已请求过的视频，按视频ID缓存
    public static Map<Integer, VideoData> videoCache = new HashMap<Integer, VideoData>();

    // 清除缓存的视频列表
    public static void clearCache() {
        // After clearing, playVideo only logs an error for each id until a new list request fills
        // the cache again.
        videoCache.clear();
    }

    // 请求视频列表
    public static void requestVideoInfos(final Context context, int page, final RequestVideoInfoListener resultListener) {
        appContext = context;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            resultListener.onRequestFailed(10002001);
        } else {
            // Page numbers below 1 are clamped, so 0 or -3 both request page 1.
            VideoTaskFactory.createTask(context, page > 0 ? page : 1, new VideoListCallback(resultListener)).start();
        }
    }

    // 播放视频
    public static void playVideo(Context context, int videoId, final VideoPlayListener playListener) {
        // An id never returned by a list request gives null, and the call only writes a log line.
        VideoData videoData = videoCache.get(videoId);
        if (videoData == null) {
            Log.e("video_sdk", "错误的视频ID");
        } else {
            ArrayList<VideoData> datas = new ArrayList<VideoData>();
            datas.add(videoData);
            Bundle bundle = new Bundle();
            // Log type 3 makes VideoPlayPresenter.onPlayEnd count a complete play as success only
            // when VideoConfig.autoFinish is set.
            bundle.putInt("log_type", 3);
            bundle.putParcelableArrayList("videoInfos", datas);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.setExtrasClassLoader(VideoData.class.getClassLoader());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    // 视频列表API回调数据封装处理
    static void convertAndCache(List<VideoData> videos, List<VideoInfo> infos) {
        for (VideoData video : videos) {
            VideoInfo info = new VideoInfo(video.getVideoId(), video.getTitle(), video.getImageUrl(),
                    video.getDuration(), video.getUpdateTime());
            infos.add(info);
            // A later list containing the same id replaces the cached entry.
            videoCache.put(video.getVideoId(), video);
        }
    }

}
