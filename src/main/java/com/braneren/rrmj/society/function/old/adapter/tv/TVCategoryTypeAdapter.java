/*
 * Renders a horizontal strip of CategoryItem labels with one selected entry at clickPos. The
 * selected label gets a blue background and white text, and the others get a transparent
 * background and black text. Items come from the constructor and can be replaced or extended
 * through notifyDataChanged. A click stores the row's position as clickPos and passes that item to
 * the OnItemClickListener; getCurrentItem reads the selected item back.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryItem;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.shizhefei.mvc.IDataAdapter<List<CategoryItem>> {

    public final static int TYPE_ITEM = 2;

    private List<CategoryItem> mDatas = new ArrayList<CategoryItem>();
    private BaseActivity mActivity;
    private OnItemClickListener onItemClick;
    /**
     * An index into mDatas; it is not range-checked when set, so it may point past the end.
     */
    private int clickPos = 0;

    @Override
    public List<CategoryItem> getData() {
        return mDatas;
    }

    public TVCategoryTypeAdapter(BaseActivity activity, int clickPos, List<CategoryItem> data, OnItemClickListener l) {
        mActivity = activity;
        this.onItemClick = l;
        this.clickPos = clickPos;
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list are not seen; data must be non-null, because ArrayList.addAll throws on null.
        this.mDatas.addAll(data);
    }

    public CategoryItem getCurrentItem() {
        // Returns a fresh placeholder item when clickPos is past the end, for example clickPos 5
        // with 3 items; a negative clickPos would throw from get.
        return clickPos < mDatas.size() ? mDatas.get(clickPos) : new CategoryItem("", "");
    }

    @Override
    public void notifyDataChanged(List<CategoryItem> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_category, parent, false);
                holder = new TypeViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TypeViewHolder holder1 = (TypeViewHolder) holder;
        holder1.label.setText(mDatas.get(position).getName());
        // Both branches reset the background and text colour because holders are recycled.
        if (clickPos == position) {
            holder1.label.setBackgroundResource(R.drawable.shape_areward_blue2);
            holder1.label.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            holder1.label.setBackgroundResource(R.drawable.bg_trans);
            holder1.label.setTextColor(mActivity.getResources().getColor(R.color.black));
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No notify here, so the highlight on screen moves only when the rows are next
                // bound.
                clickPos = position;
                if (onItemClick != null) {
                    onItemClick.onClick(mDatas.get(position));
                }
            }
        });
    }

    final class TypeViewHolder extends RecyclerView.ViewHolder {
        TextView label;

        public TypeViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    /**
     * Receives the clicked CategoryItem after clickPos has already been updated.
     */
    public interface OnItemClickListener {
        void onClick(CategoryItem item);
    }

}
