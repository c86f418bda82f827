/*
 * Describes one playable video: id, title, image and play addresses, duration, quality,
 * description, tag, sort order and update time. It moves between components as a Parcelable:
 * writeToParcel writes the ten fields in a fixed order and VideoDataCreator, exposed as CREATOR,
 * reads them back in that same order through the setters, so adding or reordering a field means
 * changing both together.
 */
package com.pc.android.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoData implements Parcelable {

    private int videoId;

    private String title;

    private String imageUrl;

    private String videoUrl; // 视频播放地址

    private int duration;

    private String quality;

    private String description;

    private String tag;

    private int sortOrder;

    private String updateTime;

    /**
     * Used by VideoDataCreator, which fills every field through the setters after construction.
     */
    public VideoData() {

    }

    public VideoData(int videoId, String title, String imageUrl, String videoUrl, int duration, String quality, String description,
                     String tag, int sortOrder, String updateTime) {
        this.videoId = videoId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.quality = quality;
        this.description = description;
        this.tag = tag;
        this.sortOrder = sortOrder;
        this.updateTime = updateTime;
    }

    /**
     * Leaves title, imageUrl and updateTime null; such an object still parcels, since writeString
     * accepts null and readString returns it as null.
     */
    public VideoData(int videoId, String videoUrl, int duration, String quality, String description, String tag, int sortOrder) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.duration = duration;
        this.quality = quality;
        this.description = description;
        this.tag = tag;
        this.sortOrder = sortOrder;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuality() {
        return quality;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTag() {
        return tag;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<VideoData> CREATOR = new VideoDataCreator();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel layout: int id, strings title, image and play address, int
        // duration, strings quality, description and tag, int sort order, string update time.
        // createFromParcel must read the same sequence, or every later value shifts.
        out.writeInt(this.videoId);
        out.writeString(this.title);
        out.writeString(this.imageUrl);
        out.writeString(this.videoUrl);
        out.writeInt(this.duration);
        out.writeString(this.quality);
        out.writeString(this.description);
        out.writeString(this.tag);
        out.writeInt(this.sortOrder);
        out.writeString(this.updateTime);
    }

}
