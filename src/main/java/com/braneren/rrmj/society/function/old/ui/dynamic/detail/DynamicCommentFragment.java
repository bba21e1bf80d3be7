/*
 * Shows the comments on one dynamic as a paged list and handles like and reply taps on its rows.
 * newInstance stores the dynamic id in the arguments, onCreate reads it back into mID, and
 * initDatas builds the comment-list request from mID; onResume then refreshes the list each time
 * the fragment comes back. Like taps go through the shared mClick listener to addCommentLike or
 * delCommentLike, which change the tapped comment in place only after the server reports success.
 * Reply taps and a CommentEvent both hand the comment to the host Activity as a MSG_REPLY_COMMENT
 * message.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.mvc.ActivityStateViewFactory;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.adapter.DynamicCommentAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseListRecycleFragment;

import java.util.ArrayList;

/**
 * 描述:动态评论Fragment
 */
public class DynamicCommentFragment extends BaseListRecycleFragment<CommentParcel> {
    private static final String TAG = "DynamicComment";
    /**
     * Id of the dynamic whose comments are listed; stays 0 when no arguments were set.
     */
    private long mID = 0;
    public static DynamicCommentFragment newInstance(long id) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        Bundle args = new Bundle();
        // The key "key_long" must match the one onCreate reads, or mID silently stays 0.
        args.putLong("key_long", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWhiteBg = true;
        if (getArguments() != null) {
            mID = getArguments().getLong("key_long");
        }
    }

    @Override
    public void initMVCHelper() {
        super.initMVCHelper();
        mMVCHelper.setLoadViewFactory(new ActivityStateViewFactory());
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // mClick reads the position and CommentParcel from tags on the clicked view, so the
        // adapter is handed this listener to attach to rows that carry both tags.
        mAdapter = new DynamicCommentAdapter(mActivity);
        mAdapter.setOnClickListener(mClick);
        mDataSource.setKey(RrmjApiURLConstant.getVideoDetailAllComment());
        // mID is sent as its decimal string, so a fragment built without arguments asks for the
        // comments of id "0".
        mDataSource.setRequestParams(RrmjApiParams.getCommentListParam("0", "0", String.valueOf(mID), "1", "10"));
        // The TypeToken captures the generic list type, which a plain Class object cannot express,
        // so the response can be parsed into CommentParcel items.
        type = new TypeToken<ArrayList<CommentParcel>>() {}.getType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the list reloads after the user comes back from login or
        // from the comment input.
        firstRefresh();
    }

    /**
     * A comment event needs a logged-in user. Otherwise the user is sent to login. MSG_REPLY_COMMENT is the
     * same code the reply button sends, so the host Activity opens the comment input for event's
     * comment.
     */
    public void onEventMainThread(CommentEvent event) {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else {
            Message message = Message.obtain();
            // 通知宿主Activity打开评论输入
            message.what = DynamicDetailActivity.MSG_REPLY_COMMENT;
            message.obj = event.getCommentParcel();
            mActivity.refreshUI(message);
        }
    }

    /**
     * On success the count goes up by one and the comment is marked liked, e.g. 4 becomes 5; the
     * comment is written back at its position and the whole list is redrawn. A failure is ignored,
     * so the row keeps its old count and state.
     */
    private void addCommentLike(final CommentParcel comment, final int position) {
        new LikeTask(mActivity, mHandler, "DynamicCommentVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
            @Override
            public void onResponseFail(String error) {}

            @Override
            public void onResponseSuccess(Object result) {
                comment.setLikeCount(comment.getLikeCount() + 1);
                comment.setLiked(true);
                mAdapter.getDataList().set(position, comment);
                mAdapter.notifyDataSetChanged();
            }
        }, RrmjApiParams.getActiveCommentLikeParam(String.valueOf(comment.getId()), UserConfig.getInstance().token)).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
    }

    /**
     * On success the count drops by one only while it is above zero, e.g. 5 becomes 4; at 0
     * nothing changes, not even the liked flag, and the list is not redrawn.
     */
    private void delCommentLike(final CommentParcel comment, final int position) {
        new LikeTask(mActivity, mHandler, "DynamicCommentVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
            @Override
            public void onResponseFail(String error) {}

            @Override
            public void onResponseSuccess(Object result) {
                if (comment.getLikeCount() > 0) {
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    comment.setLiked(false);
                    mAdapter.getDataList().set(position, comment);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, RrmjApiParams.getActiveCommentLikeParam(String.valueOf(comment.getId()), UserConfig.getInstance().token)).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
    }

    /**
     * Serves both the like and the comment view of each row; the unboxing cast of the position tag
     * means every view using this listener must carry both tags.
     */
    public View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            int position = (Integer) v.getTag(R.id.id_target_position);
            CommentParcel mComment = (CommentParcel) v.getTag(R.id.id_target_parcel);
            switch (v.getId()) {
                case R.id.rl_item_like:
                    if (!isLogin()) {
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else {
                        // The comment's current liked flag picks the request: a liked comment is
                        // unliked, any other is liked.
                        if (mComment.isLiked()) {
                            delCommentLike(mComment, position);
                        } else {
                            addCommentLike(mComment, position);
                        }
                    }
                    break;
                case R.id.rl_item_comment:
                    if (!isLogin()) {
                        ActivityUtils.goLoginActivityAndToast(mActivity);
                    } else {
                        // Same message that onEventMainThread sends, so a tap on a row and a
                        // CommentEvent open the same input in the host.
                        Message message = Message.obtain();
                        message.what = DynamicDetailActivity.MSG_REPLY_COMMENT;
                        message.obj = mComment;
                        mActivity.refreshUI(message);
                    }
                    break;
            }
        }
    };
}
