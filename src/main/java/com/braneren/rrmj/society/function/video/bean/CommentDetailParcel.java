/*
 * Pairs one top-level comment with its list of sub-comments and parcels both after the fields of
 * the parent IDentityParcel, writing and reading them in the same order.
 */
package com.braneren.rrmj.society.function.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.IDentityParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论详情
 */
public class CommentDetailParcel extends IDentityParcel implements Parcelable {

    /**
     * Both fields start non-null, but the setters accept null, and unparcelling can yield null if
     * null was written.
     */
    private CommentParcel commentView = new CommentParcel();
    private List<CommentParcel> subCommentList = new ArrayList<>();

    public CommentDetailParcel() {
    }

    public CommentParcel getCommentView() {
        return commentView;
    }

    public void setCommentView(CommentParcel commentView) {
        this.commentView = commentView;
    }

    public List<CommentParcel> getSubCommentList() {
        return subCommentList;
    }

    public void setSubCommentList(List<CommentParcel> childComments) {
        this.subCommentList = childComments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.commentView, flags);
        // writeTypedList stores the list's size and then each element; a null list is stored as
        // -1, and createTypedArrayList turns that back into null rather than an empty list.
        dest.writeTypedList(this.subCommentList);
    }

    protected CommentDetailParcel(Parcel in) {
        super(in);
        this.commentView = in.readParcelable(CommentParcel.class.getClassLoader());
        this.subCommentList = in.createTypedArrayList(CommentParcel.CREATOR);
    }

    /**
     * Android finds this field by name; createFromParcel runs the protected constructor, which
     * reads in the same order writeToParcel wrote.
     */
    public static final Parcelable.Creator<CommentDetailParcel> CREATOR = new Parcelable.Creator<CommentDetailParcel>() {
        @Override
        public CommentDetailParcel createFromParcel(Parcel source) {
            return new CommentDetailParcel(source);
        }

        @Override
        public CommentDetailParcel[] newArray(int size) {
            return new CommentDetailParcel[size];
        }
    };
}
