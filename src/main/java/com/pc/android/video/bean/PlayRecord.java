/*
 * Plain mutable record of one playback's timings, counters and stream properties. Each field has a
 * setter and a getter that store or return it unchanged, with no validation, derived values or
 * locking, so callers own all arithmetic and any consistency between fields.
 */
package com.pc.android.video.bean;

public class PlayRecord {

    /**
     * Times here and below are held as long and counters as int; the class never converts or
     * compares them, so the unit is whatever the caller stores.
     */
    private long startTime;

    private long firstFrameTime;

    /**
     * Never computed from bufferStartTime by this class; a caller tracking a stall must work out
     * the elapsed time itself and set it here.
     */
    private long bufferDuration;

    /**
     * Counters start at zero from Java defaults and their setters only replace them, so counting
     * means get, add one, then set.
     */
    private int bufferCount;

    private int seekCount;

    private int errorCount;

    private int retryCount;
    private int dropFrames;
    private int stallCount;

    /**
     * Kept apart from bufferDuration so a caller can hold the moment the current buffering began
     * until it ends.
     */
    private long bufferStartTime;

    private long totalBytes;
    private int audioRate;
    private int videoWidth;
    private int videoHeight;
    private int frameRate;
    private int bitrate;
    private int audioChannels;
    /**
     * The only reference field, so unlike the numeric fields it is null rather than zero until
     * set.
     */
    private String videoCodec;
    private long position;
    /**
     * The explicit 0 equals the Java default; no state values are defined or checked here, and
     * setPlayState accepts any int.
     */
    private int playState = 0;
    private long duration;

    /**
     * Takes a long, unlike VideoData whose duration is an int.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setBufferStartTime(long bufferStartTime) {
        this.bufferStartTime = bufferStartTime;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setBufferDuration(long bufferDuration) {
        this.bufferDuration = bufferDuration;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setAudioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    public void setSeekCount(int seekCount) {
        this.seekCount = seekCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setDropFrames(int dropFrames) {
        this.dropFrames = dropFrames;
    }

    public void setStallCount(int stallCount) {
        this.stallCount = stallCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public long getBufferStartTime() {
        return bufferStartTime;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public long getBufferDuration() {
        return bufferDuration;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public long getPosition() {
        return position;
    }

    public int getAudioRate() {
        return audioRate;
    }

    public int getSeekCount() {
        return seekCount;
    }

    public int getErrorCount() {
        return errorCount;
    }


    public int getPlayState() {
        return playState;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getDropFrames() {
        return dropFrames;
    }

    public int getStallCount() {
        return stallCount;
    }

}
