/*
 * Shows the user's selected categories as a list that can be reordered by dragging and trimmed
 * with a clear button. Pressing down on a row's sort icon hands the holder to the
 * OnStartDragListener. onItemMove swaps entries in the backing list, and when a drag ends the
 * holder's onItemClear writes each item's current index to the local database as orderPosition.
 * The clear button deletes the category's stored rows by categoryID, removes it from the list and
 * posts events so the all-categories screen can refresh. Contents arrive through notifyDataChanged
 * as either a replacement or an append.
 */
package com.braneren.rrmj.society.function.old.adapter.category;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.common.event.CategorySelectMyEvent;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.ItemTouchHelperAdapter;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.ItemTouchHelperViewHolder;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.OnStartDragListener;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CategorySelectMyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<CategorySecondParcel>>, ItemTouchHelperAdapter {

    private Context mActivity;
    /**
     * Receives the bound holder whenever a press starts on its sort icon.
     */
    private OnStartDragListener mDragStartListener;
    private List<CategorySecondParcel> mDatas = new ArrayList<>();

    public CategorySelectMyAdapter(BaseActivity activity, OnStartDragListener dragStartListener) {
        mActivity = activity;
        mDragStartListener = dragStartListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category_select_my_recyclerview, viewGroup, false);
        return new SelectedCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final SelectedCategoryViewHolder viewHolder = (SelectedCategoryViewHolder) holder;
        // Read outside the try, so an out-of-range position throws here rather than hiding the
        // row.
        final CategorySecondParcel categoryParcel = getData().get(position);

        try {
            viewHolder.nameView.setText(categoryParcel.getName());

            // getActionMasked strips the pointer index bits, so the down press is still detected
            // when other fingers are touching.
            viewHolder.sortIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    // Returning false leaves the touch unconsumed, so the icon view still gets the
                    // rest of the gesture.
                    return false;
                }
            });

            viewHolder.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // currentPosition is the holder's position at click time. The check skips the
                    // delete when the holder has no position or the list has shrunk below it.
                    final int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION && currentPosition < getData().size()) {
                        // Deletes every stored row whose categoryID matches, so duplicate rows for
                        // the same category go too.
                        DataSupport.deleteAll(CategorySecondParcel.class, "categoryID = ? ", String.valueOf(categoryParcel.getCategoryID()));
                        EventBus.getDefault().post(new CategorySelectAllEvent());
                        getData().remove(currentPosition);
                        notifyItemRemoved(currentPosition);
                        // If the removed row was not last, rows from the gap to the end are
                        // rebound: with 5 items, clearing index 1 leaves 4 and rebinds range (1,
                        // 3); clearing index 4 leaves 4, so the else branch posts
                        // CategorySelectMyEvent instead.
                        if (currentPosition != getData().size()) {
                            notifyItemRangeChanged(currentPosition, getData().size() - currentPosition);
                        } else {
                            EventBus.getDefault().post(new CategorySelectMyEvent());
                        }

                        new ActionEvent(1020201L, String.valueOf(categoryParcel.getCategoryID()));
                    }
                }
            });
        } catch (Exception e) {
            // A failed bind hides the row's content and reports the position and list joined by a
            // dash.
            viewHolder.contentLayout.setVisibility(View.GONE);
            ErrorReporter.reportError(e, position + "-" + getData().toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void notifyDataChanged(List<CategorySecondParcel> list, boolean isPullRefresh) {
        if (isPullRefresh) {
            replaceAll(list);
        } else {
            addAll(list);
        }
    }

    /**
     * The list must not be null; ArrayList.addAll throws NullPointerException on null.
     */
    public void addAll(List<CategorySecondParcel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CategorySecondParcel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that onItemMove, onItemDismiss and the clear button all change in
     * place.
     */
    public List<CategorySecondParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    /**
     * Implements the drag hooks that highlight a row while it is held and save the new order when
     * it is released.
     */
    final class SelectedCategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private LinearLayout contentLayout;
        private ImageView sortIcon;
        private TextView nameView;
        private ImageButton clearButton;

        public SelectedCategoryViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.linear_content);
            sortIcon = (ImageView) itemView.findViewById(R.id.ibtn_paixu);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            clearButton = (ImageButton) itemView.findViewById(R.id.ibtn_clear);
        }

        @Override
        public final void onItemSelected(int position) {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public final void onItemClear(int position) {
            // Drag ended: restore the background, then save the order the list now holds.
            itemView.setBackgroundColor(Color.WHITE);

            List<CategorySecondParcel> list = getData();
            if (list != null) {
                try {
                    // Each item's orderPosition becomes its current index, one database update per
                    // item: dragging C to the top of [A, B, C] gives [C, A, B] with 0, 1, 2.
                    for (int i = 0; i < list.size(); i++) {
                        CategorySecondParcel categoryParcel = list.get(i);
                        categoryParcel.setOrderPosition(i);

                        ContentValues values = new ContentValues();
                        values.put("orderPosition", categoryParcel.getOrderPosition());
                        DataSupport.updateAll(CategorySecondParcel.class, values, "categoryID = ? ", String.valueOf(categoryParcel.getCategoryID()));
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e, getPosition() + "-" + list.toString());
                }
            }
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // Exchanges only the two entries; for adjacent positions this is the same as moving
            // one row by a step.
            Collections.swap(getData(), fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        } catch (Exception e) {
            // An invalid index is caught and reported, and the method still returns true below.
            ErrorReporter.reportError(e, getData().toString());
        }
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the item from memory only; unlike the clear button, nothing is deleted from the
        // database and no event is posted.
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
