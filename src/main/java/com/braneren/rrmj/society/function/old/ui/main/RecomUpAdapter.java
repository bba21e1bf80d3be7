/*
 * Shows recommended uploaders in a single-type list, with each row rendered by a
 * `RecomUpViewHolder` that receives the adapter's subscribe callback. When a row reports a
 * subscribe or unsubscribe, the callback finds the item by id, sets its focused flag, calls
 * SubscribeUpUtil and refreshes the whole list.
 */
package com.braneren.rrmj.society.function.old.ui.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.common.bean.RecommendUp;
import com.braneren.rrmj.society.common.utils.old.SubscribeUpUtil;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.ItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.RecyclerLayoutManager;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 推荐 up
 * @param <E>
 */
public class RecomUpAdapter<E> extends BaseRecyclerViewAdapter {

    private String TAG = RecomUpAdapter.class.getSimpleName();
    public static final int TYPE_1 = 1;
    /**
     * Every item whose id matches is updated, not just the first, and each match makes its own
     * SubscribeUpUtil call and full refresh, so duplicate ids repeat both.
     */
    private SubscribeCallback subscribeUperCallback=new SubscribeCallback() {
        @Override
        public void onSubscribe(long id) {
            List<RecommendUp> list=getData();
            for (int i=0;i<list.size();i++){
                 if(list .get(i).getId()==id){
                     ((RecommendUp) getData().get(i)).setFocused(true);
                     SubscribeUpUtil.subscribeUper(id);
                     notifyDataSetChanged();
                 }
            }

        }

        @Override
        public void onUnsubscribe(long id) {
            List<RecommendUp> list=getData();
            for (int i=0;i<list.size();i++){
                if(list.get(i).getId()==id){
                    ((RecommendUp) getData().get(i)).setFocused(false);
                    SubscribeUpUtil.unSunscribeUper(id);
                    notifyDataSetChanged();
                }
            }
        }
    };

    public interface SubscribeCallback {
        void onSubscribe(long uid);

        void onUnsubscribe(long uid);
    }

    public RecomUpAdapter(Context context, List<E> data, FooterView footerView, RecyclerLayoutManager layoutManager) {
        super(context, data, null, footerView, layoutManager);
    }



    @Override
    public int getItemCountExcludeExtraView() {
        // Counts every data item, with no cap.
        return this.getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Every position shares one view type, so each row is built by the same holder class.
        return TYPE_1;
    }

    @Override
    public ItemRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new RecomUpViewHolder(context, parent, this, subscribeUperCallback);
    }
}
