/*
 * Lists past search terms kept by VideoSearchHistory as one comma-joined string. getHistory splits
 * that string into the displayed list in reverse stored order, dropping empty pieces and a leading
 * placeholder entry. The constructor loads the list once, and updateHistory reloads it and
 * refreshes. Tapping a term passes it to ItemClickListener and raises a search-history event.
 * deleteAllHistory clears both the store and the list; deleteHistory rewrites only the stored
 * string, so the display changes on the next reload.
 */
package com.braneren.rrmj.society.function.old.adapter.tv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.VideoSearchHistory;
import com.braneren.rrmj.society.function.main.event.MainAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TVSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ItemClickListener mItemClickListener;
    private LayoutInflater mLayoutInflater;
    private List<String> data = new ArrayList<>();

    public TVSearchHistoryAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mLayoutInflater = LayoutInflater.from(context);
        getHistory();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_listview_tv_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder entry is never shown as a term; its row is collapsed instead.
        if (!data.get(position).equals("暂时没有搜索记录") && data.size() != 0) {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).textView.setText(data.get(position));
            ((ContentViewHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The term is read from data when the tap happens, at the position captured
                    // during this bind.
                    mItemClickListener.onItemClick(data.get(position));
                    MainAction.searchHistoryEvent(data.get(position));
                }
            });
            ((ContentViewHolder) holder).imagebutton_clear.setVisibility(View.GONE);
        }else{
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Example: stored "placeholder,a,,b" splits to four pieces. The leading placeholder is removed
     * because more than one piece exists, leaving a, "", b. The loop reads them backwards and
     * skips the empty one, so data becomes b, a.
     */
    public void getHistory() {
        if (data != null) {
            data.clear();
        }
        String history = VideoSearchHistory.getInstance().getHistory();
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>(Arrays.asList(history.split(",")));
            int size = list.size();
            //去掉“暂时没有搜索记录”项
            if (size > 1 && list.get(0).equals("暂时没有搜索记录")) {
                list.remove(0);
                size--;
            }
            for (int i = size - 1; i >= 0; i--) {
                if (!list.get(i).isEmpty())
                    data.add(list.get(i));
            }
        }
    }

    public void updateHistory() {
        getHistory();
        notifyDataSetChanged();
    }

    /**
     * Writes an empty string to the store, then empties the shown list so the grid clears at once.
     */
    public void deleteAllHistory() {
        VideoSearchHistory.getInstance().setHistory("");
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes every stored piece equal to tag, stepping i back after each removal to recheck the
     * element that shifted into its slot. The rest is rejoined with a trailing comma, so "a,b,a"
     * minus "a" becomes "b,". getHistory later skips the empty piece after that last comma.
     */
    public void deleteHistory(String tag) {
        String searchHistory = VideoSearchHistory.getInstance().getHistory();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(searchHistory)) {
            List<String> list = new ArrayList<>(Arrays.asList(searchHistory.split(",")));
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(tag)) {
                        list.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i).toString() + ",");
                }
                VideoSearchHistory.getInstance().setHistory(builder.toString());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(String name);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageButton imagebutton_clear;
        private LinearLayout linear_layout;

        public ContentViewHolder(View itemView) {
            super(itemView);
            linear_layout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
            textView = (TextView) itemView.findViewById(R.id.tv_item_search_history);
            imagebutton_clear = (ImageButton) itemView.findViewById(R.id.imagebutton_clear);
        }
    }
}
