/*
 * Draws one comment row and handles the actions on it. bind fills the avatar, name, like count and
 * icon, time, text and featured badge, and builds a reply/report popup for that row. setup
 * attaches click handlers that look up the item at the holder's current position when the click
 * happens. A like changes the parcel in place, redraws the whole list and then tells the like
 * listener. Long-pressing the text builds a copy menu that puts the shown text on the clipboard.
 * Errors in either step go to ErrorReporter, and a failed bind hides the row.
 */
package com.braneren.rrmj.society.function.video.commnet;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;

/**
 * Shown inside the comment detail list; the replyMenu and copyMenu fields hold the popups built
 * most recently for this holder.
 */
public final class CommentDetailHolder extends BaseItemRender {

    private QuickAction replyMenu;
    private QuickAction copyMenu;
    /**
     * Sent with every report request as the request tag.
     */
    String tagName = "VideoDetailUperHot";
    VideoDetailCommentRender.CommentReplyListener clickListener;
    private VideoDetailCommentRender.CommentLikeListener likeListener;

    public CommentDetailHolder(Context context, BaseRecyclerViewAdapter adapter, VideoDetailCommentRender.CommentReplyListener replyClickListener, VideoDetailCommentRender.CommentLikeListener likeListener) {
        super(context, R.layout.item_video_detail_comment, adapter);
        this.clickListener = replyClickListener;
        this.likeListener = likeListener;
    }

    @Override
    public final void setup() {
        try {
            // Handlers are attached only if an item exists at this position when setup runs.
            if (getItem(holder.getRealItemPosition()) != null) {

                holder.obtainView(R.id.textview_likecount, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up again on each click, so a row that has moved since
                        // setup still acts on the right comment.
                        final CommentParcel parcel = (CommentParcel) getItem(holder.getRealItemPosition());
                        if (parcel.isLiked()) {
                            // Liking again undoes it: a liked comment with 5 likes drops to 4 and
                            // becomes unliked. notifyDataSetChanged re-runs bind, which redraws
                            // the count and icon from the changed parcel.
                            parcel.setLikeCount(parcel.getLikeCount() - 1);
                            parcel.setLiked(false);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null)
                                likeListener.onUnlike(parcel);
                        } else {
                            parcel.setLikeCount(parcel.getLikeCount() + 1);
                            parcel.setLiked(true);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null)
                                likeListener.onLike(parcel);
                        }
                    }
                });
                //触发用户事件
                holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class).setOnClickListener(new UserClickListener(context, ((CommentParcel) getItem(holder.getRealItemPosition())).getAuthor().getId()));

                // This handler uses replyMenu, which is only assigned in bind, so bind must have
                // run for this holder before the click.
                holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommentParcel parcel = (CommentParcel) getItem(holder.getRealItemPosition());
                        try {
                            // The analytics call sits in its own try block so that an error there
                            // still lets the menu open.
                            VideoDetailAction.addVideoDetailCommentDetailMenuEvent("" + parcel.getVideoId(), "" + parcel.getId());
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        replyMenu.show(holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class));
                    }
                });
                // A plain tap on the text opens a reply straight away, without the login and mute
                // checks that the menu's reply option runs.
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null)
                            clickListener.onClick((CommentParcel) getItem(holder.getRealItemPosition()));
                    }
                });
            }

        } catch (Exception e) {
            // The error report records the position and the whole data list as text.
            ErrorReporter.reportError(e, holder.getRealItemPosition() + "-" + adapter.getData().toString());
        }
    }


    @Override
    public final void bind(int position) {
        try {
            // A null item, or one of another type, fails this check and leaves the row as it was.
            if (getItem(position) instanceof CommentParcel) {
                CommentParcel parcel = (CommentParcel) getItem(position);
                holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
                ImageLoadUtils2.showPictureWithAvatar(context, parcel.getAuthor().getHeadImgUrl(), holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class), 45, 45);
                holder.obtainView(R.id.textview_likecount, TextView.class).setVisibility(View.VISIBLE);
                // A count of 0 shows two spaces instead of "0": 12 likes shows "12", 0 shows blank
                // text next to the icon.
                holder.obtainView(R.id.textview_likecount, TextView.class).setText(parcel.getLikeCount() != 0 ? parcel.getLikeCount() + "" : "  ");
                // The highlighted thumb icon marks a comment the user has liked, and the plain
                // icon one they have not.
                if (parcel.isLiked()) {
                    holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
                } else {
                    holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
                }


                holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setVisibility(View.VISIBLE);
                // Ids 1 and 2 are the values onItemClick checks to pick reply or report.
                ActionItem replyItem = new ActionItem(1, "回复");
                ActionItem reportItem = new ActionItem(2, "举报");

                //回复
                replyMenu = new QuickAction(context);
                replyMenu.addActionItem(replyItem);
                replyMenu.addActionItem(reportItem);
                // The listener keeps the parcel from this bind, unlike the setup handlers, which
                // look the item up when clicked.
                replyMenu.itemClickListener = new QuickAction.ActionItemClickListener() {

                    @Override
                    public void onItemClick(int index, int actionId) {
                        if (actionId == 1) {
                            if (parcel != null) {
                                // Reply goes through three gates in order: logged in, then not
                                // muted, then the role and level checks. Only a user who passes
                                // all of them reaches the reply listener.
                                if (BaseActivity.isLogin()) {
                                    if (UserConfig.getInstance().isSilence) {
                                        // A muted user sees the mute message from UserConfig in a
                                        // dialog instead of the reply screen.
                                        AlertDialogUtils.createShutupDialog((BaseActivity) context, UserConfig.getInstance().silenceMsg);
                                    } else if (!Tools.isSpeicalUser(UserConfig.getInstance().roleInfo) && Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                        AlertDialogUtils.createUserHintDialog((BaseActivity) context, context.getResources()
                                                .getString(R.string.user_hint_msg01));
                                    } else {
                                        clickListener.onClick(parcel);
                                    }
                                } else {
                                    ActivityUtils.goLoginActivity(context);
                                }
                            }
                        } else if (actionId == 2) {
                            if (parcel != null) {
                                // A guest who picks report is sent to login through the host
                                // BaseActivity, so context must be a BaseActivity here.
                                if (!BaseActivity.isLogin()) {
                                    ((BaseActivity) context).loginActivity();
                                } else {
                                    ActionEvent event = new ActionEvent(5000012L, String.valueOf(parcel.getVideoId()));
                                    // The success and failure callbacks are empty, so the user
                                    // gets no feedback after a report.
                                    ReportTask task = new ReportTask((BaseActivity) context, new Handler(), tagName, new IVolleyCallBackImp() {
                                        @Override
                                        public void onResponseSuccess(Object responseBean) {

                                        }

                                        @Override
                                        public void onResponseFail(String errorResponse) {

                                        }

                                        @Override
                                        public void onResponseError(Exception error) {
                                            super.onResponseError(error);
                                        }
                                    }, RrmjApiParams.getReportParam(UserConfig.getInstance().token, String.valueOf(parcel.getId()), "comment"));
                                    // Sends the request to the accuse-create endpoint.
                                    task.setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
                                }
                            }
                        }
                    }

                };
                // The author's role info decides whether Tools.userAddV shows the verification
                // mark.
                final String roleInfo = parcel.getAuthor().getRoleInfo();
                Tools.userAddV(holder.obtainView(R.id.iv_item_confirm, ImageView.class), roleInfo);
                holder.obtainView(R.id.tv_item_show_name, TextView.class).setText(parcel.getAuthor().getNickName());
                // The level view is set but stays hidden.
                holder.obtainView(R.id.tv_item_show_level, LevelView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.tv_item_show_level, LevelView.class).setLevel(parcel.getAuthor().getLevel());
                holder.obtainView(R.id.tv_item_show_top_time, TextView.class).setText(parcel.getCreateTimeStr());
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setText(parcel.getContent());
                // The featured badge shows only for comments marked as choice ones.
                holder.obtainView(R.id.iv_video_detail_comment_choicest, ImageView.class).setVisibility(parcel.isChoicest() ? View.VISIBLE : View.GONE);

                holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A fresh copy menu is built on each long press; returning true consumes
                        // the press so the tap handler on the text does not also fire.
                        initCopyMenu();
                        copyMenu.show(v);
                        return true;
                    }
                });

                //处理层叠回复
                holder.obtainView(R.id.rv_child_comment, RecyclerView.class).setVisibility(View.GONE);
                // Nested replies and their "more" link are always hidden in this row.
                holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());
            // If anything fails while filling the row, the whole row is hidden so that it never
            // shows half-filled data.
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the single-item copy menu; the long-press handler calls it just before showing it.
     */
    public final void initCopyMenu() {
        copyMenu = new QuickAction(context);
        ActionItem replyItem = new ActionItem(0, "复制");
        copyMenu.addActionItem(replyItem);
        copyMenu.itemClickListener = new QuickAction.ActionItemClickListener() {
            @Override
            public void onItemClick(int index, int actionId) {
                // The parcel is used only for the analytics event; the copied text comes from the
                // TextView.
                CommentParcel parcel = (CommentParcel) getItem(holder.getRealItemPosition());
                try {
                    VideoDetailAction.addVideoDetailCommentDetailCopyEvent("" + parcel.getVideoId(), "" + parcel.getId());
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ClipboardManager c = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // This copies the text exactly as shown in the row.
                c.setText(holder.obtainView(R.id.tv_item_show_content, TextView.class).getText());
                ToastUtils.showShort(context.getString(R.string.video_detail_comment_copy));
            }
        };

        copyMenu.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
