/*
 * Drives one playback session for a VideoPlayerView. The constructor takes the first video as the
 * main address and an optional second as backup, writes play-event fields to the play-count store
 * and registers itself as the view's callback; startDownload then hands the main address to the
 * download controller with a DownloadCallback that shares bufferPercent, bufferTimeStamp and the
 * view with this class. Playback end, whether normal or through onError, stops the download,
 * records buffer statistics, notifies the play listener and finishes the hosting Activity;
 * onDownload opens an address externally and falls back to a background download service.
 */
package com.pc.android.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pc.android.core.api.Pingcoo;
import com.pc.android.core.dir.DirectoryManager;
import com.pc.android.core.download.DownloadController;
import com.pc.android.core.download.DownloadInfo;
import com.pc.android.core.report.ErrorReportTask;
import com.pc.android.core.service.PingCooService;
import com.pc.android.core.util.AccountUtils;
import com.pc.android.core.util.HashUtils;
import com.pc.android.core.util.NetworkUtils;
import com.pc.android.core.util.StorageUtils;
import com.pc.android.core.util.TimeUtils;
import com.pc.android.video.api.PingcooVideo;
import com.pc.android.video.bean.ErrorInfo;
import com.pc.android.video.bean.VideoData;
import com.pc.android.video.listener.PlayerStateListener;
import com.pc.android.video.player2.VideoPlayerView;
import com.pc.android.video.stats.VideoConfig;
import com.pc.android.video.storage.PlayCountDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 播放视频逻辑
 */
public class VideoPlayPresenter implements PlayerStateListener {

    /**
     * Cast to Activity in onPlayEnd and in DownloadCallback.onError, so it must be the hosting
     * Activity.
     */
    protected Context context;

    protected VideoPlayerView playerView;

    // 播放连接
    protected String videoUrl;
    // 备份连接
    protected String backupUrl;
    // 缓存地址
    protected File cacheFile;

    /**
     * Set to 2 by LoaderCallback and 3 by VideoManager.playVideo. onPlayEnd decides
     * success differently for each.
     */
    protected int playType;

    /**
     * The first video in the list; its id goes into the play event and into background downloads.
     */
    protected VideoData videoData;

    // 缓冲比例
    protected int bufferPercent = 0;

    // 缓冲完成时间戳
    long bufferTimeStamp = 0;

    /** 构造方法 */
    public VideoPlayPresenter(Context context, int type, VideoPlayerView videoView, List<VideoData> videos) {
        this.context = context;
        this.playerView = videoView;
        this.playType = type;
        // Index 0 must exist, so an empty list throws before any other field is set.
        this.videoUrl = videos.get(0).getVideoUrl();
        // Only a list of exactly two sets a backup; one video, or three or more, leaves backupUrl
        // null, and prepareBackup then does nothing.
        if (videos.size() == 2) {
            this.backupUrl = videos.get(1).getVideoUrl();
        }
        // Must be assigned before the reportPlayEvent call below, which reads its id; the cast
        // requires the list to be an ArrayList.
        videoData = ((ArrayList<VideoData>) videos).get(0);
        // 上报事件、视频状态
        reportPlayEvent(type);
        // 设置视频播放回调
        videoView.setCallback(this);

        String cachePath = DirectoryManager.getCacheDir(context).getAbsolutePath();
        DownloadController.getInstance().setCacheDir(cachePath);
        // Named by the MD5 digest of the main address, so the same address always maps to the same
        // file; onError deletes it.
        cacheFile = new File(cachePath, HashUtils.digest("MD5", videoUrl));
    }

    /** 上报播放事件 */
    private void reportPlayEvent(int type) {
        // All four fields go in one update keyed by VideoConfig.sessionStartTime, the same key
        // every other statistics update here uses.
        Map<String, String> params = new HashMap<String, String>();
        params.put("VIDEO_ID", videoData.getVideoId() + "");
        params.put("USID", Pingcoo.getInstance().getUserId());
        params.put("NETWORK", NetworkUtils.getNetworkType(context).getValue() + "");
        params.put("LOG_TYPE", type + "");
        PlayCountDao.getInstance(context).updateFields(params, VideoConfig.sessionStartTime);
    }

    /** 预下载备用地址的视频 */
    final void prepareBackup() {
        // Sets the same cache directory the constructor chose before preloading the backup.
        if (!TextUtils.isEmpty(backupUrl)) {
            DownloadController.getInstance().setCacheDir(DirectoryManager.getCacheDir(context).getAbsolutePath());
            DownloadController.getInstance().preload(backupUrl);
        }
    }

    //下载视频
    public void startDownload() {
        // prepare runs before download for the same address; the DownloadCallback then writes
        // progress and completion back into this presenter.
        DownloadController.getInstance().prepare(videoUrl);
        DownloadController.getInstance().download(videoUrl, new DownloadCallback(this));
    }

    @Override
    public void onDownload(String url) {
        try {
            // Opens the address in whatever app handles ACTION_VIEW; if startActivity throws, a
            // toast is shown and the file is queued for background download instead.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, AccountUtils.getOpenUrlFailedTip(context), Toast.LENGTH_SHORT).show();
            startCacheService(url);
        }
    }

    // complete: 是否正常播放完成
    @Override
    public void onPlayEnd(boolean complete) {
        // Stopped before the buffer figures are recorded; bufferTimeStamp stays 0 when onComplete
        // came from cache or never ran.
        DownloadController.getInstance().stop();
        // 上报视频状态
        Map<String, String> params = new HashMap<String, String>();
        params.put("BUFFER_VIDEO_RATE", bufferPercent + "");
        params.put("BUFFER_VIDEO_TIME_STAMP", bufferTimeStamp + "");

        PlayCountDao.getInstance(context).updateFields(params, VideoConfig.sessionStartTime);

        // Success needs complete to be true and either type 2, or type 3 with autoFinish set; a
        // complete type 3 play with autoFinish false, or any incomplete play, reports failure.
        if (complete && (playType == 2 || (playType == 3 && VideoConfig.autoFinish))) {
            if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
                PingcooVideo.getInstance().getVideoPlayListener().onVideoShowSuccess();
            }
        } else {
            // 退出播放
            if (PingcooVideo.getInstance().getVideoPlayListener() != null) {
                PingcooVideo.getInstance().getVideoPlayListener().onVideoShowFail();
            }
        }

        ((Activity) context).finish();
    }

    @Override
    public boolean onError(int what, int extra) {
        // Runs the normal end path first, so the listener hears of the failure and the Activity
        // finish is requested before the report is built.
        onPlayEnd(false);

        Log.e("video_sdk", "视频播放异常");

        String msg = "视频播放异常:";
        // A what value not listed adds nothing, leaving only the prefix.
        switch (what) {
        case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            msg += "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
            break;
        case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            msg += "MEDIA_ERROR_SERVER_DIED";
            break;
        case MediaPlayer.MEDIA_ERROR_UNKNOWN:
            msg += "MEDIA_ERROR_UNKNOWN";
            break;
        case MediaPlayer.MEDIA_ERROR_IO:
            msg += "MEDIA_ERROR_IO";
            break;
        case MediaPlayer.MEDIA_ERROR_MALFORMED:
            msg += "MEDIA_ERROR_MALFORMED";
            break;
        case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            msg += "MEDIA_ERROR_UNSUPPORTED";
            break;
        case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
            msg += "MEDIA_ERROR_TIMED_OUT";
            break;
        }

        // extra is matched against MediaPlayer info constants; an unmatched value adds nothing.
        switch (extra) {
        case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
            msg += "  " + "MEDIA_INFO_BAD_INTERLEAVING";
            break;

        case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
            msg += "  " + "MEDIA_INFO_NOT_SEEKABLE";
            break;

        case MediaPlayer.MEDIA_INFO_UNKNOWN:
            msg += "  " + "MEDIA_INFO_UNKNOWN";
            break;
        case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
            msg += "  " + "MEDIA_INFO_VIDEO_TRACK_LAGGING";
            break;
        case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
            msg += "  " + "MEDIA_INFO_METADATA_UPDATE";
            break;
        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            msg += "  " + "MEDIA_INFO_VIDEO_RENDERING_START";
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            msg += "  " + "MEDIA_INFO_METADATA_UPDATE";
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            msg += "  " + "MEDIA_INFO_BUFFERING_END";
            break;
        }

        // Reported as 20302003, separate from the download path's 20302002.
        ErrorInfo errorInfo = new ErrorInfo("video_play", "", msg, 20302003, TimeUtils.currentTime(),
                videoUrl);
        ErrorReportTask uploader = new ErrorReportTask(context, null, errorInfo);
        uploader.start();
        // Removes the MD5-named cache file so it does not remain after a playback error.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        return true;
    }

    /** 执行缓存下载任务 */
    protected void startCacheService(String url) {
        // 注册缓存下载服务
        if (StorageUtils.isAvailable()) {
            // When storage is unavailable, nothing is queued and no message is shown.
            DownloadInfo info = new DownloadInfo();
            info.setVideoId(videoData.getVideoId());
            info.setUrl(url);

            // Goes to the download directory, not the cache directory the player uses, named by
            // the MD5 digest of the address.
            File cache = new File(DirectoryManager.getDownloadDir(context).getAbsolutePath() + File.separator
                    + HashUtils.digest("MD5", url));
            info.setFile(cache);

            // The service receives the DownloadInfo under the key info together with this action
            // string.
            Intent intent = new Intent(context, PingCooService.class);
            intent.putExtra("info", info);
            intent.setAction("pingcoo.service.action");
            context.startService(intent);
        }
    }

}
