/*
 * Holds one author's profile (names, avatar paths, role, level, score, fan, video and subject
 * counts, confirmation and follow flags) and passes it between Android components as a Parcelable.
 * The parcel constructor and writeToParcel mirror each other. The superclass state goes first,
 * then each own field in one fixed order, so a field added to one must be added at the same
 * position in the other. The head-image helpers derive size variants of headImgUrl by replacing
 * the character just before its first underscore. They fall back to the raw URL when it does not
 * have that shape.
 */
package com.braneren.rrmj.society.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthorParcel extends TimeInfoParcel implements Parcelable {
    private String nickName;
    private String name;
    private String headImg;
    private String headImgUrl;
    private String sign;
    private String roleInfo;
    private String roleName;
    private int level;
    private int score;
    private int fansCount;
    private String intro;
    private String confirmInfo;
    private boolean isConfirmed = false;
    private boolean isFocus = false;
    private int videoCount;
    private int subjectCount;
    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. super(in) must run first
     * because the superclass's values come before these in the stream. Each read must match the
     * type and position of its write; otherwise every later field gets shifted bytes.
     */
    protected AuthorParcel(Parcel in) {
        super(in);
        nickName = in.readString();
        name = in.readString();
        headImg = in.readString();
        headImgUrl = in.readString();
        sign = in.readString();
        roleInfo = in.readString();
        roleName = in.readString();
        level = in.readInt();
        score = in.readInt();
        fansCount = in.readInt();
        intro = in.readString();
        confirmInfo = in.readString();
        // Both flags travel as one byte each, written as 1 or 0; any nonzero byte reads back as
        // true.
        isConfirmed = in.readByte() != 0;
        isFocus = in.readByte() != 0;
        videoCount = in.readInt();
        subjectCount = in.readInt();
    }
    public AuthorParcel() {
        super();
    }
    /**
     * Lets Parcel rebuild AuthorParcel objects, including when CategoryIndexListParcel reads its
     * author field; it simply delegates to the protected parcel constructor.
     */
    public static final Creator<AuthorParcel> CREATOR = new Creator<AuthorParcel>() {
        @Override
        public AuthorParcel createFromParcel(Parcel in) {
            return new AuthorParcel(in);
        }
        @Override
        public AuthorParcel[] newArray(int size) {
            return new AuthorParcel[size];
        }
    };
    public boolean getFocus() {
        return isFocus;
    }
    public void setFocus(boolean focus) {
        isFocus = focus;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHeadImg() {
        return headImg;
    }
    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
    public String getSign() {
        return sign;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public String getHeadImgUrl() {
        return headImgUrl;
    }
    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
    public int getVideoCount() {
        return videoCount;
    }
    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
    public int getSubjectCount() {
        return subjectCount;
    }
    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }
    /**
     * Returns the part before the first underscore minus its last character. For a headImgUrl of
     * "pic/av1m_77.jpg" that is "pic/av1". It throws on a null URL or when that part is empty, and
     * the size helpers below catch this.
     */
    public String getHeadImgUrlFront() {
        String[] headImgStringArray = headImgUrl.split("_");
        return headImgStringArray[0].substring(0, headImgStringArray[0].length() - 1);
    }
    /**
     * Returns the second underscore-separated segment, "77.jpg" in the example above. With no
     * underscore the split yields one element and this throws ArrayIndexOutOfBoundsException.
     * Segments after a second underscore are not part of the result.
     */
    public String getHeadImgUrlBehind() {
        String[] headImgStringArray = headImgUrl.split("_");
        return headImgStringArray[1];
    }
    /**
     * Builds the small variant, so "pic/av1m_77.jpg" becomes "pic/av1s_77.jpg". The B, M and O
     * helpers below do the same with b, m and o. On any exception from the front or behind helper,
     * each returns headImgUrl unchanged, which may be null.
     */
    public String getHeadImgUrlS() {
        String headImgS;
        try {
            headImgS = getHeadImgUrlFront() + "s_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            headImgS = headImgUrl;
        }
        return headImgS;
    }
    public String getHeadImgUrlB() {
        String headImgS;
        try {
            headImgS = getHeadImgUrlFront() + "b_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            headImgS = headImgUrl;
        }
        return headImgS;
    }
    public String getHeadImgUrlM() {
        String headImgS;
        try {
            headImgS = getHeadImgUrlFront() + "m_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            headImgS = headImgUrl;
        }
        return headImgS;
    }
    public String getHeadImgUrlO() {
        String headImgS;
        try {
            headImgS = getHeadImgUrlFront() + "o_" + getHeadImgUrlBehind();
        } catch (Exception e) {
            headImgS = headImgUrl;
        }
        return headImgS;
    }
    public String getRoleInfo() {
        return roleInfo;
    }
    public void setRoleInfo(String roleInfo) {
        this.roleInfo = roleInfo;
    }
    public String getRoleName() {
        return roleName;
    }
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
    public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
    public int getFansCount() {
        return fansCount;
    }
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
    public String getIntro() {
        return intro;
    }
    public void setIntro(String intro) {
        this.intro = intro;
    }
    public String getConfirmInfo() {
        return confirmInfo;
    }
    public void setConfirmInfo(String confirmInfo) {
        this.confirmInfo = confirmInfo;
    }
    public boolean isConfirmed() {
        return isConfirmed;
    }
    public void setConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }
    /**
     * Lists only this class's own fields; values held by TimeInfoParcel are not included.
     */
    @Override
    public String toString() {
        return "AuthorParcel{" +
                "nickName='" + nickName + '\'' +
                ", name='" + name + '\'' +
                ", headImg='" + headImg + '\'' +
                ", headImgUrl='" + headImgUrl + '\'' +
                ", sign='" + sign + '\'' +
                ", roleInfo='" + roleInfo + '\'' +
                ", roleName='" + roleName + '\'' +
                ", level=" + level +
                ", score=" + score +
                ", fansCount=" + fansCount +
                ", intro='" + intro + '\'' +
                ", confirmInfo='" + confirmInfo + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", isFocus=" + isFocus +
                ", videoCount=" + videoCount +
                ", subjectCount=" + subjectCount +
                '}';
    }
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state is written first so the parcel constructor's super(in) finds it at the
        // start; the fields then follow in the same order the constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeString(headImg);
        dest.writeString(headImgUrl);
        dest.writeString(sign);
        dest.writeString(roleInfo);
        dest.writeString(roleName);
        dest.writeInt(level);
        dest.writeInt(score);
        dest.writeInt(fansCount);
        dest.writeString(intro);
        dest.writeString(confirmInfo);
        dest.writeByte((byte) (isConfirmed ? 1 : 0));
        dest.writeByte((byte) (isFocus ? 1 : 0));
        dest.writeInt(videoCount);
        dest.writeInt(subjectCount);
    }
}
