/*
 * Holds one downloaded episode's metadata and download progress as a LitePal DataSupport record
 * that Android can also pass as a Parcel. All three constructors start from the same defaults; the
 * Parcel constructor then reads fields back in exactly the order writeToParcel writes them.
 * Identity for equals and hashCode is localKey alone, sorting is by name, and update copies only
 * the progress counters from another instance so that the other fields stay as they were.
 */
package com.braneren.rrmj.society.common.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 描述：存放下载单集信息的包裹
 * 名称：DownloadVideoParcel
 */
public class DownloadVideoParcel extends DataSupport implements Parcelable, Comparable<DownloadVideoParcel> {
    /**
     * Public and mutable, unlike the other fields; every constructor starts these lists and the
     * map empty, so they are non-null after construction.
     */
    public List<String> HttpLineToList;
    public List<String> AllLineToList;
    public List<String> LocalList;
    public Map<String, String> mapM3U8;
    public int videoCount;
    private boolean isChecked;
    private String tvkey;
    private String seasonId;
    private String localKey;
    private String url;//下载地址
    private String playUrl;//正常播放地址(非下载地址)
    private String downloadQuality;
    private String name;
    private String enName;
    private String headurl;
    private int episode;
    private int action;
    private String localPath;
    /**
     * Starts at 1 so a new download counts as a single child until a real count is set.
     */
    private int childCount; // 总子下载总数
    private int completeCount;  // 已下载完成子集总数
    private int downloadStatus; // 视频下载状态
    private String fileName; // 文件名
    private double fileLength; // 文件长度
    private double downloadProgress; // 下载进度
    /**
     * Defaults to -1 in every constructor.
     */
    private int downloadErrorCode; // 错误码
    private boolean m3u8File;
    private int iscontinue;

    public DownloadVideoParcel() {
        action = 172;
        downloadStatus = 2;
        childCount = 1;
        completeCount = 0;
        downloadProgress = 0;
        fileLength = 0;
        downloadErrorCode = -1;
        m3u8File = false;
        iscontinue = 0;
        isChecked = false;
        HttpLineToList = new ArrayList<>();
        AllLineToList = new ArrayList<>();
        LocalList = new ArrayList<>();
        mapM3U8 = new HashMap<>();
        videoCount = 0;
    }

    /**
     * Defaults are set first and then overwritten from the parcel, so any field added here must be
     * read at the same position writeToParcel writes it, or every later read is shifted.
     */
    protected DownloadVideoParcel(Parcel in) {
        action = 172;
        downloadStatus = 2;
        childCount = 1;
        completeCount = 0;
        downloadProgress = 0;
        fileLength = 0;
        downloadErrorCode = -1;
        m3u8File = false;
        iscontinue = 0;
        isChecked = false;
        HttpLineToList = new ArrayList<>();
        AllLineToList = new ArrayList<>();
        LocalList = new ArrayList<>();
        mapM3U8 = new HashMap<>();
        videoCount = 0;

        tvkey = in.readString();
        seasonId = in.readString();
        name = in.readString();
        url = in.readString();
        enName = in.readString();
        headurl = in.readString();
        episode = in.readInt();
        action = in.readInt();
        playUrl = in.readString();
        downloadQuality = in.readString();
        localKey = in.readString();
        downloadStatus = in.readInt();
        localPath = in.readString();
        childCount = in.readInt();
        completeCount = in.readInt();
        downloadProgress = in.readDouble();
        fileName = in.readString();
        fileLength = in.readDouble();
        downloadErrorCode = in.readInt();
        // Booleans travel as one byte, 1 or 0, so any nonzero byte reads back as true.
        m3u8File = in.readByte() != 0;
        iscontinue = in.readInt();
        isChecked = in.readByte() != 0;
        HttpLineToList = in.createStringArrayList();
        AllLineToList = in.createStringArrayList();
        LocalList = in.createStringArrayList();
        // The map is stored as a count followed by alternating key and value strings; for example
        // a count of 2 reads four strings as k1, v1, k2, v2.
        int mapSize = in.readInt();
        mapM3U8 = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            String key = in.readString();
            String value = in.readString();
            mapM3U8.put(key, value);
        }
        videoCount = in.readInt();
    }

    /**
     * The action default of 172 set here is replaced by the action argument a few lines below;
     * only the remaining defaults survive.
     */
    public DownloadVideoParcel(String tvkey, String seasonId, String name, String enName, String headurl, int episode,
            String url, int action, String playUrl, String downloadQuality) {
        this.action = 172;
        this.downloadStatus = 2;
        childCount = 1;
        completeCount = 0;
        downloadProgress = 0;
        fileLength = 0;
        downloadErrorCode = -1;
        m3u8File = false;
        iscontinue = 0;
        isChecked = false;
        HttpLineToList = new ArrayList<>();
        AllLineToList = new ArrayList<>();
        LocalList = new ArrayList<>();
        mapM3U8 = new HashMap<>();
        videoCount = 0;
        this.tvkey = tvkey;
        this.seasonId = seasonId;
        this.name = name;
        this.enName = enName;
        this.headurl = headurl;//图片
        this.episode = episode;
        // Built by string concatenation, e.g. tvkey "abc" with episode 3 gives "abc3"; a null
        // tvkey gives "null3".
        this.localKey = tvkey + episode;
        this.url = url;
        this.action = action;
        this.playUrl = playUrl;
        this.downloadQuality = downloadQuality;
    }

    /**
     * Copies only childCount, completeCount and downloadProgress from the given parcel; status,
     * error code and file fields keep their current values.
     */
    public void update(DownloadVideoParcel noteBean) {
        this.setChildCount(noteBean.getChildCount());
        this.setCompleteCount(noteBean.getCompleteCount());
        this.setDownloadProgress(noteBean.getDownloadProgress());
    }

    /**
     * Two parcels are equal when their localKey values match or are both null, whatever their
     * other fields hold; the getClass check keeps subclass instances from ever matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DownloadVideoParcel noteBean = (DownloadVideoParcel) o;

        return !(localKey != null ? !localKey.equals(noteBean.localKey) : noteBean.localKey != null);

    }

    /**
     * Derived from localKey only, matching equals; changing localKey while the object sits in a
     * hash-based collection leaves it under its old bucket.
     */
    @Override
    public int hashCode() {
        // 此处的字段是该对象的唯一表示
        return localKey != null ? localKey.hashCode() : 0;
    }

    /**
     * A null name sorts before any non-null name, two null names compare as 0, and otherwise plain
     * String ordering applies, so "Ep10" sorts before "Ep2".
     */
    @Override
    public int compareTo(DownloadVideoParcel another) {
        String otherName = another.getName();
        if (this.name == null) return otherName == null ? 0 : -1;
        if (otherName == null) return 1;
        return this.name.compareTo(otherName);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTvkey() {
        return tvkey;
    }

    public void setTvkey(String tvkey) {
        this.tvkey = tvkey;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getLocalKey() {
        return localKey;
    }

    /**
     * Changes the value equals and hashCode depend on.
     */
    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDownloadQuality() {
        return downloadQuality;
    }

    public void setDownloadQuality(String downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public boolean isM3u8File() {
        return m3u8File;
    }

    public void setM3u8File(boolean m3u8File) {
        this.m3u8File = m3u8File;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public double getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(double downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getFileLength() {
        return fileLength;
    }

    public void setFileLength(double fileLength) {
        this.fileLength = fileLength;
    }

    public int getDownloadErrorCode() {
        return downloadErrorCode;
    }

    public void setDownloadErrorCode(int downloadErrorCode) {
        this.downloadErrorCode = downloadErrorCode;
    }

    public int getIscontinue() {
        return iscontinue;
    }

    public void setIscontinue(int iscontinue) {
        this.iscontinue = iscontinue;
    }

    /**
     * Android requires this static field to rebuild instances from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<DownloadVideoParcel> CREATOR = new Parcelable.Creator<DownloadVideoParcel>() {
        @Override
        public DownloadVideoParcel createFromParcel(Parcel in) {
            return new DownloadVideoParcel(in);
        }

        @Override
        public DownloadVideoParcel[] newArray(int size) {
            return new DownloadVideoParcel[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format read by the Parcel constructor; reordering, adding or
     * removing a write here without the matching read there corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tvkey);
        dest.writeString(seasonId);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(enName);
        dest.writeString(headurl);
        dest.writeInt(episode);
        dest.writeInt(action);
        dest.writeString(playUrl);
        dest.writeString(downloadQuality);
        dest.writeString(localKey);
        dest.writeInt(downloadStatus);
        dest.writeString(localPath);
        dest.writeInt(childCount);
        dest.writeInt(completeCount);
        dest.writeDouble(downloadProgress);
        dest.writeString(fileName);
        dest.writeDouble(fileLength);
        dest.writeInt(downloadErrorCode);
        dest.writeByte((byte) (m3u8File ? 1 : 0));
        dest.writeInt(iscontinue);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeStringList(HttpLineToList);
        dest.writeStringList(AllLineToList);
        dest.writeStringList(LocalList);
        // The size is written before the entries so the reader knows how many key and value pairs
        // follow; HashMap iteration order does not matter because the reader rebuilds the map by
        // key.
        dest.writeInt(mapM3U8.size());
        for (Map.Entry<String, String> entry : mapM3U8.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        // Written last, so it must stay the last read in the Parcel constructor.
        dest.writeInt(videoCount);
    }

    /**
     * Includes the lists and the map, so the text grows with the number of entries they hold.
     */
    @Override
    public String toString() {
        return "DownloadVideoParcel{" +
                "tvkey='" + tvkey + '\'' +
                ", seasonId='" + seasonId + '\'' +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", enName='" + enName + '\'' +
                ", headurl='" + headurl + '\'' +
                ", episode=" + episode +
                ", action=" + action +
                ", playUrl='" + playUrl + '\'' +
                ", downloadQuality='" + downloadQuality + '\'' +
                ", localKey='" + localKey + '\'' +
                ", downloadStatus=" + downloadStatus +
                ", localPath='" + localPath + '\'' +
                ", childCount=" + childCount +
                ", completeCount=" + completeCount +
                ", downloadProgress=" + downloadProgress +
                ", fileName='" + fileName + '\'' +
                ", fileLength=" + fileLength +
                ", downloadErrorCode=" + downloadErrorCode +
                ", m3u8File=" + m3u8File +
                ", iscontinue=" + iscontinue +
                ", isChecked=" + isChecked +
                ", HttpLineToList=" + HttpLineToList +
                ", AllLineToList=" + AllLineToList +
                ", LocalList=" + LocalList +
                ", mapM3U8=" + mapM3U8 +
                ", videoCount=" + videoCount +
                '}';
    }
}
