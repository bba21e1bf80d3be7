/*
 * Bundles what a playback page needs to fetch a stream: the video id used to look up the play URL,
 * the chosen quality, the selected episode, related recommendations and the subject entry. Senders
 * fill the fields through setters and receivers read them back.
 */
package com.braneren.rrmj.society.common.event;

import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.SubjectViewParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoParcel;

import java.util.List;

/**
 * function:去取播放地址
 */
public class GoFindPlayURLEvent {
    private String videoId;//将videoId传到播放页，再根据videoId去取播放路径
    private String quality;//所选的清晰度
    private UGCVideoParcel userVideoParcel;//所选视频集数
    private List<RecommentViewParcel> recommentViewParcels;
    /**
     * Unlike the other fields this starts as an empty SubjectViewParcel rather than null, so
     * getSubjectDetailView returns an object even when no setter ran, unless
     * setSubjectDetailView(null) is called.
     */
    private SubjectViewParcel subjectDetailView = new SubjectViewParcel();//条目

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public UGCVideoParcel getUserVideoParcel() {
        return userVideoParcel;
    }

    public void setUserVideoParcel(UGCVideoParcel userVideoParcel) {
        this.userVideoParcel = userVideoParcel;
    }

    public List<RecommentViewParcel> getRecommentViewParcels() {
        return recommentViewParcels;
    }

    public void setRecommentViewParcels(List<RecommentViewParcel> recommentViewParcels) {
        this.recommentViewParcels = recommentViewParcels;
    }

    public SubjectViewParcel getSubjectDetailView() {
        return subjectDetailView;
    }

    public void setSubjectDetailView(SubjectViewParcel subjectDetailView) {
        this.subjectDetailView = subjectDetailView;
    }
}
