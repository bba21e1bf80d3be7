/*
 * Lays out a category page as one RecyclerView: the first row holds two horizontal filter lists,
 * and the rows after it show dramas or movies from mDatas. Adapter position p ≥ 1 maps to mDatas
 * index p - 1, and the header row exists only while mDatas is non-empty. The caller supplies the
 * two filter adapters, which are attached when the header holder is built. setRV1_2Pos records
 * which filter entries to scroll to, and the next bind of the header performs that scroll once.
 * The type string decides whether the update line shows and which detail screen a click opens.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryRecycleNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements com.shizhefei.mvc.IDataAdapter<List<RecDramaParcel>> {

    /**
     * The header row with the filter lists, always at adapter position 0.
     */
    public final static int TYPE_ITEM_ONE = 1;
    public final static int TYPE_ITEM = 2;

    private List<RecDramaParcel> mDatas = new ArrayList<RecDramaParcel>();
    private BaseActivity mActivity;
    /**
     * Both filter adapters are owned by the caller; this class only attaches them to the header's
     * inner lists, so their data and selection live outside it.
     */
    private TVCategoryTypeAdapter tvCategoryTypeAdapter;
    private TVCategoryTypeAdapter tvCategoryRecycle2Adapter;
    /**
     * Target positions in the first and second filter lists, applied by the header bind.
     */
    private int rv1Pos;
    private int rv2Pos;
    private String type;
    /**
     * Set to true once the header has scrolled to rv1Pos/rv2Pos, so later rebinds leave the user's
     * scroll alone.
     */
    private boolean isSetedPos = false;

    @Override
    public List<RecDramaParcel> getData() {
        return mDatas;
    }

    public TVCategoryRecycleNewAdapter(BaseActivity activity, String type, TVCategoryTypeAdapter rv1Adapter,
            TVCategoryTypeAdapter  rv2Adapter) {
        mActivity = activity;
        this.tvCategoryTypeAdapter = rv1Adapter;
        this.tvCategoryRecycle2Adapter = rv2Adapter;
        this.type = type;
    }

    /**
     * Clears isSetedPos but does not notify, so the scroll happens only when row 0 is next bound,
     * for example after notifyDataChanged.
     */
    public TVCategoryRecycleNewAdapter setRV1_2Pos(int rv1Pos, int rv2Pos){
        this.rv1Pos = rv1Pos;
        this.rv2Pos = rv2Pos;
        this.isSetedPos = false;
        return this;
    }

    /**
     * Merges pages the same way as the other list adapters: refresh replaces, otherwise the new
     * items are appended, followed by a full rebind.
     */
    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public boolean isEmpty() {
        // Checks only mDatas; the extra header row never counts as data.
        return  mDatas.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0 :
                return TYPE_ITEM_ONE;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 items give 0 rows with no header, and 5 items give 6 rows: the header at
        // 0 and items 1..5 backed by mDatas 0..4.
        return mDatas == null || mDatas.size() == 0 ? 0 : mDatas.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case TYPE_ITEM_ONE:
                view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_tv_category2_detail, parent, false);
                holder = new CategoryListViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_type_drama_movie_new, parent, false);
                holder = new DramaViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatching through getItemViewType keeps position 0 on the header path, so the p - 1
        // offset below is never applied to it.
        switch (getItemViewType(position)) {
            case TYPE_ITEM_ONE:
                CategoryListViewHolder holder1 = (CategoryListViewHolder) holder;
                // Without this guard, every header rebind, such as one after each page load, would
                // scroll both filter lists back to the stored positions.
                if(!isSetedPos){
                    holder1.recyclerView1.smoothScrollToPosition(rv1Pos);
                    holder1.recyclerView2.smoothScrollToPosition(rv2Pos);
                    isSetedPos = true;
                }
                break;
            case TYPE_ITEM:
                DramaViewHolder holder2 = (DramaViewHolder) holder;
                // Subtracts 1 to skip the header; the same offset is repeated in the click
                // handler.
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(mActivity, mDatas.get(position - 1).getCover(), holder2.poster, 110, 145);
                String thisTitle = mDatas.get(position - 1).getTitle();
                holder2.title.setText(thisTitle);
                // type must be non-null here; only "USK" shows the update line, and every other
                // type hides it so recycled rows don't keep it.
                if (type.equals("USK")) {
                    holder2.uploader.setVisibility(View.VISIBLE);
                    holder2.uploader.setText("更新至" + mDatas.get(position - 1).getUpInfo() + "集");
                } else {
                    holder2.uploader.setVisibility(View.GONE);
                }
                holder2.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A switch on a String: only these four values open a screen, and any
                        // other type makes the click do nothing.
                        switch (type) {
                            case "USK":
                            case "JP":
                            case "TH":
                                ActivityUtils.goTVDetailActivity(mActivity, mDatas.get(position - 1).getId(), false);
                                break;
                            case "MOVIE":
                                ActivityUtils.goMovieDetailActivity(mActivity, mDatas.get(position - 1).getId());
                                break;
                        }
                    }
                });
                break;

        }
    }

    /**
     * Built once per header holder, so the layout managers and shared adapters are set here rather
     * than on every bind.
     */
    final class CategoryListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView1;
        RecyclerView recyclerView2;
        LinearLayout categoryLayout;
        View lineView;

        public CategoryListViewHolder(View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.view_line);
            // view_line is forced visible whatever the layout's default is.
            lineView.setVisibility(View.VISIBLE);
            recyclerView1 = (RecyclerView) itemView.findViewById(R.id.rv_1);
            recyclerView2 = (RecyclerView) itemView.findViewById(R.id.rv_2);
            categoryLayout = (LinearLayout) itemView.findViewById(R.id.ll_category_detail);

            LinearLayoutManager layoutManager_1 = new LinearLayoutManager(mActivity);
            layoutManager_1.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView1.setLayoutManager(layoutManager_1);
            recyclerView1.setAdapter(tvCategoryTypeAdapter);


            LinearLayoutManager layoutManager_2 = new LinearLayoutManager(mActivity);
            layoutManager_2.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView2.setLayoutManager(layoutManager_2);
            recyclerView2.setAdapter(tvCategoryRecycle2Adapter);
        }
    }

    /**
     * Hides numbersLayout once at creation; binding never shows it again, so it stays hidden in
     * every drama row.
     */
    final class DramaViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView poster;
        TextView title, uploader;
        RelativeLayout numbersLayout;

        public DramaViewHolder(View itemView) {
            super(itemView);
            poster = (SimpleDraweeView) itemView.findViewById(R.id.iv_poster);
            numbersLayout = (RelativeLayout) itemView.findViewById(R.id.llyt_numbers);
            numbersLayout.setVisibility(View.GONE);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            uploader = (TextView) itemView.findViewById(R.id.tv_uper);
        }
    }

}
