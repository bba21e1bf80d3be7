/*
 * Builds a focusable PopupWindow around a horizontal LinearLayout, and each addActionItem call
 * adds one padded, centred entry holding a white TextView. The ActionItem list and the entry views
 * stay in the same order. Each entry's click listener captures its position at the time it was
 * added, reports it with the action id, then dismisses the window. Any dismissal is forwarded to
 * the DismissListener. show measures the content itself, since the window has not laid it out
 * before showing.
 */
package com.braneren.rrmj.society.common.ui.widget.old.view.londatiga;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small popup menu shown beside an anchor view: one row of titled items. A tap on an
 * item dismisses the menu and reports the item's position and action id.
 */
public class QuickAction {

    /** The item views, in the order the items were added; each holds a TextView R.id.tv_title. */
    public final LinearLayout tracks;
    /**
     * Read at click time, so it can be set or replaced after items are added.
     */
    public ActionItemClickListener itemClickListener;
    private DismissListener mDismissListener;
    private final Context mContext;
    private final PopupWindow mWindow;
    private final List<ActionItem> mActionItems = new ArrayList<>();

    public QuickAction(Context context) {
        mContext = context;
        tracks = new LinearLayout(context);
        tracks.setOrientation(LinearLayout.HORIZONTAL);
        tracks.setBackgroundColor(Color.parseColor("#E6333333"));
        // The last argument makes the window focusable while shown.
        mWindow = new PopupWindow(tracks, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside the window
        // dismiss it.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });
    }

    public void addActionItem(final ActionItem item) {
        // The position is taken before adding, so the first item is 0 and matches its index in
        // mActionItems and in tracks.
        final int position = mActionItems.size();
        mActionItems.add(item);
        LinearLayout itemView = new LinearLayout(mContext);
        // Converts 10 dp of padding to pixels for this screen, for example 20 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setGravity(Gravity.CENTER);
        TextView title = new TextView(mContext);
        title.setId(R.id.tv_title);
        title.setTextColor(Color.WHITE);
        title.setText(item.getTitle());
        itemView.addView(title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item.getActionId());
                }
                // Dismissed after the callback, so the listener runs while the menu is still
                // showing. The dismissal then fires the DismissListener.
                mWindow.dismiss();
            }
        });
        tracks.addView(itemView);
    }

    public ActionItem getActionItem(int position) {
        // Throws IndexOutOfBoundsException for a position that was never added.
        return mActionItems.get(position);
    }

    public void setOnDismissListener(DismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Shows the menu above the anchor, or below it when there is no room above.
     */
    public void show(View anchor) {
        // Measured without bounds so the menu's natural size is known before it is placed.
        tracks.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the menu on the anchor. For example, an anchor at x 100 that is 200 wide, with a
        // menu 120 wide, gives x = 140.
        int x = location[0] + (anchor.getWidth() - tracks.getMeasuredWidth()) / 2;
        int y = location[1] - tracks.getMeasuredHeight();
        // A negative y means the menu would run past the top of the screen, so it goes just under
        // the anchor instead.
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        // x is clamped at 0 on the left side only.
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
    }

    public interface ActionItemClickListener {
        void onItemClick(int position, int actionId);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
