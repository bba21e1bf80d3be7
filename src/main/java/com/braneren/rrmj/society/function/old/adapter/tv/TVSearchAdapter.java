/*
 * Builds a search landing page from three fixed rows: search history at position 0, hot-search
 * tags at 1, and recommendations at 2. Each row hosts a nested view, which is a grid backed by
 * TVSearchHistoryAdapter, a TagFlowLayout backed by a TagAdapter, or a grid backed by
 * SearchRecAdapter. The nested adapters are created by the holders or the first bind and kept in
 * fields, so the setters can push new data into them. setHotSearch and setRecData copy the
 * caller's list into lists this class owns, update the nested adapter if it exists, and rebind all
 * rows. Each row hides its header when its content is empty.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.MySubscribeListParcel;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.ui.main.search.SearchRecAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TVSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private TVSearchHistoryAdapter.ItemClickListener mItemClickListener;
    private TagFlowLayout.OnTagClickListener onTagClickListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Owned list instances: setters clear and refill them rather than swap them, and the hot-tag
     * adapter is built over this same list.
     */
    private List<String> hotSearch = new ArrayList<>();
    private List<MySubscribeListParcel> recList = new ArrayList<>();
    /**
     * Null until row 1's holder is created; each new HotSearchViewHolder replaces it.
     */
    private TagAdapter<String> hotTagAdapter;
    /**
     * Null until row 0 is first bound, then reused for every later history holder.
     */
    private TVSearchHistoryAdapter hisAdapter;
    /**
     * Null until row 2's holder is created; each new RecommendViewHolder replaces it.
     */
    private SearchRecAdapter searchRecAdapter;

    public TVSearchAdapter(Context context, TVSearchHistoryAdapter.ItemClickListener itemClickListener, TagFlowLayout.OnTagClickListener onTagClickListener) {
        super();
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.onTagClickListener = onTagClickListener;
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Does nothing before row 0 has been bound, since the history adapter does not exist yet. It
     * loads history itself when it is created.
     */
    public void updateHistory() {
        if (hisAdapter != null) hisAdapter.updateHistory();
    }

    public void setHotSearch(List<String> hotSearch) {
        this.hotSearch.clear();
        this.hotSearch.addAll(hotSearch);
        // Before row 1 has a holder, the data is only stored; the holder's constructor builds its
        // tag adapter over hotSearch later.
        if (hotTagAdapter != null) {
            hotTagAdapter.tagDatas = this.hotSearch;
            // Tells the flow layout that its tags changed, so it redraws from tagDatas.
            hotTagAdapter.onDataChangedListener.onChanged();
        }
        notifyDataSetChanged();
    }

    public void setRecData(List<MySubscribeListParcel> recList) {
        this.recList.clear();
        this.recList.addAll(recList);
        if (searchRecAdapter != null) {
            searchRecAdapter.updateDate(this.recList);
        }
        notifyDataSetChanged();
    }

    /**
     * A position at or past the end of the list gives an empty string instead of an element.
     */
    public String getClickHotKey(int position) {
        if (hotSearch != null && position < hotSearch.size())
            return hotSearch.get(position);
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        // View type equals position, so each of the three rows always gets its own holder type and
        // holders never cross rows.
        return position;
    }

    @Override
    public int getItemCount() {
        // Always three rows whatever the data; empty sections are handled by hiding their headers
        // in onBindViewHolder.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view;
        switch (viewType) {
            case 0:
                view = new HistoryViewHolder(mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false));
                break;
            case 1:
                view = new HotSearchViewHolder(mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_flowlayout, parent, false));
                break;
            case 2:
                view = new RecommendViewHolder(mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false));
                break;
            // Only reached for a view type above 2, which the three fixed positions never produce.
            default:
                view = new RecommendViewHolder(mLayoutInflater.inflate(R.layout.fragment_tvsearch_adapter_layout, parent, false));
                break;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (position) {
            case 0:
                // The history adapter is made on the first bind of row 0 and kept; later binds
                // only refresh it, or attach it to a newly built holder.
                if (hisAdapter == null)
                    hisAdapter = new TVSearchHistoryAdapter(mContext, mItemClickListener);
                // A newly created holder has no adapter yet, so it gets the shared one and the
                // delete listener. A holder that already shows it only needs its data refreshed.
                if (((HistoryViewHolder) holder).rvContent.getAdapter() != hisAdapter) {
                    ((HistoryViewHolder) holder).rvContent.setAdapter(hisAdapter);
                    ((HistoryViewHolder) holder).ibtnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion raises the history event, wipes the stored history, then
                            // rebinds everything. Row 0 then sees an item count of 0 and hides its
                            // header.
                            MainAction.delHistoryEvent();
                            hisAdapter.deleteAllHistory();
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    hisAdapter.notifyDataSetChanged();
                }
                // The header (title and delete button) is hidden when there is no history to show.
                if (hisAdapter.getItemCount() == 0) {
                    ((HistoryViewHolder) holder).llytTop.setVisibility(View.GONE);
                } else {
                    ((HistoryViewHolder) holder).llytTop.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // hotTagAdapter is assigned in HotSearchViewHolder's constructor, and row 1 always gets a
                // HotSearchViewHolder, so it is set by the time this runs.
                if (hotTagAdapter.getCount() == 0) {
                    ((HotSearchViewHolder) holder).llytTop.setVisibility(View.GONE);
                } else {
                    ((HotSearchViewHolder) holder).llytTop.setVisibility(View.VISIBLE);
                }
                ((HotSearchViewHolder) holder).flowLayout.setOnTagClickListener(onTagClickListener);
                break;
            case 2:
                // searchRecAdapter is created in RecommendViewHolder's constructor, so it exists
                // here. The header is hidden only when it reports itself empty.
                if (searchRecAdapter != null && searchRecAdapter.isEmpty()) {
                    ((RecommendViewHolder) holder).llytTop.setVisibility(View.GONE);
                } else {
                    ((RecommendViewHolder) holder).llytTop.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Holds the history section: title, a delete-all button that stays visible, and a two-column
     * grid for the entries.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llytTop;
        private TextView tvTitle;
        private ImageButton ibtnDelete;
        private RecyclerView rvContent;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            llytTop = (LinearLayout) itemView.findViewById(R.id.llyt_top);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle.setText("历史搜索");
            rvContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
            rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
            ibtnDelete = (ImageButton) itemView.findViewById(R.id.ibtn_delete);
            ibtnDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the hot-search section. Building one also creates a new hotTagAdapter over hotSearch
     * and installs it in the flow layout.
     */
    public class HotSearchViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llytTop;
        private TextView tvTitle;
        private TagFlowLayout flowLayout;

        public HotSearchViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText("热门搜索");
            flowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
            llytTop = (LinearLayout) view.findViewById(R.id.llyt_top);
            // Raw TagAdapter; each tag is a TextView inflated without a parent and filled with the
            // search term.
            hotTagAdapter = new TagAdapter(hotSearch) {
                @Override
                public View getView(FlowLayout parent, Object o) {
                    String title = (String) o;
                    TextView textView = (TextView) mLayoutInflater.inflate(R.layout.item_listview_tv_search_hot, null, false);
                    textView.setText(title);
                    return textView;
                }
            };
            flowLayout.setAdapter(hotTagAdapter);
        }
    }

    /**
     * Uses the same layout as history but hides the delete button. Each new holder creates a fresh
     * SearchRecAdapter, stores it in the field, and seeds it with the current recList.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llytTop;
        private TextView tvTitle;
        private ImageButton ibtnDelete;
        private RecyclerView rvContent;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            llytTop = (LinearLayout) itemView.findViewById(R.id.llyt_top);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTitle.setText(mContext.getString(R.string.search_recommend_default));
            rvContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
            rvContent.setLayoutManager(new GridLayoutManager(mContext, 2));
            ibtnDelete = (ImageButton) itemView.findViewById(R.id.ibtn_delete);
            ibtnDelete.setVisibility(View.GONE);
            searchRecAdapter = new SearchRecAdapter(mContext);
            searchRecAdapter.updateDate(recList);
            rvContent.setAdapter(searchRecAdapter);
        }
    }
}
