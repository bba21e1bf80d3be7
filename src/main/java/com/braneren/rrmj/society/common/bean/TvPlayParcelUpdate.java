/*
 * Holds the data for one video, such as its title, type, episode, source ids, stream and episode
 * lists, account data and a map of URLs, on top of the DownloadVideoParcel fields. writeToParcel
 * writes the superclass fields first and then its own fields, and the Parcel constructor reads
 * them back in the same order. urlMap goes into the stream as a count followed by key-value pairs.
 * indexPosition searches the episode list for an episode number, and getEpisode and setEpisode
 * override the inherited accessors with this class's own episode field.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.db.DownloadVideoParcel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvPlayParcelUpdate extends DownloadVideoParcel implements Parcelable {


    public static final String VIDEOTYPE_DRAMA = "drama";//视频类型:剧集
    public static final String VIDEOTYPE_MOVIE = "movie";//视频类型:电影
    public static final String VIDEOTYPE_VIDEO = "video";//视频类型:视频

    private String title;
    /**
     * videoType defaults to VIDEOTYPE_DRAMA, and the three constants above are the values given
     * for it.
     */
    private String videoType = VIDEOTYPE_DRAMA;//视频类型:剧集drama 电影：movie
    private int episode;//传递的参数：剧集名字和剧集id
    private int from = 1;
    private String jsonResult;
    private String episodeSid = "1";//剧集源id,弹球播放那些多个播放来源所传的剧集源id
    private boolean checkResourceInLocal = false;//是否检测资源文件优先使用本地视频，播放本地视频
    private boolean allowDownload = true;//是否允许下载

    private M3u8ParcelUpdate mM3u8ParcelUpdate;
    private List<EpisodeParcelUpdate> mEpisodeParcelUpdate;
    private AccountPoolParcelUpdate mAccountPoolParcelUpdate;

    /**
     * watchLevel starts at -1 and urlMap starts as an empty HashMap, so a default instance has a
     * non-null map for writeToParcel.
     */
    private int watchLevel = -1;
    private Map<Integer, String> urlMap = new HashMap<>();
    private String source;// 这个是播放地址的来源


    public TvPlayParcelUpdate() {
    }

    /**
     * Reads in the same order that writeToParcel writes, with super(in) first because the
     * DownloadVideoParcel fields lead the stream.
     */
    protected TvPlayParcelUpdate(Parcel in) {
        super(in);
        this.title = in.readString();
        this.videoType = in.readString();
        this.episode = in.readInt();
        this.from = in.readInt();
        this.jsonResult = in.readString();
        this.episodeSid = in.readString();
        this.checkResourceInLocal = in.readByte() != 0;
        this.allowDownload = in.readByte() != 0;
        this.mM3u8ParcelUpdate = in.readParcelable(M3u8ParcelUpdate.class.getClassLoader());
        this.mEpisodeParcelUpdate = in.createTypedArrayList(EpisodeParcelUpdate.CREATOR);
        this.mAccountPoolParcelUpdate = in.readParcelable(AccountPoolParcelUpdate.class.getClassLoader());
        this.watchLevel = in.readInt();
        // The count written before the entries sizes the map and bounds the loop; a count of 0
        // yields an empty map rather than null.
        int urlMapSize = in.readInt();
        this.urlMap = new HashMap<Integer, String>(urlMapSize);
        for (int i = 0; i < urlMapSize; i++) {
            // Keys are read with readValue because writeValue tagged each key with its type; the
            // values are plain strings.
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            String value = in.readString();
            this.urlMap.put(key, value);
        }
        this.source = in.readString();
    }

    /**
     * Returns the list index of the first episode whose getEpisodeNo equals id, or -1 when none
     * matches. For episode numbers 1, 2 and 3, indexPosition(3) gives 2 and indexPosition(5) gives
     * -1.
     */
    public int indexPosition(int id) {
        int position = -1;
        for (int i = 0; i < mEpisodeParcelUpdate.size(); i++) {
            if (mEpisodeParcelUpdate.get(i).getEpisodeNo() == id) {
                position = i;
                break;
            }
        }
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Overrides the inherited accessor so that it uses this class's own episode field.
     */
    @Override
    public int getEpisode() {
        return episode;
    }

    @Override
    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }


    public String getEpisodeSid() {
        return episodeSid;
    }

    public void setEpisodeSid(String episodeSid) {
        this.episodeSid = episodeSid;
    }

    public boolean isCheckResourceInLocal() {
        return checkResourceInLocal;
    }

    public void setCheckResourceInLocal(boolean checkResourceInLocal) {
        this.checkResourceInLocal = checkResourceInLocal;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public M3u8ParcelUpdate getM3u8ParcelUpdate() {
        return mM3u8ParcelUpdate;
    }

    public void setM3u8ParcelUpdate(M3u8ParcelUpdate mM3u8ParcelUpdate) {
        this.mM3u8ParcelUpdate = mM3u8ParcelUpdate;
    }

    public List<EpisodeParcelUpdate> getEpisodeParcelUpdate() {
        return mEpisodeParcelUpdate;
    }

    public void setEpisodeParcelUpdate(List<EpisodeParcelUpdate> mEpisodeParcelUpdate) {
        this.mEpisodeParcelUpdate = mEpisodeParcelUpdate;
    }

    public AccountPoolParcelUpdate getmAccountPoolParcelUpdate() {
        return mAccountPoolParcelUpdate;
    }

    public void setmAccountPoolParcelUpdate(AccountPoolParcelUpdate mAccountPoolParcelUpdate) {
        this.mAccountPoolParcelUpdate = mAccountPoolParcelUpdate;
    }

    public int getWatchLevel() {
        return watchLevel;
    }

    public void setWatchLevel(int watchLevel) {
        this.watchLevel = watchLevel;
    }

    public Map<Integer, String> getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(Map<Integer, String> urlMap) {
        this.urlMap = urlMap;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "TvPlayParcelUpdate{" +
                "title='" + title + '\'' +
                ", videoType='" + videoType + '\'' +
                ", episode=" + episode +
                ", from=" + from +
                ", jsonResult='" + jsonResult + '\'' +
                ", episodeSid='" + episodeSid + '\'' +
                ", checkResourceInLocal=" + checkResourceInLocal +
                ", allowDownload=" + allowDownload +
                ", mM3u8ParcelUpdate=" + mM3u8ParcelUpdate +
                ", mEpisodeParcelUpdate=" + mEpisodeParcelUpdate +
                ", mAccountPoolParcelUpdate=" + mAccountPoolParcelUpdate +
                ", watchLevel=" + watchLevel +
                ", urlMap=" + urlMap +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first so that the super(in) call in the Parcel constructor reads
        // them back before these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.videoType);
        dest.writeInt(this.episode);
        dest.writeInt(this.from);
        dest.writeString(this.jsonResult);
        dest.writeString(this.episodeSid);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.checkResourceInLocal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowDownload ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mM3u8ParcelUpdate, flags);
        // A null episode list is written as a null marker, and createTypedArrayList reads it back
        // as null.
        dest.writeTypedList(this.mEpisodeParcelUpdate);
        dest.writeParcelable(this.mAccountPoolParcelUpdate, flags);
        dest.writeInt(this.watchLevel);
        // The entry count is written first so the reader knows how many key-value pairs follow.
        // The entries come out in HashMap iteration order, and the reader does not depend on that
        // order because it puts each pair back by key.
        dest.writeInt(this.urlMap.size());
        for (Map.Entry<Integer, String> entry : this.urlMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.source);
    }

    /**
     * Parcel uses CREATOR to rebuild instances, and CREATOR does so through the protected Parcel
     * constructor.
     */
    public static final Creator<TvPlayParcelUpdate> CREATOR = new Creator<TvPlayParcelUpdate>() {
        @Override
        public TvPlayParcelUpdate createFromParcel(Parcel source) {
            return new TvPlayParcelUpdate(source);
        }

        @Override
        public TvPlayParcelUpdate[] newArray(int size) {
            return new TvPlayParcelUpdate[size];
        }
    };
}
