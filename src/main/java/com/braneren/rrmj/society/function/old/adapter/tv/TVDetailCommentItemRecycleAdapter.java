/*
 * Binds a list of CommentParcel objects to comment rows in a RecyclerView. Each row shows the
 * author's avatar, nickname, time, text and like count, plus the quoted parent comment when there
 * is one. Tapping the like count changes the comment object in place, redraws the whole list and
 * then tells the like listener. Tapping a row's top-right area opens one shared QuickAction popup
 * and stores that row's comment in mClickBean. The popup's reply or report item then acts on the
 * stored comment, and closing the popup clears it.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.userexperience.AppPageProto;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVDetailCommentItemRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to ReportTask as the request tag when a comment is reported.
     */
    private static final String TAG = TVDetailCommentItemRecycleAdapter.class
            .getSimpleName();

    /**
     * Used for login checks, resources, dialogs, image loading and as the popup's context.
     */
    private BaseActivity mActivity;
    /**
     * The constructor replaces this empty default with the caller's list by reference, so
     * getItemCount and binding read the caller's list as it is at that moment.
     */
    private List<CommentParcel> hotCommentList = new ArrayList<>();
    /**
     * Set when a row's top-right area is tapped and cleared when the popup is dismissed. Both
     * popup actions do nothing while it is null.
     */
    private CommentParcel mClickBean;
    private QuickAction mQuickAction;
    /**
     * Receives the comment on the reply path. It is called without a null check, so it must be set
     * before a reply can be chosen.
     */
    private TVDetailCommentRecycleAdapter.OnCommentClickListener mClick;
    /**
     * Optional; each like or unlike tap checks it for null before calling it.
     */
    private TVDetailCommentRecycleAdapter.OnLikeClickListener onLikeClick;

    /**
     * Item ids given to the popup's ActionItems and compared in onItemClick to pick the reply or
     * report path.
     */
    protected static final int ID_REPLY = 1;
    protected static final int ID_REPORT = 2;
    /**
     * Only used on the report path, where it is passed as a string to ActionEvent. It stays 0
     * unless setVideoID is called.
     */
    private long mVideoId = 0;
    private AppPageProto.AppPage.Builder appPageBuilder;

    /**
     * Stores the builder and returns this so it can be chained with the other setters.
     */
    public TVDetailCommentItemRecycleAdapter setAppPageBuilder(AppPageProto.AppPage.Builder builder) {
        this.appPageBuilder = builder;
        return this;
    }

    public TVDetailCommentItemRecycleAdapter setVideoID(long id) {
        this.mVideoId = id;
        return this;
    }

    /**
     * The popup is built once here, so every row shares the same QuickAction and the same
     * mClickBean.
     */
    public TVDetailCommentItemRecycleAdapter(BaseActivity activity, List<CommentParcel> mHotComments) {
        this.mActivity = activity;
        this.hotCommentList = mHotComments;
        initQuickAciton();
    }

    /**
     * Builds the two-item popup and wires its click and dismiss listeners to mClickBean.
     */
    private void initQuickAciton() {
        ActionItem replyItem = new ActionItem(ID_REPLY, "回复");
        ActionItem reportItem = new ActionItem(ID_REPORT, "举报");
        mQuickAction = new QuickAction(mActivity);
        mQuickAction.addActionItem(replyItem);
        mQuickAction.addActionItem(reportItem);
        mQuickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
            @Override
            public final void onItemClick(int position, int actionId) {
                // Reply path in order: a logged-out user is sent to login. A silenced user gets
                // the shut-up dialog with the server message. A non-special user who passes
                // Tools.isLevelAbove2 gets the hint dialog. Only the remaining case forwards the
                // comment to mClick.
                if (actionId == ID_REPLY) {

                    if (mClickBean != null) {
                        if (mActivity.isLogin()) {
                            UserConfig config = UserConfig.getInstance();
                            // Silence is checked before the level rule, so a silenced user sees
                            // the shut-up dialog even if the level rule would also match.
                            if (config.isSilence) {
                                AlertDialogUtils.createShutupDialog(mActivity, config.silenceMsg);
                            } else if (!Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)
                                    && Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                AlertDialogUtils.createUserHintDialog(mActivity, mActivity.getResources().getString(R.string.user_hint_msg01));
                            } else {
//                                send reply
                                mClick.onClick(mClickBean);
                            }
                        } else {
                            ((BaseActivity) mActivity).loginActivity();
                        }
                    }

                } else if (actionId == ID_REPORT) {

                    // Report path: a logged-out user is sent to login, and a logged-in user gets a
                    // report request for the stored comment.
                    if (mClickBean != null) {

                        if (!mActivity.isLogin()) {
                            ((BaseActivity) mActivity).loginActivity();
                        } else {

                            // The video id is converted with String.valueOf, so an unset id is
                            // sent as "0".
                            new ActionEvent(5000012L, String.valueOf(mVideoId));

                            // Success and failure are ignored; only errors reach the base class
                            // handling.
                            IVolleyCallBackImp callback = new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(final Object result) {
                                }

                                @Override
                                public void onResponseFail(final String resultCode) {
                                }

                                @Override
                                public void onResponseError(final Exception ex) {
                                    super.onResponseError(ex);
                                }
                            };

                            // Sends the user token, the comment id as a string and the type
                            // "comment" to the accuse-create URL. The request is tied to a new
                            // Handler created on the thread that handles the popup click.
                            new ReportTask(mActivity, new Handler(), TAG, callback, RrmjApiParams
                                    .getReportParam(UserConfig.getInstance().token, String.valueOf(mClickBean.getId()), "comment"))
                                    .setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
                        }

                    }

                }
            }
        };

        // Clearing the stored comment on dismiss keeps a later popup action from acting on an
        // earlier row.
        mQuickAction.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public final void onDismiss() {
                mClickBean = null;
            }
        });
    }

    public TVDetailCommentItemRecycleAdapter setOnCommentClickListener(TVDetailCommentRecycleAdapter.OnCommentClickListener click) {
        this.mClick = click;
        return this;
    }

    public TVDetailCommentItemRecycleAdapter setOnLikeClickListener(TVDetailCommentRecycleAdapter.OnLikeClickListener onLikeClick) {
        this.onLikeClick = onLikeClick;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The position indexes the list directly, so the list must not shrink between the notify
        // call and binding.
        final CommentParcel comment = hotCommentList.get(position);
        ImageLoadUtils.showPictureWithAvatar(mActivity, comment.getAuthor().getHeadImgUrlM(), ((CommentViewHolder) holder).headImage);


        ((CommentViewHolder) holder).likeCount.setVisibility(View.VISIBLE);
        ((CommentViewHolder) holder).likeCount.setText(comment.getLikeCount() != 0 ? comment.getLikeCount() + "" : "  ");

        // The icon and click listener are set again on every bind, so a recycled holder never
        // keeps the previous comment's handler. Above this, a count of zero shows as two spaces
        // instead of "0". Tapping a liked comment with 5 likes sets it to 4 and not liked, redraws
        // the list with the plain icon, and then calls onUnlike. The server is told only after the
        // screen has changed.
        if (comment.isLiked()) {
            ((CommentViewHolder) holder).likeCount.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
            ((CommentViewHolder) holder).likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    comment.setLiked(false);
                    notifyDataSetChanged();
                    if (onLikeClick != null) {
                        onLikeClick.onUnlike(comment);
                    }
                }
            });
        } else {
            ((CommentViewHolder) holder).likeCount.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
            ((CommentViewHolder) holder).likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the unlike case: for example, 4 becomes 5, the comment is marked
                    // liked, the list is redrawn with the highlighted icon, and onLike runs last.
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    comment.setLiked(true);
                    notifyDataSetChanged();
                    if (onLikeClick != null) {
                        onLikeClick.onLike(comment);
                    }
                }
            });
        }

        ((CommentViewHolder) holder).topRight.setVisibility(View.VISIBLE);

        ((CommentViewHolder) holder).headImage.setOnClickListener(
                new UserClickListener(mActivity, comment.getAuthor().getId()));
        ((CommentViewHolder) holder).nickName.setOnClickListener(
                new UserClickListener(mActivity, comment.getAuthor().getId()));

        // The author's role info decides, through Tools.userAddV, what the confirm icon shows for
        // this row.
        String roleInfo = comment.getAuthor().getRoleInfo();
        Tools.userAddV(((CommentViewHolder) holder).confirmIcon, roleInfo);
        ((CommentViewHolder) holder).nickName.setText(comment.getAuthor().getNickName());

        ((CommentViewHolder) holder).levelView.setVisibility(View.GONE);
        ((CommentViewHolder) holder).levelView.setLevel(comment.getAuthor().getLevel());

        ((CommentViewHolder) holder).topTime.setText(comment.getCreateTimeStr());

        ((CommentViewHolder) holder).content.setText(comment.getContent());

        // The quote shows only when both the parent author and non-empty parent text exist.
        // Otherwise both views are hidden, so a recycled row never keeps an old quote.
        if (comment.getParentAuthor() != null
                && !TextUtils.isEmpty(comment.getParentContent())) {
            ((CommentViewHolder) holder).parentLayout.setVisibility(View.VISIBLE);
            ((CommentViewHolder) holder).replyLine.setVisibility(View.VISIBLE);

            // For a parent nickname "Ann", the prefix "Ann : " is 6 characters long. Characters 0
            // to 6 get the first style and the rest of the text gets the second style.
            String userNameTxt = comment.getParentAuthor().getNickName() + " : ";
            String mReplyMsg = comment.getParentContent();
            SpannableString msp = new SpannableString(userNameTxt + mReplyMsg);
            msp.setSpan(new TextAppearanceSpan(mActivity,
                    R.style.Font_14_color_00_c0_ff), 0, userNameTxt.length(), 33);
            msp.setSpan(new TextAppearanceSpan(mActivity,
                    R.style.Font_14_color_9f_a1_a6), userNameTxt.length(), msp
                    .length(), 33);
            ((CommentViewHolder) holder).parentContent.setText(msp);

        } else {
            ((CommentViewHolder) holder).parentLayout.setVisibility(View.GONE);
            ((CommentViewHolder) holder).replyLine.setVisibility(View.GONE);
        }
        ((CommentViewHolder) holder).topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored at the row's right icon. The comment is stored right after
                // show, and the popup actions read it later.
                mQuickAction.show(((CommentViewHolder) holder).rightIcon);
                mClickBean = comment;
            }
        });

    }


    /**
     * Row count follows the shared list's current size; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return hotCommentList.size();
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding only sets values
     * and listeners.
     */
    final class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView headImage;
        private TextView likeCount;
        private RelativeLayout topRight;
        private TextView nickName;
        private ImageView confirmIcon;
        private LevelView levelView;
        private TextView topTime;
        private TextView content;
        private LinearLayout parentLayout;
        private View replyLine;
        private TextView parentContent;
        private ImageView rightIcon;

        /**
         * Each lookup is cast to the type the layout is expected to hold; a different view type in
         * item_listview_comment would throw ClassCastException here.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);

            headImage = ((ImageView) itemView.findViewById(R.id.iv_item_head_image));

            likeCount = ((TextView) itemView.findViewById(R.id.textview_likecount));

            topRight = ((RelativeLayout) itemView.findViewById(R.id.rl_item_top_right));

            nickName = ((TextView) itemView.findViewById(R.id.tv_item_show_name));

            confirmIcon = ((ImageView) itemView.findViewById(R.id.iv_item_confirm));

            levelView = ((LevelView) itemView.findViewById(R.id.tv_item_show_level));

            topTime = ((TextView) itemView.findViewById(R.id.tv_item_show_top_time));

            content = ((TextView) itemView.findViewById(R.id.tv_item_show_content));

            parentLayout = ((LinearLayout) itemView.findViewById(R.id.ll_item_show_parent_content));

            replyLine = itemView.findViewById(R.id.view_reply_line);

            parentContent = ((TextView) itemView.findViewById(R.id.tv_item_show_parent_content));

            rightIcon = ((ImageView) itemView.findViewById(R.id.iv_item_right));
        }
    }

}
