/*
 * Binds one floor of an article's reply thread to a list. Row 0 shows the main reply held in the
 * reply field, and every later row shows one child reply taken from the adapter's items. The item
 * type delegate picks the layout by position, and convert switches on that layout to fill either
 * the floor header or a child line. Tapping the header's top-right area opens a shared popup whose
 * action leads to login, a delete confirmation that calls deleteListener, or a report toast,
 * depending on login and official status. Like taps update the reply in place and notify
 * likeListener, while taps on a child line post a Reply2ReplyEvent on the default EventBus.
 */
package com.braneren.rrmj.society.function.old.adapter.community;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ReplyChildParcel;
import com.braneren.rrmj.society.common.bean.ReplyParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.Reply2ReplyEvent;
import com.braneren.rrmj.society.common.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.ActionItem;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

public final class ArticleReplyAdapter extends QuickListAdapter {
    /**
     * Floor number shown in the header label; only the row 0 bind reads it, so with floor 3 the
     * label reads 第3楼.
     */
    public int floor = 0;
    /**
     * Main reply rendered in row 0; convert dereferences it for that row, so it must be set before
     * the list first draws.
     */
    public ReplyParcel reply;
    /**
     * Compared against reply ids in both the header and child rows to decide whether the 楼主 badge
     * or icon appears.
     */
    public long posterId;
    protected QuickAction quickAction;
    protected boolean enabled = true;
    /**
     * Reply the popup acts on: set when the header's menu is tapped and cleared by the popup's
     * dismiss listener.
     */
    protected ReplyParcel pendingReply;
    protected BaseActivity activity;
    /**
     * Optional callbacks; each is null-checked before use, so the adapter still updates its own
     * state without them.
     */
    public OnLikeChangeListener likeListener;
    public OnReplyDeleteListener deleteListener;
    /**
     * Splits rows by position only: the item at position 0 plays no part in the layout choice, and
     * that row always gets the floor header layout.
     */
    private ItemTypeDelegate<ReplyChildParcel> itemViewTypeSupport = new ItemTypeDelegate() {
        @Override
        public final int getLayoutId(int position, Object item) {
            int layoutRes;
            switch (position) {
                case 0:
                    layoutRes = R.layout.item_floor_article_detail_reply;
                    break;
                default:
                    layoutRes = R.layout.item_list_article_detail_reply_child;
                    break;
            }
            return layoutRes;
        }

        @Override
        public final int getItemViewType(int position, Object item) {
            // Header rows report type 1 and all other rows type 2, so recycled views of the two
            // layouts are not handed to the wrong branch of convert.
            return position == 0 ? 1 : 2;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }
    };
    /**
     * Builds one popup shared by the whole adapter; the reply it acts on is supplied later through
     * pendingReply.
     */
    public ArticleReplyAdapter(final BaseActivity activity) {
        super(activity);
        setItemTypeDelegate(itemViewTypeSupport);
        this.activity = activity;
        ActionItem replyItem = new ActionItem(1, "回复");
        // Official users get a delete entry and everyone else a report entry; both use action id
        // 2, so onItemClick checks official status again to choose what to do.
        ActionItem deleteItem = Tools.isOfficialUser() ? new ActionItem(2, "删除") : new ActionItem(2, "举报");
        quickAction = new QuickAction(this.activity);
        quickAction.addActionItem(deleteItem);
        quickAction.itemClickListener = new QuickAction.ActionItemClickListener() {
            @Override
            public final void onItemClick(int pos, int actionId) {
                quickAction.getActionItem(pos);
                if (actionId == 1) {
                    if (pendingReply == null) return;
                } else if (actionId == 2) {
                    // With no login token, any action-2 tap opens the login screen before delete
                    // or report is considered.
                    if (android.text.TextUtils.isEmpty(UserConfig.getInstance().token)) {
                        ActivityUtils.goLoginActivity(activity);
                    } else if (Tools.isOfficialUser()) {
                        // Copied into a local because the dismiss listener nulls pendingReply when
                        // the popup closes, which happens before a dialog button can be pressed;
                        // the dialog acts on this captured reply.
                        final ReplyParcel targetReply = pendingReply;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("删除回复");
                        builder.setMessage("确定删除该楼回复？");
                        // The positive slot only dismisses, and deletion is confirmed through the
                        // negative slot.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (deleteListener != null)
                                    deleteListener.onDelete(targetReply.getId());
                            }
                        });
                        builder.show();
                    } else ToastUtils.showShort(activity, "举报成功");
                }
            }
        };
        // Clearing here limits pendingReply to a single showing of the popup.
        quickAction.setOnDismissListener(new QuickAction.DismissListener() {
            @Override
            public final void onDismiss() {
                pendingReply = null;
            }
        });
    }

    @Override
    protected final void convert(final ListViewHolder helper, Object item) {
        int position = 0;
        final ReplyChildParcel imgReply = (ReplyChildParcel) item;
        TextView textView;
        SpannableStringBuilder str;
        String replyContent;
        // The branch follows the layout the delegate chose, so row 0 fills the header and every
        // other row a child line; any other layout binds nothing.
        switch (helper.layoutId) {
            case R.layout.item_floor_article_detail_reply:
                helper.setVisibility(R.id.v_seperate, View.GONE);
                ImageLoadUtils2.showPictureWithAvatar(activity, reply.getAuthorView().getHeadImgUrlM(), (SimpleDraweeView) helper.getView(R.id.iv_item_head_image), 48, 48);
                helper.setText(R.id.tv_like_count, reply.getLikeCount() + "");
                // Each bind installs a fresh listener chosen by the current like state, so the
                // next tap always goes in the opposite direction.
                if (reply.isLike()) {
                    helper.setImageResource(R.id.iv_like_count, R.drawable.ic_thumb_up_h);
                    helper.setOnClickListener(R.id.rl_add_like, new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (likeListener != null) {
                                new StringBuilder().append(reply.getId());
                                likeListener.onUnlike();
                            }
                            reply.setLike(false);
                            // Decrement clamped at zero: a reply marked liked with a count of 0
                            // gives -1 and is stored as 0.
                            int i = reply.getLikeCount() - 1;
                            if (i <= 0) {
                                i = 0;
                            }
                            reply.setLikeCount(i);
                            // Rebinding swaps the thumb icon and installs the opposite listener
                            // for the next tap.
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    helper.setImageResource(R.id.iv_like_count, R.drawable.ic_thumb_up);
                    helper.setOnClickListener(R.id.rl_add_like, new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (likeListener != null) {
                                new StringBuilder().append(reply.getId());
                                likeListener.onLike();
                            }
                            reply.setLike(true);
                            // Increment with the same floor of zero, e.g. a count of 4 becomes 5.
                            int i = reply.getLikeCount() + 1;
                            if (i <= 0) {
                                i = 0;
                            }
                            reply.setLikeCount(i);
                            notifyDataSetChanged();
                        }
                    });
                }
                ((TextView) helper.getView(R.id.tv_item_article_content)).setText(Html.fromHtml(reply.getContent(), new HtmlImageGetter(activity, (TextView) helper.getView(R.id.tv_item_article_content)), null));
                helper.setVisibility(R.id.tv_item_floor, View.VISIBLE);
                helper.setText(R.id.tv_item_floor, "第" + floor + "楼");
                Tools.userAddV(helper.getImageView(R.id.iv_item_confirm), reply.getAuthorView().getRoleInfo());
                helper.setText(R.id.tv_item_show_name, ((ReplyParcel) reply).getAuthorView().getNickName());
                // The badge shows only when posterId equals this reply's id.
                helper.setVisibility(R.id.iv_item_louzhu, posterId == reply.getId() ? View.VISIBLE : View.GONE);
                helper.setVisibility(R.id.tv_item_show_level, View.VISIBLE);
                ((LevelView) helper.getView(R.id.tv_item_show_level)).setLevel(((ReplyParcel) reply).getAuthorView().getLevel());
                helper.setText(R.id.tv_item_show_top_time, String.valueOf(reply.getCreateTimeStr()));
                helper.setOnClickListener(R.id.rl_item_top_right, new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        quickAction.show(helper.getView(R.id.iv_item_right));
                        // Set right after the popup opens, so a later popup action knows which
                        // reply it targets.
                        pendingReply = reply;
                    }
                });
                ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).removeAllViews();
                // Recycled header rows keep earlier thumbnails, so the container is emptied just
                // above before this loop adds one view per image; a null image list counts as zero
                // images.
                int size = reply.getImgList() == null ? 0 : reply.getImgList().size();
                while (position < size) {
                    // Final copy of the loop index, so each click listener opens the gallery at
                    // its own image.
                    final int imgPostion = position;
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_image, null);
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) inflate.findViewById(R.id.iv_show_image);
                    // Each thumbnail loads its getHttpB url into a 340 by 200 view.
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(activity, reply.getImgList().get(position).getHttpB(), simpleDraweeView, 340, 200);
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            ActivityUtils.goPictureGalleryActivity(activity, imgPostion, reply.getImgList());
                        }
                    });
                    ((LinearLayout) helper.getView(R.id.ll_item_show_picture)).addView(inflate, position);
                    position++;
                }
                return;
            case R.layout.item_list_article_detail_reply_child:
                textView = (TextView) helper.getView(R.id.tv_article_reply_one_);
                str = new SpannableStringBuilder();
                // Author prefix, e.g. author name abc gives "abc : ".
                replyContent = imgReply.getAuthorName() + " : ";
                str.append(replyContent);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after this range
                // does not take on its style.
                str.setSpan(new TextAppearanceSpan(activity, R.style.Font_16_color_258_dbb), 0, replyContent.length(), 33);
                textView.setText(str);
                // Same id test as the header: a matching child gets a trailing space and the 楼主
                // icon after the author prefix.
                if (posterId == imgReply.getId()) {
                    textView.append(" ");
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_louzhu);
                    if (drawable != null) {
                        // ImageSpan sizes itself from the drawable's bounds, so they are set to
                        // its intrinsic size here.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    SpannableString spannableString = new SpannableString("easy");
                    // The ImageSpan covers all four characters of the text, so the icon is drawn
                    // in their place.
                    spannableString.setSpan(new ImageSpan(drawable), 0, 4, 33);
                    textView.append(spannableString);
                }
                StringBuilder spanStr = new StringBuilder();
                // With no reply target the line is just the content; otherwise it is prefixed,
                // e.g. target abc gives 回复：abc followed by three spaces and the content.
                if (TextUtils.isEmpty(imgReply.getReply2UserName()))
                    replyContent = imgReply.getContent();
                else
                    replyContent = "回复：" + imgReply.getReply2UserName() + "   " + imgReply.getContent();
                str = new SpannableStringBuilder();
                str.append(replyContent);
                str.setSpan(new TextAppearanceSpan(activity, R.style.Font_16_color_22_22_22), 0, replyContent.length(), 33);
                // A StringBuilder holds only characters, so spanStr.toString() passes plain text
                // to Html.fromHtml, which parses it as HTML and loads any images through
                // HtmlImageGetter.
                spanStr.append(str);
                textView.append(Html.fromHtml(spanStr.toString(), new HtmlImageGetter(activity, textView), null));
                // The creation time follows after two spaces, in its own style.
                replyContent = "  " + imgReply.getCreateTimeStr();
                str = new SpannableStringBuilder();
                str.append(replyContent);
                str.setSpan(new TextAppearanceSpan(activity, R.style.Font_13_color_9799a2), 0, replyContent.length(), 33);
                textView.append(str);
                // Tapping a child line posts its id and author name so a subscriber can start a
                // reply to that child; the adapter keeps no state for it.
                helper.setOnClickListener(R.id.tv_article_reply_one_, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Reply2ReplyEvent event = new Reply2ReplyEvent();
                        event.setReply2ReplyId(imgReply.getId());
                        event.setReplyName(imgReply.getAuthorName());
                        EventBus.getDefault().post(event);
                    }
                });
                return;

            default:
                return;
        }
    }

    /**
     * Called before the adapter flips the like flag and count itself; neither method receives the
     * reply id.
     */
    public interface OnLikeChangeListener {
        void onLike();

        void onUnlike();
    }

    /**
     * Receives the id of the reply confirmed in the delete dialog; the adapter does not remove the
     * reply itself.
     */
    public interface OnReplyDeleteListener {
        void onDelete(long replyId);
    }
}
