/*
 * Shows the top-level categories, each row with an icon picked by category id, a title and a
 * three-column grid of its child categories drawn by MainCategoryItemAdapter. Tapping a row's
 * header opens that category's screen through ActivityUtils, passing -1 as the last argument. Rows
 * can be reordered: onItemMove swaps entries in the in-memory list, and when the drag ends the
 * holder's onItemClear writes each item's index to the database as its orderPosition. Data arrives
 * through notifyDataChanged, replacing the list on pull-refresh and appending otherwise.
 */
package com.braneren.rrmj.society.function.old.adapter.category;

import android.content.ContentValues;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIconParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategoryMainParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.ItemTouchHelperAdapter;
import com.braneren.rrmj.society.common.utils.old.itemTouchHelper.ItemTouchHelperViewHolder;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MainCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDataAdapter<List<CategoryMainParcel>>, ItemTouchHelperAdapter {

    private BaseActivity mActivity;
    private String TAG = "RecommendChannelAdapter";
    /**
     * One icon lookup object, built with true, serves every row.
     */
    private CategoryIconParcel categoryIconParcel = new CategoryIconParcel(true);
    private List<CategoryMainParcel> mDatas = new ArrayList<>();

    public MainCategoryAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_main_category_recyclerview, viewGroup, false);
        return new MainCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MainCategoryViewHolder viewHolder = (MainCategoryViewHolder) holder;
        // Read outside the try, so an out-of-range position is not caught by the handler below.
        final CategoryMainParcel parcel = getData().get(position);
        try {
            // The looked-up value is used as a drawable resource id for this category's icon.
            viewHolder.categoryImage.setImageResource(categoryIconParcel.getSecondFlagIcon(parcel.getCategoryID()));

            viewHolder.titleView.setText(parcel.getName());
            // A new three-column grid and item adapter are made on every bind, so a recycled row
            // shows only the new parcel's children.
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
            MainCategoryItemAdapter adapter = new MainCategoryItemAdapter(mActivity, parcel);
            viewHolder.recyclerView.setAdapter(adapter);

            // Only the header layout opens the category; taps in the child grid are left to the
            // inner adapter.
            viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ActivityUtils.goOtherCategoryActivity(mActivity, parcel, -1);
                    new StringBuilder("parcel-").append(parcel.getCategoryID()).append("-").append(parcel.getName());
                    new StringBuilder("parcel-child-").append(parcel.getLeafCategory().size());
                }
            });
        } catch (Exception e) {
            // A failed bind hides the row's content and reports the parcel's text form.
            viewHolder.relativeContent.setVisibility(View.GONE);
            ErrorReporter.reportError(e, parcel.toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void notifyDataChanged(List<CategoryMainParcel> list, boolean isPullRefresh) {
        if (isPullRefresh) {
            replaceAll(list);
        } else {
            addAll(list);
        }
    }

    /**
     * The list must not be null; ArrayList.addAll throws NullPointerException on null.
     */
    public void addAll(List<CategoryMainParcel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CategoryMainParcel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list that onItemMove, onItemDismiss and onItemClear change in
     * place.
     */
    public List<CategoryMainParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    final class MainCategoryViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private LinearLayout linearLayout;
        private RelativeLayout relativeContent;
        private ImageView categoryImage;
        private TextView titleView;
        private RecyclerView recyclerView;

        public MainCategoryViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            relativeContent = (RelativeLayout) itemView.findViewById(R.id.relative_content);
            categoryImage = (ImageView) itemView.findViewById(R.id.img_category);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_category);
        }

        @Override
        public final void onItemSelected(int position) {
            // Shows a gray background while the row is being dragged.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public final void onItemClear(int position) {
            itemView.setBackgroundColor(Color.WHITE);

            List<CategoryMainParcel> list = getData();
            if (list != null) {
                try {
                    // Every item's orderPosition becomes its index in the list, stored with one
                    // update per item matched by categoryID; an exception stops the loop and
                    // leaves later items unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        CategoryMainParcel categoryParcel = list.get(i);
                        categoryParcel.setOrderPosition(i);

                        ContentValues values = new ContentValues();
                        values.put("orderPosition", categoryParcel.getOrderPosition());
                        DataSupport.updateAll(CategoryMainParcel.class, values, "categoryID = ? ", String.valueOf(categoryParcel.getCategoryID()));
                    }
                } catch (Exception e) {
                    ErrorReporter.reportError(e, getPosition() + "-" + list.toString());
                }
            }
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Unlike the selected-categories adapter, there is no try here, so an invalid index throws
        // to the caller.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes the row from memory only; the database is not changed.
        getData().remove(position);
        notifyItemRemoved(position);
    }
}
