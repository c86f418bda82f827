/*
 * Receives cache-download events for one VideoPlayPresenter and turns them into view updates,
 * presenter state and statistics. onProgress keeps the latest percent on the presenter, which
 * onError and onLoadingClosed then write to the play-count store; onComplete hands the cached file
 * to the view, marks the controller complete and starts the backup preload. A download error
 * notifies the play listener, records the percent, uploads an error report and finishes the
 * hosting Activity, so the presenter's context must be an Activity.
 */
package com.pc.android.video.player;

import com.pc.android.core.callback.DownloadListener;
import com.pc.android.core.download.DownloadController;
import com.pc.android.core.report.ErrorReportTask;
import com.pc.android.core.util.TimeUtils;
import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.bean.ErrorInfo;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.storage.PlayCountDao;

import android.app.Activity;
import android.util.Log;

import java.io.File;

/**
 * 缓存下载回调
 */
class DownloadCallback implements DownloadListener {
    
    final VideoPlayPresenter presenter;

    DownloadCallback(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        // Cleared at each start so the controller reads as complete only after onComplete sets it
        // true again.
        DownloadController.getInstance().setCompleted(false);
        presenter.playerView.showLoading();
    }

    @Override
    public void onProgress(int percent) {
        // Kept on the presenter so onPlayEnd, onError and onLoadingClosed record the
        // last percent reached.
        presenter.bufferPercent = percent;
        presenter.playerView.setLoadingProgress(presenter.bufferPercent);
        if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
            PingcooVideo.getInstance().getVideoPlayListener().onVideoLaoding();
        }
    }

    @Override
    public void onError(Exception e) {
        if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
            PingcooVideo.getInstance().getVideoPlayListener().onVideoRequestFail();
        }
        Log.e("video_sdk", "视频下载异常");

        // 记录缓冲比例
        PlayCountDao.getInstance(presenter.context).updateField("BUFFER_VIDEO_RATE",
                presenter.bufferPercent + "", VideoConfig.sessionStartTime);

        // Code 20302002 marks this download failure, separate from the 20302003 the presenter
        // reports for player errors.
        ErrorInfo errorInfo = new ErrorInfo("video_down", "", "视频下载异常",
                20302002, TimeUtils.currentTime(), presenter.videoUrl);
        ErrorReportTask uploader = new ErrorReportTask(presenter.context, null, errorInfo);
        // Started before the Activity cast and finish below, which throw ClassCastException if the
        // presenter's context is not an Activity.
        uploader.start();

        ((Activity) presenter.context).finish();
    }

    // cache 下载完成，返回播放的路径
    @Override
    public void onComplete(String url, File cache, boolean isCache) {
        presenter.playerView.hideLoading();

        // A cache hit means the whole file is already local, so the percent is set to 100;
        // otherwise the completion time is stamped for onPlayEnd to record.
        if (isCache) {
            presenter.bufferPercent = 100;
        } else {
            presenter.bufferTimeStamp = TimeUtils.currentTime();
        }

        // If the file is null or missing, the view keeps its current path, yet loading is still
        // hidden and completion still marked.
        if (null != cache && cache.exists()) {
            presenter.playerView.setVideoPath(cache.getAbsolutePath());
        }

        DownloadController.getInstance().setCompleted(true);
        // Runs after setCompleted(true); it does nothing when the presenter has no backup address.
        presenter.prepareBackup();

    }

    @Override
    public void onLoadingClosed() {
        // 更新视频缓存比例
        PlayCountDao.getInstance(presenter.context).updateField("BUFFER_VIDEO_RATE",
                presenter.bufferPercent + "", VideoConfig.sessionStartTime);
        if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
            PingcooVideo.getInstance().getVideoPlayListener().onVideoLaodingColse();
        }
    }
}
