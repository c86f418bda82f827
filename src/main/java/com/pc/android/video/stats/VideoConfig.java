/*
 * Process-wide static settings plus the last playback's statistics. VideoLoader sets cancelable,
 * the presenter and the callbacks key their store updates by sessionStartTime, onPlayEnd reads
 * autoFinish, and putStats keeps one snapshot in a lazily created map under fixed integer keys.
 */
package com.pc.android.video.stats;

import java.util.HashMap;
import java.util.Map;

public class VideoConfig {

    public static boolean reportEnabled = true;

    public static boolean fromCache = false;

    public static boolean preloaded = false;

    public static boolean cancelable = true;

    public static boolean autoFinish = false;

    /** 保存上次播放的数据 */
    private static Map<Integer, String> statsMap = null;

    public static long sessionStartTime;


    /** 保存上次播放的数据 */
    public static void putStats(int videoId, int errorCount, int dropFrames, int stallCount, int bufferCount, int bufferDuration, long position) {
        if (null == statsMap) {
            statsMap = new HashMap<Integer, String>();
        }
        // Each call overwrites the previous snapshot; key 6 holds the video id and key 8 the save
        // time in milliseconds.
        statsMap.put(1, errorCount + "");
        statsMap.put(2, dropFrames + "");
        statsMap.put(3, stallCount + "");
        statsMap.put(4, bufferCount + "");
        statsMap.put(5, bufferDuration + "");
        statsMap.put(6, videoId + "");
        statsMap.put(7, position + "");
        statsMap.put(8, System.currentTimeMillis() + "");
    }

    public static boolean hasStats() {
        return (null != statsMap && statsMap.size() > 0);
    }

    public static int getStatsVideoId() {
        // Returns -1 when no snapshot exists, for example after clearStats.
        return (null != statsMap && statsMap.containsKey(6)) ? Integer
                .parseInt(statsMap.get(6)) : -1;
    }

    /** 重置数据 */
    public static void clearStats() {
        if (null != statsMap) {
            statsMap.clear();
            // Setting the map to null lets putStats create it again and makes hasStats return
            // false.
            statsMap = null;
        }
    }
}
