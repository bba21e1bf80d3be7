/*
 * Binds message rows from DynamicParcel items. It first fills the shared fields: author avatar,
 * verified badge from the role info, nickname, time, content and target title. It then switches on
 * the action type to decide whether the source line is shown and, for rewards, to replace the
 * content with a highlighted coin phrase. An action type matching no case keeps only the shared
 * fields and leaves the source line untouched.
 */
package com.braneren.rrmj.society.function.old.adapter.dynamic;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;

/**
 * The Activity is kept for image loading and resource lookups.
 */
public final class DynamicMessageAdapter extends QuickListAdapter {
    protected Activity activity;

    public DynamicMessageAdapter(Activity activity) {
        super(activity, R.layout.item_message_common);
        this.activity = activity;
    }

    @Override
    protected final void convert(ListViewHolder holder, Object obj) {

        // Each item must be a DynamicParcel. The author and target objects are read straight from
        // it.
        DynamicParcel data = (DynamicParcel) obj;
        String actionType = data.getActionType();
        ImageLoadUtils.showPictureWithAvatar(activity, data.getAuthor().getHeadImgUrl(), holder.getImageView(R.id.iv_avatar));
        String roleInfo = data.getAuthor().getRoleInfo();
        // Tools.userAddV decides the badge on iv_v from the author's role info string.
        Tools.userAddV(holder.getImageView(R.id.iv_v), roleInfo);
        holder.setText(R.id.tv_nick, data.getAuthor().getNickName());
        holder.setText(R.id.tv_time, data.getCreateTimeStr());
        holder.setText(R.id.tv_content, data.getContent());
        TextView original = holder.getTextView(R.id.tv_original);
        String targetContent = data.getTarget().getTitle();
        // Each case puts the target title into tv_original; the cases differ only in tv_from and,
        // for reward, tv_content.
        switch (actionType) {
            case "like":
                original.setText(targetContent);
                holder.setVisible(R.id.tv_from, true);
                // The source text wraps the target's comefrom value in brackets after a fixed
                // prefix.
                holder.setText(R.id.tv_from, "来自[" + data.getTarget().getComefrom() + "]");
                break;

            case "reward": // 打赏
                original.setText(targetContent);
                // The phrase is a three-character prefix, the content, then a suffix. For content
                // "50", the span runs from index 3 to the suffix's first character at index 5,
                // coloring exactly "50".
                String desc = "打赏了" + data.getContent() + "银币";
                SpannableString highlightSpan = new SpannableString(desc);
                highlightSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color
                        .color_48_b0_ff)), 3, desc
                        .indexOf
                                ("银"), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                // This replaces the plain content set before the switch.
                holder.getTextView(R.id.tv_content).setText(highlightSpan);
                holder.setVisible(R.id.tv_from, false);
                break;

            case "comment":
                original.setText(targetContent);
                holder.setVisible(R.id.tv_from, true);
                holder.setText(R.id.tv_from, "来自[" + data.getTarget().getComefrom() + "]");
                break;

            case "article": // 文章
                original.setText(targetContent);
                // Article rows show no source line.
                holder.setVisible(R.id.tv_from, false);
                break;

            case "child_comment":
                original.setText(targetContent);
                holder.setVisible(R.id.tv_from, true);
                holder.setText(R.id.tv_from, "来自[" + data.getTarget().getComefrom() + "]");
                break;
        }
    }

}
