/*
 * Holds one episode download as a LitePal row that can also travel between Android components as a
 * Parcelable. The full constructor builds localKey from tvkey and episode, and localPath from the
 * save path, seasonId and localKey. equals and hashCode depend on localKey alone, and
 * DownloadTaskUtils relies on that when it removes tasks from the manager's lists. The UI and
 * callback fields are not parcelled.
 */
package com.braneren.rrmj.society.common.download;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.download.listener.DownloadCallback;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * compareTo orders tasks by name while equals compares localKey, so sorting and equality use
 * different keys.
 */
public class DownloadTaskModle extends DataSupport implements Parcelable, Comparable<DownloadTaskModle>{
    private String tvkey;
    private String seasonId;
    private String localKey;//本地保存的key tvkey.episode
    private String playUrl;
    private String downloadQuality;
    /**
     * DownloadDataUtils.updateTaskChecked saves just this column, matched by localKey.
     */
    private boolean isChecked = false;//是否选中
    private boolean m3u8File=false;//是否是m3u8文件
    private String name;//名字
    private String enName;//英文名字
    private String headurl;//封面地址
    private int episode; //第几集
    private String url;//地址
    /**
     * Both action and downloadStatus start at 172 until they are set. queryActiveTasks selects
     * rows whose action is not 174.
     */
    private int action = 172;
    private int downloadStatus = 172;
    private String localPath;
    private int childCount = 1;//分片个数
    private int completeCount = 0;//完成个数
    private double downloadProgress = 0;//下载进度
    private String fileName;//文件名
    private double fileLength = 0;
    private int downloadErrorCode = -1;
    private int iscontinue = 0;
    /**
     * HttpLineToList, AllLineToList, LocalList, mapM3U8 and videoCount are public and used
     * directly. Each of them is written to and read back from the parcel.
     */
    public List<String> HttpLineToList = new ArrayList<>();
    public List<String> AllLineToList = new ArrayList<>();
    public List<String> LocalList = new ArrayList<>();
    public Map<String, String> mapM3U8 = new HashMap<>();
    public int videoCount = 0;
    //任务id
    private int taskID;

    /**
     * writeToParcel does not write listener, preTime, holder or tagObjects, so after a parcel
     * round trip they are null or 0.
     */
    private DownloadCallback listener;
    private long preTime;
    private BaseRecyclerViewTypeHolder holder;
    private Object tagObjects;

    /**
     * Defaults to an empty string rather than null.
     */
    private String source = "";

    /**
     * Starts as a Hashtable, which rejects null keys and values. readHashMap returns a HashMap, so
     * the map's type changes after unparcelling.
     */
    private Map<Integer, Integer> taskSizeMap = new Hashtable<>();

    private String referer;
    private Map<String, String> extraHeader = new HashMap<>();

    /**
     * Leaves localKey and localPath null. equality, hashing and the localKey-based database
     * updates only work once localKey is set.
     */
    public DownloadTaskModle(){

    }

    /**
     * Fills the descriptive fields and builds the keys. For example, tvkey "abc" with episode 3
     * gives localKey "abc.3". Adding seasonId "12" and a save path of "/sdcard" gives localPath
     * "/sdcard/RRMJ/download/12/abc.3/", so all episodes of a season share the season folder that
     * deleteSeasonTasks removes.
     */
    public DownloadTaskModle(String tvkey,String seasonId,String name,String enName,String headurl,int episode,String url,int action,String playUrl,String downloadQuality){
        this.tvkey=tvkey;
        this.seasonId=seasonId;
        this.name=name;//名字
        this.enName=enName;//英文名字
        this.headurl=headurl;//封面地址
        this.episode=episode; //第几集
        this.localKey=tvkey+"."+episode;
        this.url=url;//地址
        this.action=action;
        this.playUrl=playUrl;
        this.downloadQuality=downloadQuality;
        if(TextUtils.isEmpty(getLocalKey())){
            setLocalKey(getTvkey()+"."+getEpisode());
        }
        // localPath has not been assigned yet in a new object, so the path is built here.
        if(TextUtils.isEmpty(getLocalPath())){
            AppSettings.getInstance();
            setLocalPath(AppSettings.getSavePath() + "/RRMJ/download/" + getSeasonId() + "/" + getLocalKey() + "/");
        }
    }

    /**
     * Copies only childCount, completeCount and downloadProgress from modle into this object.
     * Nothing is saved to the database.
     */
    public void update(DownloadTaskModle modle){
        setChildCount(modle.getChildCount());
        setCompleteCount(modle.getCompleteCount());
        setDownloadProgress(modle.getDownloadProgress());
    }

    /**
     * Two tasks are equal when their localKey strings are equal or both null. The runtime class
     * must match exactly. DownloadTaskUtils removes a task from activeTasks or finishedTasks
     * through this, so a different instance with the same localKey removes the stored one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DownloadTaskModle that = (DownloadTaskModle) o;
        if (localKey != null ? !localKey.equals(that.localKey) : that.localKey != null)
            return false;
        return true;
    }

    /**
     * Hashes only localKey, to match equals. Changing localKey while the task is in a hash-based
     * collection means it can no longer be found there.
     */
    @Override
    public int hashCode() {
        return localKey != null ? localKey.hashCode() : 0;
    }

    /**
     * Orders tasks by name, returning a negative, zero or positive value as String.compareTo
     * does. Throws NullPointerException when name is null.
     */
    @Override
    public int compareTo(DownloadTaskModle another) {
        return name.compareTo(another.getName());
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

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getPlayUrl(){
        return playUrl;
    }

    public void setPlayUrl(String playUrl){
        this.playUrl=playUrl;
    }

    public String getDownloadQuality(){
        return downloadQuality;
    }

    public void setDownloadQuality(String downloadQuality){
        this.downloadQuality=downloadQuality;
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

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setDownloadListener(DownloadCallback listener) {
        this.listener = listener;
    }

    public DownloadCallback getDownloadListener() {
        return this.listener;
    }

    public void setHolder(BaseRecyclerViewTypeHolder holder) {
        this.holder = holder;
    }

    public BaseRecyclerViewTypeHolder getHolder() {
        return this.holder;
    }

    public void setTag(Object tag) {
        this.tagObjects = tag;
    }

    public Object getTag() {
        return this.tagObjects;
    }

    public void setPreTime(long preTime) {
        this.preTime = preTime;
    }

    public long getPreTime() {
        return this.preTime;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return this.source;
    }

    /**
     * Keeps the caller's map reference rather than a copy.
     */
    public void setTaskSizeMap(Map<Integer, Integer> taskSizeMap) {
        this.taskSizeMap = taskSizeMap;
    }

    public Map<Integer, Integer> getTaskSizeMap() {
        return this.taskSizeMap;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getReferer() {
        return this.referer;
    }

    public void setExtraHeader(Map<String, String> extraHeader) {
        this.extraHeader = extraHeader;
    }

    public Map<String, String> getExtraHeader() {
        return extraHeader;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Parcel is
     * positional, so adding or moving a field here without the same change there misreads every
     * later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tvkey);
        dest.writeString(this.seasonId);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.enName);
        dest.writeString(this.headurl);
        dest.writeInt(this.episode);
        dest.writeInt(this.action);
        dest.writeString(this.playUrl);
        dest.writeString(this.downloadQuality);
        dest.writeString(this.localKey);
        dest.writeInt(this.downloadStatus);
        dest.writeString(this.localPath);
        dest.writeInt(this.childCount);
        dest.writeInt(this.completeCount);
        dest.writeDouble(this.downloadProgress);
        dest.writeString(this.fileName);
        dest.writeDouble(this.fileLength);
        dest.writeInt(this.downloadErrorCode);
        // Booleans are written as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.m3u8File ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iscontinue);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.HttpLineToList);
        dest.writeStringList(this.AllLineToList);
        dest.writeStringList(this.LocalList);
        // mapM3U8 is written as its size, then alternating keys and values. The reader uses the
        // size to build and fill a new HashMap.
        dest.writeInt(this.mapM3U8.size());
        for (Map.Entry<String, String> entry : this.mapM3U8.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.videoCount);
        dest.writeInt(this.taskID);
        dest.writeString(source);
        // taskSizeMap and extraHeader go through writeMap, which writes each entry along with its
        // type, so readHashMap can rebuild them.
        dest.writeMap(this.taskSizeMap);
        dest.writeString(this.referer);
        dest.writeMap(this.extraHeader);
    }

    /**
     * Reads values in exactly the order writeToParcel writes them.
     */
    protected DownloadTaskModle(Parcel in) {
        this.tvkey = in.readString();
        this.seasonId = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.enName = in.readString();
        this.headurl = in.readString();
        this.episode = in.readInt();
        this.action = in.readInt();
        this.playUrl = in.readString();
        this.downloadQuality = in.readString();
        this.localKey = in.readString();
        this.downloadStatus = in.readInt();
        this.localPath = in.readString();
        this.childCount = in.readInt();
        this.completeCount = in.readInt();
        this.downloadProgress = in.readDouble();
        this.fileName = in.readString();
        this.fileLength = in.readDouble();
        this.downloadErrorCode = in.readInt();
        this.m3u8File = in.readByte() != 0;
        this.iscontinue = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.HttpLineToList = in.createStringArrayList();
        this.AllLineToList = in.createStringArrayList();
        this.LocalList = in.createStringArrayList();
        // Reads the count first, then that many key/value pairs. A count of 0 gives an empty map.
        int mapISize = in.readInt();
        this.mapM3U8 = new HashMap<String, String>(mapISize);
        for (int i = 0; i < mapISize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.mapM3U8.put(key, value);
        }
        this.videoCount = in.readInt();
        this.taskID = in.readInt();
        this.source = in.readString();
        this.taskSizeMap = in.readHashMap(Map.class.getClassLoader());
        this.referer = in.readString();
        this.extraHeader = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild tasks from a Parcel, using the
     * protected constructor.
     */
    public static final Parcelable.Creator<DownloadTaskModle> CREATOR = new Parcelable.Creator<DownloadTaskModle>() {
        @Override
        public DownloadTaskModle createFromParcel(Parcel source) {
            return new DownloadTaskModle(source);
        }

        @Override
        public DownloadTaskModle[] newArray(int size) {
            return new DownloadTaskModle[size];
        }
    };
}
