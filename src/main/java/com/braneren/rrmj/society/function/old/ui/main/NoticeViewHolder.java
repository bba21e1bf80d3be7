/*
 * Shows a one-line notice bar for the first entry of a VideoIndexParcel's notice list, with a
 * close button. Two values in UserSettings decide what bind shows: the id of the notice the user
 * last tapped, and one global closed flag. When a notice with a new id arrives, the flag is
 * cleared and the close button is hidden. The remembered notice shows the close button and stays
 * hidden once closed. Tapping the text stores the id and reveals the button; tapping close sets
 * the flag and hides the bar.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.bean.VideoIndexParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

public class NoticeViewHolder extends BaseItemRender {
    private static String TAG = NoticeViewHolder.class.getSimpleName();

    public NoticeViewHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_index_notice, adapter);

    }

    @Override
    public void setup() {
        super.setup();

        holder.obtainView(R.id.tv_content, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bind hides the bar when the notice list is missing or empty, so a tap on the
                // text normally finds a first notice to read here.
                VideoIndexParcel data = (VideoIndexParcel) getItem(holder.getRealItemPosition());

                // Storing this id sends later binds of the same notice into the close-button
                // branch, where the closed flag decides whether the bar shows.
                UserSettings.getInstance().setIndexNoticeId(((TopImageParcel) data.getNotice().get(0)).getId());
                TopImageClickListener clickListener = new TopImageClickListener(context);
                clickListener.setParcel((TopImageParcel) data.getNotice().get(0));
                // Reveals the close button at once, matching what the next bind will show for this
                // id.
                holder.obtainView(R.id.iv_close, ImageView.class).setVisibility(View.VISIBLE);

                new ActionEvent(1010006L);
            }
        });
        holder.obtainView(R.id.iv_close, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is global, not kept per notice. bind clears it as soon as a notice with
                // a different id comes in, so a new notice is shown again.
                UserSettings.getInstance().setCloseTopNotice(true);
                holder.obtainView(R.id.llyt_root, LinearLayout.class).setVisibility(View.GONE);

                new ActionEvent(1010007L);
            }
        });
    }

    @Override
    public void bind(int position) {
        LinearLayout linearLayout = holder.obtainView(R.id.llyt_root, LinearLayout.class);
        TextView textView = holder.obtainView(R.id.tv_content, TextView.class);
        ImageView imageView = holder.obtainView(R.id.iv_close, ImageView.class);

        try {
            // Items that are not a VideoIndexParcel leave all three views untouched, so they keep
            // whatever state the recycled view had.
            Object object = getItem(position);
            if (object instanceof VideoIndexParcel) {
                VideoIndexParcel data = (VideoIndexParcel) getItem(position);

                if (data.getNotice() == null || data.getNotice().size() == 0) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    // Example: the stored id is 42. A first notice with id 42 shows the close
                    // button and is hidden if the flag is set; a first notice with id 43 takes the
                    // else branch.
                    if (((TopImageParcel) data.getNotice().get(0)).getId() == UserSettings.getInstance().indexNoticeId) {
                        // 都是右侧close
                        imageView.setVisibility(View.VISIBLE);

                        if (UserSettings.getInstance().closeTopNotice) {
                            // 不显示
                            linearLayout.setVisibility(View.GONE);
                        } else {
                            // 显示
                            textView.setSingleLine();
                            // Single line with end ellipsis keeps a long title to one row of the
                            // bar.
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            textView.setSelected(true);
                            linearLayout.setVisibility(View.VISIBLE);
                            textView.setText(((TopImageParcel) data.getNotice().get(0)).getTitle());
                        }

                    } else {

                        imageView.setVisibility(View.GONE);
                        // Clearing the flag here keeps an older dismissed notice from hiding this
                        // new one.
                        UserSettings.getInstance().setCloseTopNotice(false);
                        textView.setSingleLine();
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSelected(true);
                        linearLayout.setVisibility(View.VISIBLE);
                        textView.setText(((TopImageParcel) data.getNotice().get(0)).getTitle());
                    }
                }
            }
        } catch (Exception e) {
            // Reports the error with the position and the adapter data's string form as context.
            // The bar is then hidden so a malformed item renders as nothing.
            ErrorReporter.reportError(e, position + "-" + adapter.getData().toString());

            linearLayout.setVisibility(View.GONE);
        }
    }
}
