/*
 * Holds the text and image-URL fields of one series record (title, name, brief, mark, role name,
 * vertical, horizontal and poster URLs) plus a float score, and moves them through Android
 * Parcels. writeToParcel lets the IDentityParcel parent write its state first, then writes the
 * eleven fields here in a fixed order. The Parcel constructor calls super(in) and reads them back
 * in that same order, and CREATOR is how the framework reaches that constructor. Getters and
 * setters are plain field access with no checks.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SeriesView4ActorParcel extends IDentityParcel {

    private String url;
    private String upInfo;
    private String shortBrief;
    private String verticalUrl;
    private String mark;
    private String title;
    private String horizontalUrl;
    private String name;
    private String postUrl;
    /**
     * This is the only primitive field, so it has no null state and defaults to 0.0. It is sent
     * with writeFloat rather than writeString, so reader and writer must agree on its slot.
     */
    private float score;
    private String roleName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }

    public String getShortBrief() {
        return shortBrief;
    }

    public void setShortBrief(String shortBrief) {
        this.shortBrief = shortBrief;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public void setVerticalUrl(String verticalUrl) {
        this.verticalUrl = verticalUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHorizontalUrl() {
        return horizontalUrl;
    }

    public void setHorizontalUrl(String horizontalUrl) {
        this.horizontalUrl = horizontalUrl;
    }

    /**
     * Leaves every string null and score at 0; the parent's no-arg constructor runs implicitly.
     */
    public SeriesView4ActorParcel() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's state goes first because the Parcel constructor calls super(in) before
        // reading its own fields. Both sides walk the stream by position, so the writes below must
        // match the reads one for one.
        super.writeToParcel(dest, flags);
        dest.writeString(this.url);
        dest.writeString(this.upInfo);
        dest.writeString(this.shortBrief);
        dest.writeString(this.verticalUrl);
        dest.writeString(this.mark);
        dest.writeString(this.title);
        dest.writeString(this.horizontalUrl);
        dest.writeString(this.name);
        dest.writeString(this.postUrl);
        // Score sits between postUrl and roleName in the stream; moving it on one side only would
        // shift every later read onto the wrong data.
        dest.writeFloat(this.score);
        dest.writeString(this.roleName);
    }

    /**
     * Rebuilds an instance by consuming values in exactly the order writeToParcel produced them; a
     * string written as null comes back as null.
     */
    protected SeriesView4ActorParcel(Parcel in) {
        super(in);
        this.url = in.readString();
        this.upInfo = in.readString();
        this.shortBrief = in.readString();
        this.verticalUrl = in.readString();
        this.mark = in.readString();
        this.title = in.readString();
        this.horizontalUrl = in.readString();
        this.name = in.readString();
        this.postUrl = in.readString();
        this.score = in.readFloat();
        this.roleName = in.readString();
    }

    /**
     * Required by Parcelable so the framework can rebuild instances from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SeriesView4ActorParcel> CREATOR = new Parcelable.Creator<SeriesView4ActorParcel>() {
        @Override
        public SeriesView4ActorParcel createFromParcel(Parcel source) {
            return new SeriesView4ActorParcel(source);
        }

        @Override
        public SeriesView4ActorParcel[] newArray(int size) {
            return new SeriesView4ActorParcel[size];
        }
    };

    @Override
    public String toString() {
        // Lists only the fields declared here, not the parent's.
        return "SeriesView4ActorParcel{" +
                "url='" + url + '\'' +
                ", upInfo='" + upInfo + '\'' +
                ", shortBrief='" + shortBrief + '\'' +
                ", verticalUrl='" + verticalUrl + '\'' +
                ", mark='" + mark + '\'' +
                ", title='" + title + '\'' +
                ", horizontalUrl='" + horizontalUrl + '\'' +
                ", name='" + name + '\'' +
                ", postUrl='" + postUrl + '\'' +
                ", score=" + score +
                ", roleName='" + roleName + '\'' +
                '}';
    }
}
