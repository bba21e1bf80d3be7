/*
 * Shows category groups as rows, each with a title and a nested vertical list of that group's leaf
 * categories. Rows come in through notifyDataChanged, which replaces or appends them, and every
 * bind builds a fresh inner adapter over the group's leaf list. Each leaf row checks the
 * subscribed list given to updateSubscribedList to choose between the add and ok buttons. Tapping
 * add while logged in saves a copy of the leaf to local storage and posts two events, one for each
 * category screen; while logged out it opens login instead.
 */
package com.braneren.rrmj.society.function.old.adapter.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategorySecondAllParcel;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.db.CategorySecondParcel;
import com.braneren.rrmj.society.common.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.common.event.CategorySelectMyEvent;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CategorySelectAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IDataAdapter<List<CategorySecondAllParcel>> {

    /**
     * Used as the layout manager's context in nested lists and as the target for the login
     * redirect in leaf rows.
     */
    private BaseActivity mActivity;
    private List<CategorySecondAllParcel> mDatas = new ArrayList<>();
    /**
     * Null or empty means every leaf shows the add button; matching uses List.contains, so it
     * relies on CategorySecondParcel's equals.
     */
    private List<CategorySecondParcel> subscribedList;
    /**
     * Created once from the activity and shared by this adapter and every LeafCategoryAdapter it
     * creates.
     */
    private LayoutInflater inflater;

    public CategorySelectAllAdapter(BaseActivity activity) {
        mActivity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns this for chaining but does not notify, so rows already bound keep their old buttons
     * until the caller refreshes the adapter.
     */
    public CategorySelectAllAdapter updateSubscribedList(List<CategorySecondParcel> list) {
        this.subscribedList = list;
        return this;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only for layout params.
        View itemView = inflater.inflate(R.layout.item_category_select_all_layout, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;

        // Any exception during binding hides this row's container and is reported with the
        // position and whole list instead of crashing the list.
        try {
            getItemViewType(position);

            final CategorySecondAllParcel allParcel = getData().get(position);

            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(allParcel.getName());

            // A new layout manager and adapter are made on every bind, so a recycled holder has
            // its nested list replaced outright with the new group's leaves.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            // Tells the nested list that adapter content changes will not alter its own size.
            viewHolder.recyclerView.setHasFixedSize(true);
            LeafCategoryAdapter adapter = new LeafCategoryAdapter(allParcel.getLeafCategory());
            viewHolder.recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            viewHolder.container.setVisibility(View.GONE);
            // The report text is the position joined directly to the list's toString, e.g.
            // position 3 gives "3[...]".
            ErrorReporter.reportError(e, position + getData().toString());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void notifyDataChanged(List<CategorySecondAllParcel> list, boolean isPullRefresh) {
        // Pull-refresh replaces the rows and load-more appends: with 10 rows, a refresh of 5
        // leaves 5, a load-more of 5 leaves 15.
        if (isPullRefresh) {
            replaceAll(list);
        } else {
            addAll(list);
        }
    }

    /**
     * The list must not be null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void addAll(List<CategorySecondAllParcel> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceAll(List<CategorySecondAllParcel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it skip the adapter's
     * notifications.
     */
    public List<CategorySecondAllParcel> getData() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    private final class CategoryViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView titleView;
        private RecyclerView recyclerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            titleView = (TextView) itemView.findViewById(R.id.tv_category_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_category);
        }
    }

    /**
     * Inner (non-static) class so it reads subscribedList, inflater and mActivity from the owning
     * adapter each time a leaf is bound.
     */
    private final class LeafCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Holds the group's own leaf list reference; a null list gives zero rows.
         */
        private List<CategorySecondParcel> categories;

        public LeafCategoryAdapter(List<CategorySecondParcel> categories) {
            this.categories = categories;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View itemView = inflater.inflate(R.layout.item_category_select_all_recyclerview_layout, viewGroup, false);
            return new LeafCategoryViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final LeafCategoryViewHolder viewHolder = (LeafCategoryViewHolder) holder;

            final CategorySecondParcel category = categories.get(position);
            viewHolder.nameView.setText(category.getName());
            //已订阅的类别隐藏添加按钮
            if (subscribedList != null && subscribedList.size() > 0) {
                if (subscribedList.contains(category)) {
                    viewHolder.addButton.setVisibility(View.GONE);
                    viewHolder.okButton.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.addButton.setVisibility(View.VISIBLE);
                    viewHolder.okButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.addButton.setVisibility(View.VISIBLE);
                viewHolder.okButton.setVisibility(View.GONE);
            }
            //点击加入分类
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (BaseActivity.isLogin()) {
                        // Saves a new parcel built from the leaf's id, name, fixed flag and order
                        // position rather than the bound object; events are posted only when
                        // save() reports success.
                        boolean saveResult = new CategorySecondParcel(
                                category.getCategoryID(), category.getName(), category.isFixed(), category.getOrderPosition()).save();
                        if (saveResult) {
                            // Both events are posted so the all-categories list and the selected
                            // list can each reload their state.
                            EventBus.getDefault().post(new CategorySelectAllEvent());
                            EventBus.getDefault().post(new CategorySelectMyEvent());

                            new ActionEvent(1020101L, String.valueOf(category.getCategoryID()));
                        }
                    } else {
                        // Logged-out users are sent to login and nothing is saved.
                        mActivity.loginActivity();
                    }
                }
            });
        }

        @Override
        public final int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        private final class LeafCategoryViewHolder extends RecyclerView.ViewHolder {

            private TextView nameView;
            private ImageButton addButton;
            private ImageButton okButton;

            public LeafCategoryViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                addButton = (ImageButton) itemView.findViewById(R.id.ibtn_cate_add);
                okButton = (ImageButton) itemView.findViewById(R.id.ibtn_cate_ok);
            }
        }
    }
}
