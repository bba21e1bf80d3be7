/*
 * Renders one top-level comment row of a video detail comment list and wires up what the user can
 * do with it. bind fills the row from the CommentParcel at a position: author, like state, floor
 * icon, text, and a nested list of sub-comments through one reused child adapter. setup attaches
 * click handlers that fetch the item again by holder.getRealItemPosition() when clicked, so they
 * act on the row's current item after recycling. Likes change the parcel locally and refresh the
 * adapter before telling likeListener. Replies go to replyListener, either directly or through
 * CommentMenuClickListener, and the more link opens a CommentDetailDialog; errors in either method
 * go to ErrorReporter, and a failed bind hides the row.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.activity.FilmDetailActivity;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentAdapter;
import com.braneren.rrmj.society.function.video.adapter.VideoDetailCommentChildAdapter;
import com.braneren.rrmj.society.function.video.dialog.CommentDetailDialog;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 视频详情评论主楼
 */
public final class VideoDetailCommentRender extends BaseItemRender {
    /**
     * Rebuilt by showCopyMenu on each long press of the content, just before it is shown.
     */
    private QuickAction copyMenu;
    /**
     * Replaced on each tap of the top-right area so its listener carries the comment of that
     * moment.
     */
    private QuickAction replyMenu;

    /**
     * Package-private so CommentMenuClickListener can pass menu replies to it; the content tap
     * skips replying when it is null.
     */
    CommentReplyListener replyListener;
    private CommentLikeListener likeListener;
    /**
     * One child adapter per render, reused across binds: bind swaps its data to the current item's
     * sub-comments instead of making a new adapter.
     */
    VideoDetailCommentChildAdapter childAdapter;
    /**
     * Assigned only when the bound item has sub-comments; otherwise it keeps what it last held.
     */
    RecyclerView childRecyclerView;

    /**
     * @param replyListener 点击评论回复的回调
     * @param likeListener  点击评论点赞的回调
     */
    public VideoDetailCommentRender(Context context, ViewGroup container, BaseRecyclerViewAdapter adapter, RecyclerLayoutManager recyclerLayoutManager, CommentReplyListener replyListener, CommentLikeListener likeListener) {
        super(context, R.layout.item_video_detail_comment, container, adapter);
        // The child adapter starts with an empty list and a null third argument, and is given the
        // outer recyclerLayoutManager, which bind later reads back through getLayoutManager.
        childAdapter = new VideoDetailCommentChildAdapter<CommentParcel>(context, new ArrayList<CommentParcel>(), null, recyclerLayoutManager);
        this.replyListener = replyListener;
        this.likeListener = likeListener;
    }

    @Override
    public final void setup() {
        super.setup();
        try {
            // Listeners are attached only when an item exists at setup time; a null item leaves
            // the row without handlers.
            if (getItem(holder.getRealItemPosition()) != null) {
                //点赞并检测是否有赞过
                holder.obtainView(R.id.textview_likecount, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The parcel is flipped locally so count and icon change at once:
                        // likeCount 5 and liked becomes 4 and not liked, then notifyDataSetChanged
                        // rebinds rows with the new values. likeListener, if set, gets the already
                        // updated parcel.
                        CommentParcel itemObj = (CommentParcel) getItem(holder.getRealItemPosition());
                        if (itemObj.isLiked()) {
                            itemObj.setLikeCount(itemObj.getLikeCount() - 1);
                            itemObj.setLiked(false);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null) {
                                likeListener.onUnlike(itemObj);
                            }
                        } else {
                            itemObj.setLikeCount(itemObj.getLikeCount() + 1);
                            itemObj.setLiked(true);
                            adapter.notifyDataSetChanged();
                            if (likeListener != null) {
                                likeListener.onLike(itemObj);
                            }
                        }
                    }
                });

                holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // A VideoPauseContinueEvent is posted on the default EventBus before going
                        // to the author's user page.
                        EventBus.getDefault().post(new VideoPauseContinueEvent());
                        CommentParcel model = (CommentParcel) getItem(holder.getRealItemPosition());
                        ActivityUtils.goUserActivity(context, model.getAuthor().getId());
                    }
                });
                holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        CommentParcel item = (CommentParcel) getItem(holder.getRealItemPosition());
                        try {
                            VideoDetailAction.addVideoDetailCommentMenuEvent(item.getVideoId() + "", item.getId() + "");
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        // A fresh menu is built per tap with reply (id 1) and report (id 2) items
                        // and a CommentMenuClickListener holding this comment.
                        if (getItem(holder.getRealItemPosition()) != null) {
                            ActionItem insertItem1 = new ActionItem(1, "回复");
                            ActionItem insertItem2 = new ActionItem(2, "举报");
                            replyMenu = new QuickAction(context);
                            replyMenu.addActionItem(insertItem1);
                            replyMenu.addActionItem(insertItem2);
                            replyMenu.itemClickListener = new CommentMenuClickListener(VideoDetailCommentRender.this, item);
                        }
                        // The menu is anchored to the same top-right view that was tapped.
                        replyMenu.show(holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class));
                    }
                });
                holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Whichever of the three detail activities hosts the list hides its
                        // comment view before the dialog opens; any other host skips this step.
                        if (context instanceof VideoDetailActivity) {
                            ((VideoDetailActivity) context).hideCommentView();
                        }
                        if (context instanceof DramaDetailActivity) {
                            ((DramaDetailActivity) context).hideCommentView();
                        }
                        if (context instanceof FilmDetailActivity) {
                            ((FilmDetailActivity) context).hideCommentView();
                        }
                        CommentParcel item = (CommentParcel) getItem(holder.getRealItemPosition());
                        try {
                            VideoDetailAction.addVideoDetailCommentAllEvent(item.getVideoId() + "", item.getId() + "");
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        // The dialog gets the video id under "key_long" and the comment id under
                        // "key_long_one", and is shown with the "COMMENT_DETAIL" tag on the host's
                        // support fragment manager, so context must be a BaseActivity.
                        Bundle bundle = new Bundle();
                        CommentDetailDialog detailDialog = new CommentDetailDialog();
                        bundle.putLong("key_long", item.getVideoId());
                        bundle.putLong("key_long_one", item.getId());
                        detailDialog.setArguments(bundle);
                        detailDialog.show(((BaseActivity) context).getSupportFragmentManager(), "COMMENT_DETAIL");
                    }
                });
                holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        // Tapping the content starts a reply to this comment; nothing happens when
                        // there is no item or no replyListener.
                        if (getItem(holder.getRealItemPosition()) != null) {
                            if (replyListener == null) return;
                            CommentParcel item = (CommentParcel) getItem(holder.getRealItemPosition());
                            try {
                                VideoDetailAction.addVideoDetailCommentReplyEvent(item.getVideoId() + "", item.getId() + "");
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, "");
                            }
                            replyListener.onClick(item);
                        }
                    }
                });

            }
        } catch (Exception e) {
            // Any exception while wiring listeners is reported with the position and the adapter's
            // whole data as text.
            ErrorReporter.reportError(e, holder.getRealItemPosition() + "-" + adapter.getData().toString());
        }
    }

    @Override
    public final void bind(int pos) {
        try {
            Object obj = getItem(pos);
            // Items at this position that are not a CommentParcel are skipped, leaving the row's
            // views as they were.
            if (!(obj instanceof CommentParcel)) return;
            CommentParcel itemObj = (CommentParcel) getItem(pos);
            // ll_parent is made visible again because an earlier failed bind of this recycled row
            // may have hidden it.
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.VISIBLE);
            ImageLoadUtils2.showPictureWithAvatar(context, itemObj.getAuthor().getHeadImgUrl(), holder.obtainView(R.id.iv_item_head_image, SimpleDraweeView.class), 45, 45);

            holder.obtainView(R.id.textview_likecount, TextView.class).setVisibility(View.VISIBLE);
            // A zero count shows two spaces rather than "0", so the view keeps its thumb icon with
            // no number.
            holder.obtainView(R.id.textview_likecount, TextView.class).setText(itemObj.getLikeCount() != 0 ? (itemObj.getLikeCount() + "") : "  ");
            if (itemObj.isLiked()) {
                holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up_h), null, null, null);
            } else {
                holder.obtainView(R.id.textview_likecount, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_thumb_up), null, null, null);
            }
            holder.obtainView(R.id.rl_item_top_right, RelativeLayout.class).setVisibility(View.VISIBLE);
            String role = itemObj.getAuthor().getRoleInfo();
            Tools.userAddV(holder.obtainView(R.id.iv_item_confirm, ImageView.class), role);
            // iv_item_louzhu is shown only when the adapter is a VideoDetailCommentAdapter and its
            // getUperID equals the author id; with other adapters that view is left as it was.
            if (adapter instanceof VideoDetailCommentAdapter) {
                holder.obtainView(R.id.iv_item_louzhu, ImageView.class).setVisibility(((VideoDetailCommentAdapter) adapter).getUperID() == itemObj.getAuthor().getId() ? View.VISIBLE : View.GONE);
            }
            // The floor view is hidden first and then shown with its own icon only for floors 1, 2
            // and 3; any other floor, such as 4, stays hidden.
            holder.obtainView(R.id.tv_item_floor, TextView.class).setVisibility(View.GONE);
            switch (itemObj.getFloor()) {
                case 1:
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.comment_floor_shafa_icon), null, null, null);
                    break;
                case 2:
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.comment_floor_bandeng_icon), null, null, null);
                    break;
                case 3:
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.comment_floor_diban_icon), null, null, null);
                    break;
                default:
                    holder.obtainView(R.id.tv_item_floor, TextView.class).setVisibility(View.GONE);
                    break;
            }
            holder.obtainView(R.id.tv_item_show_name, TextView.class).setText(itemObj.getAuthor().getNickName());
            // The level view is hidden but still given the author's level.
            holder.obtainView(R.id.tv_item_show_level, LevelView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.tv_item_show_level, LevelView.class).setLevel(itemObj.getAuthor().getLevel());
            holder.obtainView(R.id.tv_item_show_top_time, TextView.class).setText(itemObj.getCreateTimeStr());
            holder.obtainView(R.id.tv_item_show_content, TextView.class).setText(itemObj.getContent());
            holder.obtainView(R.id.iv_video_detail_comment_choicest, ImageView.class).setVisibility(itemObj.isChoicest() ? View.VISIBLE : View.GONE);
            // A new long-press listener is set on every bind; it rebuilds the copy menu, shows it
            // at the content view, and returns true so the press is consumed and no click follows.
            holder.obtainView(R.id.tv_item_show_content, TextView.class).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    showCopyMenu();
                    copyMenu.show(v);
                    return true;
                }
            });
            // With sub-comments, the shared childAdapter takes this item's list and is attached to
            // rv_child_comment. The more link appears only above three sub-comments: with 4 it
            // shows getSubCommentCount() between the two count strings, and with 1 to 3 it is
            // hidden.
            if (itemObj.getSubComment() != null && itemObj.getSubComment().size() > 0) {
                childRecyclerView = holder.obtainView(R.id.rv_child_comment, RecyclerView.class);
                holder.obtainView(R.id.rv_child_comment, RecyclerView.class).setVisibility(View.VISIBLE);
                childAdapter.setData(itemObj.getSubComment());
                childAdapter.notifyDataSetChanged();
                childRecyclerView.setLayoutManager(childAdapter.getLayoutManager());
                childRecyclerView.setAdapter(childAdapter);
                //大于三条则显示查看更多，否则隐藏
                if (itemObj.getSubComment().size() > 3) {
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setText(context.getString(R.string.video_detail_comment_child_count1) + itemObj.getSubCommentCount() + context.getString(R.string.video_detail_comment_child_count2));
                } else {
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.GONE);
                }
            } else {
                // Without sub-comments, the more link shows only when the content view reports
                // exactly 5 lines at this point.
                holder.obtainView(R.id.rv_child_comment, RecyclerView.class).setVisibility(View.GONE);
                //显示5行，则出现查看更多
                if (holder.obtainView(R.id.tv_item_show_content, TextView.class).getLineCount() == 5) {
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setText(context.getString(R.string.video_detail_comment_show_more));
                } else {
                    holder.obtainView(R.id.tv_video_detail_comment_more, TextView.class).setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            // On failure the error is reported with position and adapter data and the whole row is
            // hidden; the next successful bind shows it again.
            ErrorReporter.reportError(e, pos + "-" + adapter.getData().toString());
            holder.obtainView(R.id.ll_parent, LinearLayout.class).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a one-item copy menu whose handler logs an event, copies the text now in the content
     * view (not the parcel's content) to the clipboard, and shows a toast. The caller must show
     * copyMenu after this returns.
     */
    public final void showCopyMenu() {
        copyMenu = new QuickAction(context);
        ActionItem insertItem = new ActionItem(0, "复制");
        copyMenu.addActionItem(insertItem);
        copyMenu.itemClickListener = new QuickAction.ActionItemClickListener() {
            public final void onItemClick(int posq, int actionIdq) {
                try {
                    VideoDetailAction.addVideoDetailCommentCopyEvent(((CommentParcel) getItem(holder.getRealItemPosition())).getVideoId() + "", ((CommentParcel) getItem(holder.getRealItemPosition())).getId() + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(holder.obtainView(R.id.tv_item_show_content, TextView.class).getText());
                ToastUtils.showShort(context.getString(R.string.video_detail_comment_copy));
            }
        };
        copyMenu.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public final void onDismiss() {
            }
        });
    }

    /**
     * Called after the parcel's like flag and count have already been changed locally, so
     * implementations receive the new values.
     */
    public interface CommentLikeListener {
        /**
         * 被赞 监听
         *
         * @param comment 评论
         */
        void onLike(CommentParcel comment);

        /**
         * 取消赞 监听
         *
         * @param comment 评论
         */
        void onUnlike(CommentParcel comment);

    }

    /**
     * Called from both the content tap and the menu's reply action with the comment to reply to.
     */
    public interface CommentReplyListener {
        /**
         * 回复 监听
         *
         * @param item 评论
         */
        void onClick(CommentParcel item);
    }
}
