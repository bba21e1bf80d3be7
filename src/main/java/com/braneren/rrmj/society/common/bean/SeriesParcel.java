/*
 * Holds one show's profile (names, artwork addresses, colours, play times, counts, score, poster
 * images, join and open flags and the latest article) and moves it across Android components as a
 * Parcelable extending TimeInfoParcel. writeToParcel writes the parent's data and then each field
 * in a fixed order, and the private Parcel constructor, called in this class only from CREATOR,
 * reads them back in the same order. Beyond plain accessors, getIconUrlS, getIconUrlB, getIconUrlM
 * and getIconUrlO rebuild iconUrl with a different letter before its first underscore, using
 * getIconUrlFront and getIconUrlBehind, and fall back to iconUrl unchanged when the address does
 * not fit that shape.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * TimeInfoParcel's fields are marshalled before these in both directions, so its own read and
 * write order must stay paired too.
 */
public class SeriesParcel extends TimeInfoParcel implements Parcelable {
    private int              registerShowTypeId;
    /**
     * Strings with "" initializers start empty only under the no-argument constructor;
     * unmarshalling overwrites them with whatever was written, null included.
     */
    private String           registerShowTypeName    = "";
    private String           name                    = "";
    private String           postUrl;
    private String           roleName;
    private String           enName                  = "";
    private String           aliasName               = "";
    private String           language                = "";
    private String           location                = "";
    private String           bc                      = "";
    private String           studio                  = "";
    private String           desc                    = "";
    private String           iconUrl                 = "";
    private String           coverUrl                = "";
    private String           previewUrl              = "";
    private String           topColor;
    private String           bottomColor;
    private int              type                    = 0;
    private String           typeStr                 = "";
    private String           firstPlayTime;
    private String           lastPlayTime;
    private int              userCount;               // 收藏的人数
    private String           userCountStr;            // 收藏的人数
    private int              articleCount;            // 帖子数量
    private float            score;
    private int              scoreCount;
    private String           playStatus;
    /**
     * No initializer, so posterList is null after the no-argument constructor until setPosterList
     * is called.
     */
    private List<ImgParcel>  posterList;
    private boolean          hasJoin                 = false;
    private ArticleParcel    lastArticle;
    private boolean          isOpen                  = false;
    private String           writerName;
    private String           directorName;
    private String           actorName;
    private int              replyCount;

    /**
     * Private, so outside callers rebuild objects from a parcel through CREATOR; super(in) runs
     * first because the parent's data leads the parcel.
     */
    private SeriesParcel(Parcel in) {
        super(in);
        this.registerShowTypeId = in.readInt();
        this.registerShowTypeName = in.readString();
        this.name = in.readString();
        this.postUrl = in.readString();
        this.roleName = in.readString();
        this.enName = in.readString();
        this.aliasName = in.readString();
        this.language = in.readString();
        this.location = in.readString();
        this.bc = in.readString();
        this.studio = in.readString();
        this.desc = in.readString();
        this.iconUrl = in.readString();
        this.coverUrl = in.readString();
        this.previewUrl = in.readString();
        this.topColor = in.readString();
        this.bottomColor = in.readString();
        this.type = in.readInt();
        this.typeStr = in.readString();
        this.firstPlayTime = in.readString();
        this.lastPlayTime = in.readString();
        this.userCount = in.readInt();
        this.userCountStr = in.readString();
        this.articleCount = in.readInt();
        this.score = in.readFloat();
        this.scoreCount = in.readInt();
        this.playStatus = in.readString();
        // posterList has no initializer, so it is still null at this point and a new list is
        // created; readTypedList fills an existing list rather than returning one, so it needs
        // this instance.
        if (posterList == null) {
            posterList = new ArrayList<>();
        }
        // readTypedList adds one element per written entry; a null list written by writeTypedList
        // comes back here as an empty list rather than null.
        in.readTypedList(posterList, ImgParcel.CREATOR);
        this.hasJoin = in.readByte() != 0;
        // lastArticle is a nested Parcelable resolved with ArticleParcel's class loader; a null
        // written by writeParcelable reads back as null.
        this.lastArticle = in.readParcelable(ArticleParcel.class.getClassLoader());
        // hasJoin and isOpen are single bytes, 1 for true and 0 for false, read back with != 0.
        this.isOpen = in.readByte() != 0;
        this.writerName = in.readString();
        this.directorName = in.readString();
        this.actorName = in.readString();
        // replyCount is last in both methods; a new field must be appended at the same position in
        // each.
        this.replyCount = in.readInt();
    }

    /**
     * Leaves the "" defaults in place, while the other strings, posterList and lastArticle stay
     * null.
     */
    public SeriesParcel() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are placed in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.registerShowTypeId);
        dest.writeString(this.registerShowTypeName);
        dest.writeString(this.name);
        dest.writeString(this.postUrl);
        dest.writeString(this.roleName);
        dest.writeString(this.enName);
        dest.writeString(this.aliasName);
        dest.writeString(this.language);
        dest.writeString(this.location);
        dest.writeString(this.bc);
        dest.writeString(this.studio);
        dest.writeString(this.desc);
        dest.writeString(this.iconUrl);
        dest.writeString(this.coverUrl);
        dest.writeString(this.previewUrl);
        dest.writeString(this.topColor);
        dest.writeString(this.bottomColor);
        dest.writeInt(this.type);
        dest.writeString(this.typeStr);
        dest.writeString(this.firstPlayTime);
        dest.writeString(this.lastPlayTime);
        dest.writeInt(this.userCount);
        dest.writeString(this.userCountStr);
        dest.writeInt(this.articleCount);
        dest.writeFloat(this.score);
        dest.writeInt(this.scoreCount);
        dest.writeString(this.playStatus);
        dest.writeTypedList(this.posterList);
        // Casting the whole conditional to byte writes the same 1 or 0 that the constructor reads
        // with != 0.
        dest.writeByte((byte) (hasJoin ? 1 : 0));
        dest.writeParcelable(this.lastArticle, flags);
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeString(this.writerName);
        dest.writeString(this.directorName);
        dest.writeString(this.actorName);
        dest.writeInt(this.replyCount);
    }

    /**
     * Parcelable requires a public static CREATOR; createFromParcel calls the private constructor,
     * and newArray returns an array of null slots.
     */
    public static final Creator<SeriesParcel> CREATOR = new Creator<SeriesParcel>() {
        @Override
        public SeriesParcel createFromParcel(Parcel source) {
            return new SeriesParcel(source);
        }

        @Override
        public SeriesParcel[] newArray(int size) {
            return new SeriesParcel[size];
        }
    };

    public int getRegisterShowTypeId() {
        return registerShowTypeId;
    }

    public void setRegisterShowTypeId(int registerShowTypeId) {
        this.registerShowTypeId = registerShowTypeId;
    }

    public String getRegisterShowTypeName() {
        return registerShowTypeName;
    }

    public void setRegisterShowTypeName(String registerShowTypeName) {
        this.registerShowTypeName = registerShowTypeName;
    }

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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBc() {
        return bc;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public String getStudio() {
        return studio;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Splits iconUrl on underscores and returns the first piece minus its last character: for
     * "pic1m_a.jpg" the split gives "pic1m" and "a.jpg", so this returns "pic1". It throws
     * NullPointerException for a null iconUrl and StringIndexOutOfBoundsException when the first
     * piece is empty, as for "" or an address starting with "_".
     */
    public String getIconUrlFront() {
        String icons[] = iconUrl.split("_");
        return icons[0].substring(0, icons[0].length() - 1);
    }

    /**
     * Returns only the piece between the first and second underscores: "pic1m_a.jpg" gives "a.jpg"
     * and "x_y_z" gives "y". It throws ArrayIndexOutOfBoundsException when split yields a single
     * element, as with no underscore or only a trailing one.
     */
    public String getIconUrlBehind() {
        String icons[] = iconUrl.split("_");
        return icons[1];
    }

    /**
     * Tracing "pic1m_a.jpg": front "pic1" plus "s_" plus "a.jpg" gives "pic1s_a.jpg". Any
     * exception from the helpers, including one from a null iconUrl, leaves result as iconUrl, so
     * null in gives null out.
     */
    public String getIconUrlS() {
        String result = iconUrl;
        try {
            result = getIconUrlFront() + "s_" + getIconUrlBehind();
        } catch (Exception e) {
            // 格式不符时保留原地址
        }
        return result;
    }

    /**
     * Same rebuild with "b_", so "pic1m_a.jpg" becomes "pic1b_a.jpg"; it differs from the S, M and
     * O variants only in the inserted letter.
     */
    public String getIconUrlB() {
        String result = iconUrl;
        try {
            result = getIconUrlFront() + "b_" + getIconUrlBehind();
        } catch (Exception e) {
            // 格式不符时保留原地址
        }
        return result;
    }

    /**
     * With "m_", an address already in that shape comes back unchanged, for example "pic1m_a.jpg".
     */
    public String getIconUrlM() {
        String result = iconUrl;
        try {
            result = getIconUrlFront() + "m_" + getIconUrlBehind();
        } catch (Exception e) {
            // 格式不符时保留原地址
        }
        return result;
    }

    /**
     * As in the other variants, pieces after a second underscore are dropped, so "pm_a_b" becomes
     * "po_a".
     */
    public String getIconUrlO() {
        String result = iconUrl;
        try {
            result = getIconUrlFront() + "o_" + getIconUrlBehind();
        } catch (Exception e) {
            // 格式不符时保留原地址
        }
        return result;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getTopColor() {
        return topColor;
    }

    public void setTopColor(String topColor) {
        this.topColor = topColor;
    }

    public String getBottomColor() {
        return bottomColor;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public void setFirstPlayTime(String firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getUserCountStr() {
        return userCountStr;
    }

    /**
     * This overload takes a String and sets userCountStr; userCount itself is set only by
     * setUserCount(int) or by unmarshalling.
     */
    public void setUserCount(String userCountStr) {
        this.userCountStr = userCountStr;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Returns the stored list itself, not a copy; it is null after the no-argument constructor but
     * non-null right after unmarshalling.
     */
    public List<ImgParcel> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<ImgParcel> posterList) {
        this.posterList = posterList;
    }

    public boolean isHasJoin() {
        return hasJoin;
    }

    public void setHasJoin(boolean hasJoin) {
        this.hasJoin = hasJoin;
    }

    public ArticleParcel getLastArticle() {
        return lastArticle;
    }

    public void setLastArticle(ArticleParcel lastArticle) {
        this.lastArticle = lastArticle;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The setter name drops the "is" prefix; it assigns the same flag that isOpen returns and that
     * is marshalled as a byte.
     */
    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    public String getActorName() {
        return actorName;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public String toString() {
        return "SeriesParcel [name=" + name + ", enName=" + enName + ", aliasName=" + aliasName + ", language=" + language
                + ", location=" + location + ", bc=" + bc + ", studio=" + studio + ", desc=" + desc + ", iconUrl=" + iconUrl
                + ", coverUrl=" + coverUrl + ", previewUrl=" + previewUrl + ", topColor=" + topColor + ", bottomColor="
                + bottomColor + ", type=" + type + ", typeStr=" + typeStr + ", firstPlayTime=" + firstPlayTime
                + ", lastPlayTime=" + lastPlayTime + ", userCount=" + userCount + ", articleCount=" + articleCount + ", score="
                + score + ", scoreCount=" + scoreCount + ", playStatus=" + playStatus + ", posterList=" + posterList
                + ", hasJoin=" + hasJoin + ", lastArticle=" + lastArticle + ", isOpen=" + isOpen + ", writerName=" + writerName
                + ", directorName=" + directorName + ", actorName=" + actorName + ", replyCount=" + replyCount + "]";
    }
}
