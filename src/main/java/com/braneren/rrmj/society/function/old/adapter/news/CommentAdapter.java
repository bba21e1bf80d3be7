/*
 * Binds comment records into rows of a comment list and wires each row's avatar, name, like
 * counter and overflow menu to actions. convert fills one row per comment. When the overflow
 * button is tapped, it stores that comment in selectedComment and opens a reply/report popup that
 * all rows share. The popup's item listener is built once in the constructor and reads that field;
 * the popup's dismiss listener sets it back to null. A like toggle runs a network task, and on
 * success it flips the comment's liked flag and count in place and redraws the list.
 */
package com.braneren.rrmj.society.function.old.adapter.news;

import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.CommentEvent;
import com.braneren.rrmj.society.common.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends QuickListAdapter {

    /** 回复和举报评论的菜单 */
    protected QuickAction actionMenu;
    /**
     * Comment whose overflow menu is open. It is set by the row click in convert and reset to null
     * on dismiss, so menu actions do nothing once it is cleared.
     */
    protected CommentParcel selectedComment;
    /**
     * Backing list handed to setData in the constructor, so the base adapter reads this same list.
     */
    private List<CommentParcel> comments = new ArrayList<>();
    /**
     * Handler created on the thread that builds the adapter and shared by every like task.
     */
    Handler handler = new Handler();
    BaseActivity mActivity;

    /**
     * Fills a recycled row for one comment. Both states of each toggled view (visible/gone,
     * liked/unliked icon) are set explicitly, because the holder may still carry values from an
     * earlier comment.
     */
    @Override
    public void convert(final ListViewHolder holder, Object obj) {
        final CommentParcel comment = ((CommentParcel) obj);
        holder.setVisible(R.id.i_like_and_comment, false);
        holder.setVisible(R.id.rl_item_top_right, true);
        holder.setVisible(R.id.textview_likecount, true);
        ImageLoadUtils.showPictureWithAvatar(mActivity, comment.getAuthor().getHeadImgUrlM(),
                (ImageView) holder.getView(R.id.iv_item_head_image));
        holder.setOnClickListener(R.id.iv_item_head_image, new UserClickListener(mActivity, comment.getAuthor().getId()));
        holder.setOnClickListener(R.id.tv_item_show_name, new UserClickListener(mActivity, comment.getAuthor().getId()));
        // A count of zero shows an empty label rather than "0": 3 shows "3", 0 shows "".
        int likecount = comment.getLikeCount();
        holder.setText(R.id.textview_likecount, likecount != 0 ? String.valueOf(likecount) : "");
        // Filled thumb icon when the current user has liked the comment, outline icon otherwise.
        if (comment.isLiked()) {
            holder.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
        } else {
            holder.getTextView(R.id.textview_likecount).setCompoundDrawablesWithIntrinsicBounds(
                    mActivity.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
        }
        String roleInfo = comment.getAuthor().getRoleInfo();
        // Tools.userAddV decides the badge image from the author's roleInfo string.
        Tools.userAddV(holder.getImageView(R.id.iv_item_confirm), roleInfo);
        holder.setText(R.id.tv_item_show_name, comment.getAuthor().getNickName());
        // The level view gets the author's level set but stays invisible.
        holder.setVisibility(R.id.tv_item_show_level, View.INVISIBLE);
        ((LevelView) holder.getView(R.id.tv_item_show_level)).setLevel(comment.getAuthor().getLevel());
        holder.setText(R.id.tv_item_show_top_time, comment.getCreateTimeStr());

        ((TextView) holder.getView(R.id.tv_item_show_content)).setText(Html.fromHtml(comment.getContent(),
                new HtmlImageGetter((TextView) holder.getView(R.id.tv_item_show_content)), null));

        // The quoted parent block is shown only when a parent author exists and the parent content
        // is non-empty. Otherwise it is hidden with GONE so it takes no space.
        if (comment.getParentAuthor() != null && !TextUtils.isEmpty(comment.getParentContent())) {
            holder.setVisibility(R.id.ll_item_show_parent_content, View.VISIBLE);
            String preUsername = comment.getParentAuthor().getNickName() + " : ";
            String content = comment.getParentContent();
            // Two spans split the text at the prefix length. For an author "Tom" the prefix "Tom :
            // " is 6 characters, so characters 0–6 get the 99 grey style and 6 to the end get the
            // 66 style.
            Spannable itemStr = new SpannableString(preUsername + content);
            itemStr.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_99_99_99), 0, preUsername.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemStr.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_66_66_66), preUsername.length(),
                    itemStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_item_show_parent_content)).setText(itemStr);
        } else {
            holder.setVisibility(R.id.ll_item_show_parent_content, View.GONE);
        }

        // The row's tag carries the comment so the shared itemClickListener can tell which comment
        // was tapped. Without a listener, neither the tag nor the click is set.
        if (itemClickListener != null) {
            holder.getView(R.id.rl_item_comment).setTag(comment);
            holder.setOnClickListener(R.id.rl_item_comment, itemClickListener);
        }

        // Logged-out users are sent to login. Otherwise the current liked flag chooses the delete
        // or add URL; both requests use the same token and comment-id params.
        holder.setOnClickListener(R.id.textview_likecount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isLogin()) {
                    if (comment.isLiked()) {
                        // Unlike request. Local state only changes after the success callback, and
                        // failures leave the row as it was.
                        new LikeTask(mActivity, handler, mActivity.TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object responseObject) {
                                // Flips the flag and decrements the count on the shared comment
                                // object, then redraws so convert reapplies icon and count; 5
                                // liked becomes 4 unliked.
                                comment.setLiked(false);
                                comment.setLikeCount(comment.getLikeCount() - 1);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onResponseFail(String msg) {
                            }
                        }, RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token,
                                String.valueOf(comment.getId()))).setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
                    } else {
                        // Like request. On success the count rises by one and the filled icon
                        // appears after the redraw.
                        new LikeTask(mActivity, handler, mActivity.TAG + "VOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                            @Override
                            public void onResponseSuccess(Object responseObject) {
                                comment.setLiked(true);
                                comment.setLikeCount(comment.getLikeCount() + 1);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onResponseFail(String msg) {
                            }
                        }, RrmjApiParams.getReplyLikeParam(UserConfig.getInstance().token,
                                String.valueOf(comment.getId()))).setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
                    }
                } else {
                    mActivity.loginActivity();
                }
            }
        });
        // Opens the shared popup anchored on the arrow icon and records this comment as the menu's
        // target.
        holder.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMenu.show(holder.getView(R.id.iv_item_right));
                selectedComment = comment;
            }
        });

    }

    /**
     * Builds the popup once per adapter with two actions whose ids, 1 for reply and 2 for report,
     * are the values the item listener branches on.
     */
    public CommentAdapter(BaseActivity activity) {
        super(activity, R.layout.item_news_comment);
        // Points the base adapter at the comments list before any row is bound.
        setData(comments);
        this.mActivity = activity;
        ActionItem reply = new ActionItem(1, "回复");
        ActionItem report = new ActionItem(2, "举报");
        actionMenu = new QuickAction(mActivity);
        actionMenu.addActionItem(reply);
        actionMenu.addActionItem(report);
        actionMenu.itemClickListener = new QuickAction.ActionItemClickListener() {
            @Override
            public void onItemClick(int position, int actionId) {
                actionMenu.getActionItem(position);
                // Checks for a logged-in user run in order. Silenced users get the mute dialog
                // with the stored message, and special-role users post the event. Users for whom
                // isLevelAbove2 is true get a hint dialog instead, and everyone else posts the
                // event.
                if (actionId == 1) {// 回复
                    if (null != selectedComment) {
                        if (BaseActivity.isLogin()) {
                            if (UserConfig.getInstance().isSilence) {
                                //禁言用户
                                AlertDialogUtils.createShutupDialog(mActivity, UserConfig.getInstance().silenceMsg);
                            } else if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                                //特殊用户
                                CommentEvent event = new CommentEvent();
                                // The selected comment is handed to subscribers of CommentEvent on
                                // the default EventBus.
                                event.setCommentParcel(selectedComment);
                                de.greenrobot.event.EventBus.getDefault().post(event);
                            } else if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                //大于2级
                                AlertDialogUtils.createUserHintDialog(mActivity,
                                        mActivity.getResources().getString(R.string.user_hint_msg01));
                            } else {
                                CommentEvent event = new CommentEvent();
                                event.setCommentParcel(selectedComment);
                                de.greenrobot.event.EventBus.getDefault().post(event);
                            }
                        } else {
                            mActivity.loginActivity();
                        }
                    }
                } else if (actionId == 2) {// 举报
                    // Sends the comment id with type "comment" to the accuse endpoint. Success and
                    // failure callbacks do nothing, and errors go to the base implementation.
                    if (null != selectedComment) {
                        if (BaseActivity.isLogin()) {
                            IVolleyCallBackImp reportListener = new IVolleyCallBackImp() {
                                @Override
                                public void onResponseSuccess(Object obj) {
                                }

                                @Override
                                public void onResponseFail(String reason) {

                                }

                                @Override
                                public void onResponseError(Exception error) {
                                    super.onResponseError(error);
                                }
                            };
                            // A new Handler is made for each report request, unlike the like
                            // tasks, which share the field.
                            new ReportTask(mActivity, new Handler(), mActivity.TAG, reportListener, RrmjApiParams
                                    .getReportParam(
                                            UserConfig.getInstance().token,
                                            String.valueOf(selectedComment.getId()),
                                            "comment"))
                                    .setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
                        } else {
                            mActivity.loginActivity();
                        }
                    }
                }
            }
        };
        // Clearing selectedComment on dismiss stops a later menu action from acting on a stale
        // comment.
        actionMenu.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public void onDismiss() {
                selectedComment = null;
            }
        });
    }

}
