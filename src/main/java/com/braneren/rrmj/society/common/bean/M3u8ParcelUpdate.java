/*
 * Extends the playback parcel with parser type, source, stream sizes, duration, header flags and a
 * map of extra HTTP headers. Both its Parcel constructor and writeToParcel let the parent handle
 * url, quality and quality list first and then append their own fields, so the two must keep the
 * same order. Its own CREATOR makes unparcelling build this subclass instead of the parent type.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改之前的M3u8Parcel
 *
 */
public class M3u8ParcelUpdate extends M3u8Parcel {

    private static final String TAG = M3u8ParcelUpdate.class.getSimpleName();

    private String                parserType;             // 解析类型
    private String                source;                 // 视频源
    private long                  totalSize;              // 视频数据流总大小
    private long                  size;                   // 视频数据流部分大小
    private long                  duration;               // 视频总时长
    private String                needreferer;            // 播放是否需要header
    private String                header;                 // 播放是否需要header
    /**
     * Starts as an empty map only for objects made with the no-arg constructor; the Parcel
     * constructor and setExtraHeader replace it and can leave it null.
     */
    private Map<String, String> extraHeader = new HashMap<String, String>();    // 扩展的header参数

    public M3u8ParcelUpdate() {
        super();
    }

    protected M3u8ParcelUpdate(Parcel in) {
        // Must run first, because writeToParcel puts the parent's fields at the front of the
        // Parcel before anything else.
        super(in);
        parserType = in.readString();
        source = in.readString();
        totalSize = in.readLong();
        size = in.readLong();
        duration = in.readLong();
        needreferer = in.readString();
        header = in.readString();
        // Rebuilds the map written last by writeMap; its keys and values are Strings, which the
        // Parcel stores natively.
        extraHeader = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Hides the parent's CREATOR; without it the framework would rebuild a plain M3u8Parcel and
     * leave the fields after the parent's unread.
     */
    public static final Creator<M3u8ParcelUpdate> CREATOR = new Creator<M3u8ParcelUpdate> () {
        @Override
        public M3u8ParcelUpdate createFromParcel(Parcel in) {
            return new M3u8ParcelUpdate(in);
        }

        @Override
        public M3u8ParcelUpdate[] newArray(int size) {
            return new M3u8ParcelUpdate[size];
        }
    };

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setParserType(String parser) {
        this.parserType = parser;
    }

    public String getParserType() {
        return parserType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    /**
     * 设置视频是否需要请求头
     */
    public void setNeedreferer(String needreferer) {
        this.needreferer = needreferer;
    }

    /**
     * 获取视频是否需要请求头
     */
    public String getNeedreferer() {
        return needreferer;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 客户端对此播放结果的请求头标记
     */
    public void setHeader(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    /**
     *  扩展http请求头
     */
    public void setExtraHeader(Map<String, String> extraHeader) {
        // Keeps the caller's map reference as is, so later changes made by the caller show up
        // here, and a null argument replaces the default empty map.
        this.extraHeader = extraHeader;
    }

    public Map<String, String> getExtraHeader() {
        return extraHeader;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(parserType);
        dest.writeString(source);
        dest.writeLong(totalSize);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeString(needreferer);
        dest.writeString(header);
        dest.writeMap(extraHeader);
    }

    @Override
    public String toString() {
        // Prints only parserType, source and the parent's fields; sizes, duration and headers are
        // left out.
        return "M3u8ParcelUpdate{" +
               "parserType='" + parserType + '\'' +
               ", source='" + source + '\'' + super.toString()+
               '}';
    }

}
