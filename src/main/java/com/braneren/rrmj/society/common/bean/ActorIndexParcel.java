/*
 * Carries an actor's profile (names, images, description, sex, birthday, country), the series and
 * seasons they appear in, poster URLs and a list of ActiveParcel feed items, and passes it through
 * Android Parcels on top of the IDentityParcel state. writeToParcel and the Parcel constructor
 * share one positional layout: superclass data first, then seasonCount, then the profile fields,
 * with seasons written last even though that field is declared earlier. Nested lists are rebuilt
 * through the element types' own CREATOR fields, so a change to ActiveParcel's layout also changes
 * what this class reads.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 演员索引类实体
 */
public class ActorIndexParcel extends IDentityParcel {

    private String headUrl;
    private String bgImgUrl;
    private String name;
    private String enName;
    private String profession;
    private String desc;
    /**
     * Starts at 0 and stays 0 unless setSex or unparceling assigns another value.
     */
    private int sex = 0;
    private int seasonCount;
    private long birthday;
    private String country;
    private List<SeriesView4ActorParcel> seriesList;
    private List<String> posterList;
    private List<SeriesView4ActorParcel> seasons;
    /**
     * Stored independently of posterList; nothing here keeps it equal to posterList.size().
     */
    private int posterCount;
    private List<ActiveParcel> activeList;
    private boolean focus;

    public List<SeriesView4ActorParcel> getSeasons() {
        return seasons;
    }

    public void setSeasons(List<SeriesView4ActorParcel> seasons) {
        this.seasons = seasons;
    }


    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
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

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getSex() {
        return sex;
    }

    public int getSeasonCount() {
        return seasonCount;
    }

    public void setSeasonCount(int seasonCount) {
        this.seasonCount = seasonCount;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<SeriesView4ActorParcel> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SeriesView4ActorParcel> seriesList) {
        this.seriesList = seriesList;
    }

    public List<String> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<String> posterList) {
        this.posterList = posterList;
    }

    public int getPosterCount() {
        return posterCount;
    }

    public void setPosterCount(int posterCount) {
        this.posterCount = posterCount;
    }

    public List<ActiveParcel> getActiveList() {
        return activeList;
    }

    public void setActiveList(List<ActiveParcel> activeList) {
        this.activeList = activeList;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data must be written first because the Parcel constructor calls super(in) before
        // reading any field of this class.
        super.writeToParcel(dest, flags);
        // This is the wire order and it differs from declaration order; the constructor reads
        // seasonCount first and seasons last to match.
        dest.writeInt(this.seasonCount);
        dest.writeString(this.headUrl);
        dest.writeString(this.bgImgUrl);
        dest.writeString(this.name);
        dest.writeString(this.enName);
        dest.writeString(this.profession);
        dest.writeString(this.desc);
        dest.writeInt(this.sex);
        dest.writeLong(this.birthday);
        dest.writeString(this.country);
        // Each element is written through its own writeToParcel; a null list is written as -1 and
        // read back as null.
        dest.writeTypedList(this.seriesList);
        dest.writeStringList(this.posterList);
        dest.writeInt(this.posterCount);
        dest.writeTypedList(this.activeList);
        // focus is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.focus ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.seasons);
    }

    public ActorIndexParcel() {
    }

    /**
     * Mirrors writeToParcel field by field; a new field must be added at the same position in both
     * methods, or every later read shifts onto the wrong bytes.
     */
    protected ActorIndexParcel(Parcel in) {
        super(in);
        this.seasonCount = in.readInt();
        this.headUrl = in.readString();
        this.bgImgUrl = in.readString();
        this.name = in.readString();
        this.enName = in.readString();
        this.profession = in.readString();
        this.desc = in.readString();
        this.sex = in.readInt();
        this.birthday = in.readLong();
        this.country = in.readString();
        this.seriesList = in.createTypedArrayList(SeriesView4ActorParcel.CREATOR);
        this.posterList = in.createStringArrayList();
        this.posterCount = in.readInt();
        // Each element is rebuilt by ActiveParcel's constructor, so that class's superclass and
        // field order are part of this parcel's layout.
        this.activeList = in.createTypedArrayList(ActiveParcel.CREATOR);
        this.focus = in.readByte() != 0;
        this.seasons = in.createTypedArrayList(SeriesView4ActorParcel.CREATOR);
    }

    /**
     * Static field Android looks up by name to recreate ActorIndexParcel objects from a Parcel.
     */
    public static final Creator<ActorIndexParcel> CREATOR = new Creator<ActorIndexParcel>() {
        public ActorIndexParcel createFromParcel(Parcel source) {
            return new ActorIndexParcel(source);
        }

        public ActorIndexParcel[] newArray(int size) {
            return new ActorIndexParcel[size];
        }
    };
}
