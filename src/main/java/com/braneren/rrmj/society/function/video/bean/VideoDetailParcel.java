/*
 * Collects, for one video, a page number, a role string, the video's details, three lists of
 * recommendation-type videos, hot and main comment lists, subject and album views, and a reward
 * ranking list. It moves as a Parcel: the IDentityParcel parent's fields are written first, then
 * all eleven of its own fields in declaration order, and the Parcel constructor reads them back in
 * that same order. Any field added later must go in at the same position in both writeToParcel and
 * the Parcel constructor.
 */
package com.braneren.rrmj.society.function.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.IDentityParcel;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.bean.RewardUserParcel;
import com.braneren.rrmj.society.common.bean.SubjectViewParcel;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailParcel extends IDentityParcel implements Parcelable {
    /**
     * Plain int that defaults to 0 and is parcelled as the first value after the parent's fields.
     */
    private int page;
    private String headerRole;//(headerRole)
    /**
     * Every object and list field starts as a new empty instance, so the getters on a freshly
     * built object do not return null; this holds only until a setter or unparcelling replaces the
     * value.
     */
    private UGCVideoDetailParcel videoDetailView = new UGCVideoDetailParcel();//视频详情(videoDetailView)
    private List<RecommentViewParcel> recommendVideoList = new ArrayList<>();//推荐视频列表(recommendVideoList)
    private List<RecommentViewParcel> uperHotVideoList = new ArrayList<>();//(uperHotVideoList)
    private List<RecommentViewParcel> categoryTopVideoList = new ArrayList<>();//(categoryTopVideoList)
    private List<CommentParcel> hotCommentList = new ArrayList<>();//热门评论列表(hotCommentList)
    private List<CommentParcel> mainCommentList = new ArrayList<>();//(mainCommentList)
    private SubjectViewParcel subjectDetailView = new SubjectViewParcel();//(subjectDetailView)
    private SubjectViewParcel albumDetailView = new SubjectViewParcel();//(albumDetailView)
    private List<RewardUserParcel> silverRankList = new ArrayList<>();//(silverRankList)

    public VideoDetailParcel() {
    }

    /**
     * The lists print through their own toString, so long comment or video lists produce long
     * output.
     */
    @Override
    public String toString() {
        return "VideoDetailParcel{" +
                "page=" + page +
                ", headerRole='" + headerRole + '\'' +
                ", videoDetailView=" + videoDetailView +
                ", recommendVideoList=" + recommendVideoList +
                ", uperHotVideoList=" + uperHotVideoList +
                ", categoryTopVideoList=" + categoryTopVideoList +
                ", hotCommentList=" + hotCommentList +
                ", mainCommentList=" + mainCommentList +
                ", subjectDetailView=" + subjectDetailView +
                ", albumDetailView=" + albumDetailView +
                ", silverRankList=" + silverRankList +
                '}';
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getHeaderRole() {
        return headerRole;
    }

    public void setHeaderRole(String headerRole) {
        this.headerRole = headerRole;
    }

    public UGCVideoDetailParcel getVideoDetailView() {
        return videoDetailView;
    }

    public void setVideoDetailView(UGCVideoDetailParcel videoDetailView) {
        this.videoDetailView = videoDetailView;
    }

    public List<RecommentViewParcel> getRecommendVideoList() {
        return recommendVideoList;
    }

    public void setRecommendVideoList(List<RecommentViewParcel> recommendVideoList) {
        this.recommendVideoList = recommendVideoList;
    }

    public List<RecommentViewParcel> getUperHotVideoList() {
        return uperHotVideoList;
    }

    public void setUperHotVideoList(List<RecommentViewParcel> uperHotVideoList) {
        this.uperHotVideoList = uperHotVideoList;
    }

    public List<RecommentViewParcel> getCategoryTopVideoList() {
        return categoryTopVideoList;
    }

    public void setCategoryTopVideoList(List<RecommentViewParcel> categoryTopVideoList) {
        this.categoryTopVideoList = categoryTopVideoList;
    }

    public List<CommentParcel> getHotCommentList() {
        return hotCommentList;
    }

    public void setHotCommentList(List<CommentParcel> hotCommentList) {
        this.hotCommentList = hotCommentList;
    }

    public List<CommentParcel> getMainCommentList() {
        return mainCommentList;
    }

    public void setMainCommentList(List<CommentParcel> mainCommentList) {
        this.mainCommentList = mainCommentList;
    }

    public SubjectViewParcel getSubjectDetailView() {
        return subjectDetailView;
    }

    public void setSubjectDetailView(SubjectViewParcel subjectDetailView) {
        this.subjectDetailView = subjectDetailView;
    }

    public SubjectViewParcel getAlbumDetailView() {
        return albumDetailView;
    }

    public void setAlbumDetailView(SubjectViewParcel albumDetailView) {
        this.albumDetailView = albumDetailView;
    }

    public List<RewardUserParcel> getSilverRankList() {
        return silverRankList;
    }

    public void setSilverRankList(List<RewardUserParcel> silverRankList) {
        this.silverRankList = silverRankList;
    }

    /**
     * Returns 0, meaning the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the parent's fields the order is: int page, String headerRole, the video details,
        // five typed lists, the two subject views and the reward list. For example, with two
        // recommended videos and an empty uperHotVideoList, the stream holds count 2 and two
        // entries, then count 0, then the next list.
        dest.writeInt(this.page);
        dest.writeString(this.headerRole);
        dest.writeParcelable(this.videoDetailView, flags);
        // Each list is written through its element type's own writeToParcel, so the elements carry
        // no class name, and the reader must supply the matching CREATOR.
        dest.writeTypedList(this.recommendVideoList);
        dest.writeTypedList(this.uperHotVideoList);
        dest.writeTypedList(this.categoryTopVideoList);
        dest.writeTypedList(this.hotCommentList);
        dest.writeTypedList(this.mainCommentList);
        dest.writeParcelable(this.subjectDetailView, flags);
        dest.writeParcelable(this.albumDetailView, flags);
        dest.writeTypedList(this.silverRankList);
    }

    /**
     * Must mirror writeToParcel exactly. The three recommendation lists share
     * RecommentViewParcel.CREATOR and the two comment lists share CommentParcel.CREATOR, so
     * reordering two of them would not fail but would silently swap their contents.
     */
    protected VideoDetailParcel(Parcel in) {
        super(in);
        this.page = in.readInt();
        this.headerRole = in.readString();
        // Single nested objects are read with their own class loader so the Parcel can locate
        // their CREATOR; a null that was written comes back as null.
        this.videoDetailView = in.readParcelable(UGCVideoDetailParcel.class.getClassLoader());
        this.recommendVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.uperHotVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.categoryTopVideoList = in.createTypedArrayList(RecommentViewParcel.CREATOR);
        this.hotCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.mainCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
        this.subjectDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        this.albumDetailView = in.readParcelable(SubjectViewParcel.class.getClassLoader());
        // A null list, written as -1, reads back as null here and replaces the empty default.
        this.silverRankList = in.createTypedArrayList(RewardUserParcel.CREATOR);
    }

    /**
     * Android finds this static field by name; newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<VideoDetailParcel> CREATOR = new Parcelable.Creator<VideoDetailParcel>() {
        @Override
        public VideoDetailParcel createFromParcel(Parcel source) {
            return new VideoDetailParcel(source);
        }

        @Override
        public VideoDetailParcel[] newArray(int size) {
            return new VideoDetailParcel[size];
        }
    };
}
