/*
 * Shows saved search terms from the DynamicSearchHistory singleton, which keeps them as one
 * comma-joined string. getHistory splits that string, drops a leading placeholder entry when other
 * entries exist, skips empty pieces and reverses the order, so the last stored term is shown
 * first. Tapping a term passes it to the caller's listener. The clear button removes the term from
 * storage through deleteHistory, then from the in-memory list, and redraws.
 */
package com.braneren.rrmj.society.function.old.adapter.dynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.DynamicSearchHistory;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mItemClickListener;

    /**
     * In-memory copy in display order, rebuilt from storage by getHistory.
     */
    private List<String> data = new ArrayList<>();

    private Context mContext;

    public DynamicSearchHistoryAdapter(Context context, OnItemClickListener itemClickListener) {
        this.mContext = context;
        mItemClickListener = itemClickListener;
        mLayoutInflater = LayoutInflater.from(mContext);
        // History is loaded in the constructor so the first layout already has rows.
        getHistory();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.item_listview_tv_search_history, parent, false);
        return new ContentViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder entry keeps its slot but hides the whole row.
        if (data.get(position).equals("暂时没有搜索记录") || data.size() == 0) {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.GONE);
        } else {
            ((ContentViewHolder) holder).linear_layout.setVisibility(View.VISIBLE);
            ((ContentViewHolder) holder).textView.setText(data.get(position));
            // Terms shorter than two characters get their listeners cleared so recycled handlers
            // do not fire, and a toast is shown instead.
            if (data.get(position).length() >= 2) {
                ((ContentViewHolder) holder).textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The term text, not its position, is what the caller receives.
                        mItemClickListener.onItemClick(data.get(position));
                    }
                });
                ((ContentViewHolder) holder).imagebutton_clear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storage is rewritten first, matching by text; the local list is then
                        // trimmed by position, and a full refresh rebinds every row.
                        deleteHistory(data.get(position));
                        data.remove(position);
                        notifyDataSetChanged();
                    }
                });
            } else {
                ((ContentViewHolder) holder).textView.setOnClickListener(null);
                ((ContentViewHolder) holder).imagebutton_clear.setOnClickListener(null);
                ToastUtils.show(mContext, "请重新输入2个文字及以上搜索条件", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Example: stored "a1,,b2," splits to ["a1","","b2"], since split drops trailing empty
     * strings. Reading backwards and skipping "" gives data ["b2","a1"].
     */
    public void getHistory() {
        if (data != null) {
            data.clear();
        }
        String history = DynamicSearchHistory.getInstance().getHistory();  //获取保存的搜索记录
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<String>(Arrays.asList(history.split(",")));
            int size = list.size();
            // The placeholder is dropped only when it comes first and other entries follow; stored
            // alone, it stays in the list and is hidden at bind.
            if (size > 1 && list.get(0).equals("暂时没有搜索记录")) {
                list.remove(0);
                size--;
            }
            for (int i = size - 1; i >= 0; i--) {
                if (!list.get(i).isEmpty()) {
                    data.add(list.get(i));
                }
            }
        }
    }

    /**
     * Public reload for callers after history is saved elsewhere: reread storage, then redraw.
     */
    public void updateHistory() {
        getHistory();
        notifyDataSetChanged();
    }

    /**
     * Removes every entry equal to the given string. The i-- re-checks the index after the
     * following items shift left.
     */
    public void deleteHistory(String string) {
        String history = DynamicSearchHistory.getInstance().getHistory();  //获取保存的搜索记录
        if (!TextUtils.isEmpty(history)) {
            List<String> list = new ArrayList<>(Arrays.asList(history.split(",")));
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(string)) {
                        list.remove(i);
                        i--;
                    }
                }
                // The list is rewritten with a comma after each entry, e.g. ["x","y"] becomes
                // "x,y,". If nothing is left, "" is stored, which getHistory then treats as no
                // history.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i).toString() + ",");
                }
                DynamicSearchHistory.getInstance().setHistory(sb.toString());
            }
        }
    }

    /**
     * Callback that receives the tapped search term.
     */
    public static interface OnItemClickListener {
        void onItemClick(String content);
    }

    /**
     * Holds the row container, text and clear button, looked up once per inflated view.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private LinearLayout linear_layout;
        private ImageButton imagebutton_clear;

        public ContentViewHolder(View view) {
            super(view);
            linear_layout = (LinearLayout) view.findViewById(R.id.linear_layout);
            textView = (TextView) view.findViewById(R.id.tv_item_search_history);
            imagebutton_clear = (ImageButton) view.findViewById(R.id.imagebutton_clear);
        }
    }
}
