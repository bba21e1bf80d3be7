/*
 * Inflates a row layout once and tags the row view with its holder. Later getView calls get the
 * same holder back through that tag while the layout matches. Views are found by id once and
 * cached, and setters chain by returning the holder. setText and setChecked by id also remember
 * their view; the id-less setColor, setTextColorRes and setChecked(boolean) act on it, so one of
 * those calls must come first.
 */
package com.braneren.rrmj.society.common.ui.adapter.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one ListView row: remembers the row's layout and position and caches its views by id.
 */
public class ListViewHolder {

    /**
     * Compared in get, so a recycled row is reused only for the same layout.
     */
    public final int layoutId;
    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();
    private int mPosition;
    /** The view of the last setText, which setColor and setTextColorRes colour. */
    private TextView mLastTextView;
    /** The view of the last setChecked by id, which setChecked(boolean) checks. */
    private Checkable mLastCheckable;

    private ListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.layoutId = layoutId;
        this.mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when ListView passes the row back as
        // convertView.
        mConvertView.setTag(this);
    }

    /**
     * Reuses the holder of convertView when it was made for the same layout, else inflates one.
     */
    public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof ListViewHolder) {
            ListViewHolder holder = (ListViewHolder) convertView.getTag();
            // A row built for layout A and handed back for layout B fails here, and a new row is
            // inflated. On reuse only the position is updated.
            if (holder.layoutId == layoutId) {
                holder.mPosition = position;
                return holder;
            }
        }
        return new ListViewHolder(context, parent, layoutId, position);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Cached per id, so repeated binds skip findViewById. The cast is unchecked, so a wrong
        // target type fails where the result is assigned.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ListViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        mLastTextView = view;
        return this;
    }

    public ListViewHolder setColor(int color) {
        // Acts on the view of the last setText; before any setText on this holder there is none.
        mLastTextView.setTextColor(color);
        return this;
    }

    public ListViewHolder setTextColorRes(int colorResId) {
        // Resources.getColor(int) resolves the id against the view's own resources.
        mLastTextView.setTextColor(mLastTextView.getResources().getColor(colorResId));
        return this;
    }

    public ListViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ListViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ListViewHolder setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public ListViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ListViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ListViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
        mLastCheckable = view;
        return this;
    }

    public ListViewHolder setChecked(boolean checked) {
        // Acts on the view of the last setChecked by id; before one there is none.
        mLastCheckable.setChecked(checked);
        return this;
    }

    public ListViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Keyed tags leave the row's plain tag, which holds this holder, untouched.
        view.setTag(key, tag);
        return this;
    }

    public ListViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
