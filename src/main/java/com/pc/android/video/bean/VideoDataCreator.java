package com.pc.android.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a VideoData by reading its ten fields in exactly the order VideoData.writeToParcel
 * wrote them, and supplies typed arrays for the framework.
 */
class VideoDataCreator implements Parcelable.Creator {

    @Override
    public VideoData createFromParcel(Parcel in) {
        VideoData info = new VideoData();
        info.setVideoId(in.readInt());
        info.setTitle(in.readString());
        info.setImageUrl(in.readString());
        info.setVideoUrl(in.readString());
        info.setDuration(in.readInt());
        info.setQuality(in.readString());
        info.setDescription(in.readString());
        info.setTag(in.readString());
        info.setSortOrder(in.readInt());
        info.setUpdateTime(in.readString());
        return info;
    }

    @Override
    public VideoData[] newArray(int size) {
        // Returns an array of nulls of the requested size for the framework to fill.
        return new VideoData[size];
    }

}
