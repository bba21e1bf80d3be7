/*
 * Represents one discovery feed item: a type code plus a list of ActiveParcel and a list of
 * TopicParcel entries, parceled after the TimeInfoParcel fields. Both lists are always written and
 * read whatever the type, in the order type, activelList, topicList.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscoverParcel extends TimeInfoParcel implements Parcelable {

    /**
     * Candidate values for type; the class stores type as given and never checks it against these
     * constants.
     */
    public static final int TYPE_DYNAMIC = 1;//动态
    public static final int TYPE_TOPIC = 2;//话题
    public static final int TYPE_NEWS = 3;//资讯

    private int type;
    private List<ActiveParcel> activelList;
    private List<TopicParcel> topicList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        // Each list is written as its size followed by each element's own writeToParcel output; a
        // null list is written as a marker that reads back as null.
        dest.writeTypedList(activelList);
        dest.writeTypedList(topicList);
    }

    public DiscoverParcel() {
    }

    protected DiscoverParcel(Parcel in) {
        super(in);
        this.type = in.readInt();
        // createTypedArrayList returns a new list built with the element class's CREATOR, or null
        // when a null list was written.
        this.activelList = in.createTypedArrayList(ActiveParcel.CREATOR);
        this.topicList = in.createTypedArrayList(TopicParcel.CREATOR);
    }

    public static final Creator<DiscoverParcel> CREATOR = new Creator<DiscoverParcel>() {
        public DiscoverParcel createFromParcel(Parcel source) {
            return new DiscoverParcel(source);
        }

        public DiscoverParcel[] newArray(int size) {
            return new DiscoverParcel[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ActiveParcel> getActivelList() {
        return activelList;
    }

    public void setActivelList(List<ActiveParcel> activelList) {
        this.activelList = activelList;
    }

    public List<TopicParcel> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicParcel> topicList) {
        this.topicList = topicList;
    }
}
