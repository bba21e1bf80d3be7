/*
 * Drives the My Subscribe list as one RecyclerView adapter with three row kinds: a horizontal
 * strip of followed users, single video rows, and a recommended-user card with its own horizontal
 * video strip. Each ItemViewModel claims an AdapterItem by its type field and supplies the layout
 * and holder for it, and each holder reads item.data in the shape its type carries. The two
 * holders with nested lists build their inner adapter once in the constructor and pass inner
 * clicks up through the outer adapter's mInnerAdapterViewClickListener. Every bindData registers
 * its own clickable views with the current position and item through setClickListener.
 */
package com.braneren.rrmj.society.function.subscribe.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.RecyclerViewDivider;
import com.braneren.rrmj.society.common.utils.ListUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.subscribe.main.bean.MySubscribeUpVideoInfo;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpVideoListBean;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeVideoItemBean;

import java.util.List;

/**
 * 我的订阅-RecyclerView的Adapter
 *
 */
public class MySubscribeAdapter extends MultipleRecyclerViewAdapter<AdapterItem> {

    /**
     * Values of AdapterItem.type; they are distinct, so any item matches at most one of the three
     * view models, and an item with another value matches none.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_RECOMMEND = 2;
    public static final int TYPE_LIST = 3;

    public MySubscribeAdapter(Context context) {
        super(context);
        // Registers one model per row kind; matches casts each item to AdapterItem, so anything
        // else put in this adapter's data throws ClassCastException.
        addViewModel(new TopViewModel());
        addViewModel(new ListViewModel());
        addViewModel(new RecommendViewModel());
    }

    public final class TopViewModel extends ItemViewModel {
        @Override
        public final boolean matches(Object item) {
            // A TYPE_TOP item is expected to carry a List<SubscribeUpItemBean> in data, as
            // TopViewHolder reads it.
            return ((AdapterItem) item).type == TYPE_TOP;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_my_subscribe_top;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopViewHolder(context, itemView);
        }
    }

    public class TopViewHolder extends BaseViewHolder<AdapterItem<List<SubscribeUpItemBean>>> {

        @BindView(R.id.rv_top)
        RecyclerView rv_top;
        @BindView(R.id.iv_right_top)
        ImageView iv_right_top;

        private MySubscribeTopItemAdapter mMySubscribeTopAdapter;

        public TopViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            // The inner adapter and horizontal layout manager are created once per holder, so a
            // recycled holder only swaps the inner data in bindData instead of rebuilding the
            // nested list.
            mMySubscribeTopAdapter = new MySubscribeTopItemAdapter(MySubscribeAdapter.this.mContext);
            // Forwards clicks from the strip's items to this adapter's
            // mInnerAdapterViewClickListener rather than handling them here.
            mMySubscribeTopAdapter.setOnViewClickListener(MySubscribeAdapter.this.mInnerAdapterViewClickListener);
            rv_top.setLayoutManager(new LinearLayoutManager(MySubscribeAdapter.this.mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_top.setAdapter(mMySubscribeTopAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<SubscribeUpItemBean>> item, int position) {
            List<SubscribeUpItemBean> datas = item.data;
            mMySubscribeTopAdapter.setData(datas);
            // Registered again on every bind so the click reports the row's current position and
            // item, not those from the holder's last use.
            MySubscribeAdapter.this.setClickListener(iv_right_top, this, position, item);
        }
    }

    public final class ListViewModel extends ItemViewModel {
        @Override
        public final boolean matches(Object item) {
            // A TYPE_LIST item carries a MySubscribeUpVideoInfo, which pairs an uploader-list bean
            // with a video bean.
            return ((AdapterItem) item).type == TYPE_LIST;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_my_subscribe_list;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new ListViewHolder(context, itemView);
        }
    }

    public class ListViewHolder extends BaseViewHolder<AdapterItem<MySubscribeUpVideoInfo>> {
        @BindView(R.id.sdv_head_list)
        SimpleDraweeView sdv_head_list;
        @BindView(R.id.sdv_video_list)
        SimpleDraweeView sdv_video_list;
        @BindView(R.id.tv_author_list)
        TextView tv_author_list;
        @BindView(R.id.tv_play_count_list)
        TextView tv_play_count_list;
        @BindView(R.id.tv_title_list)
        TextView tv_title_list;
        @BindView(R.id.iv_more_list)
        ImageView iv_more_list;
        @BindView(R.id.tv_duration_list)
        TextView tv_duration_list;

        public ListViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(AdapterItem<MySubscribeUpVideoInfo> item, int position) {
            MySubscribeUpVideoInfo mySubscribeUpVideoInfo = item.data;
            // The author name and head image come from the list bean; title, play count, duration
            // and cover come from the video bean.
            SubscribeUpVideoListBean subscribeListBean = mySubscribeUpVideoInfo.getSubscribeUpVideoListBean();
            SubscribeVideoItemBean subscribeTentotopItemBean = mySubscribeUpVideoInfo.getSubscribeVideoItemBean();
            tv_title_list.setText(subscribeTentotopItemBean.getTitle());
            tv_author_list.setText(subscribeListBean.getName());
            // Formats the count with StringUtils.formatCount and inserts it into the
            // R.string.play_count text.
            tv_play_count_list.setText(MySubscribeAdapter.this.mContext.getString(R.string.play_count, StringUtils.formatCount(subscribeTentotopItemBean.getPlayCount())));
            // Visibility is set in both branches so a recycled row whose earlier video had a
            // duration does not keep showing the label when the new one has none.
            if (StringUtils.isEmpty(subscribeTentotopItemBean.getDuration())){
                tv_duration_list.setVisibility(View.GONE);
            } else {
                tv_duration_list.setVisibility(View.VISIBLE);
            }
            tv_duration_list.setText(subscribeTentotopItemBean.getDuration());
            ImageLoadUtils2.showPictureWithAvatar(MySubscribeAdapter.this.mContext, subscribeListBean.getHeadImg(),sdv_head_list, 38, 38);
            ImageLoadUtils2.showPictureNoOperation(MySubscribeAdapter.this.mContext, subscribeTentotopItemBean.getCover(), sdv_video_list);
            // All six views report the same position and item; only the clicked view differs
            // between them.
            MySubscribeAdapter.this.setClickListener(iv_more_list, this, position, item);
            MySubscribeAdapter.this.setClickListener(sdv_head_list, this, position, item);
            MySubscribeAdapter.this.setClickListener(tv_author_list, this, position, item);
            MySubscribeAdapter.this.setClickListener(tv_title_list, this, position, item);
            MySubscribeAdapter.this.setClickListener(tv_play_count_list, this, position, item);
            MySubscribeAdapter.this.setClickListener(sdv_video_list, this, position, item);
        }
    }

    public final class RecommendViewModel extends ItemViewModel {
        @Override
        public final boolean matches(Object item) {
            // A TYPE_RECOMMEND item carries a List<SubscribeUpVideoListBean>, of which the holder
            // shows only the first entry.
            return ((AdapterItem) item).type == TYPE_RECOMMEND;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_my_subscribe_recommend;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new RecommendViewHolder(context, itemView);
        }
    }

    public class RecommendViewHolder extends BaseViewHolder<AdapterItem<List<SubscribeUpVideoListBean>>> {
        @BindView(R.id.sdv_head_recommend)
        SimpleDraweeView sdv_head_recommend;
        @BindView(R.id.tv_author_recommend)
        TextView tv_author_recommend;
        @BindView(R.id.tv_des_recommend)
        TextView tv_des_recommend;
        @BindView(R.id.iv_subscribe_recommend)
        ImageView iv_subscribe_recommend;
        @BindView(R.id.rv_recommend)
        RecyclerView rv_recommend;
        @BindView(R.id.iv_v)
        ImageView iv_v;

        private RecommendSubscribeItemAdapter mRecommendSubscribeItemAdapter;

        public RecommendViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mRecommendSubscribeItemAdapter = new RecommendSubscribeItemAdapter(MySubscribeAdapter.this.mContext);
            mRecommendSubscribeItemAdapter.setOnViewClickListener(MySubscribeAdapter.this.mInnerAdapterViewClickListener);
            // The divider is added in the constructor rather than in bindData, because each
            // addItemDecoration call stacks another decoration on the same list.
            rv_recommend.addItemDecoration(new RecyclerViewDivider(MySubscribeAdapter.this.mContext, 1, 8, -1));
            rv_recommend.setLayoutManager(new LinearLayoutManager(MySubscribeAdapter.this.mContext, LinearLayoutManager.HORIZONTAL, false));
            rv_recommend.setAdapter(mRecommendSubscribeItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<SubscribeUpVideoListBean>> item, int position) {
            List<SubscribeUpVideoListBean> subscribeUpVideoListBean = item.data;
            // When ListUtils.isEmpty reports the list empty, nothing below runs, so the card keeps
            // whatever the holder showed at its previous bind and no subscribe click is
            // registered.
            if (!ListUtils.isEmpty(subscribeUpVideoListBean)) {
                SubscribeUpVideoListBean firstUp = subscribeUpVideoListBean.get(0);
                Tools.userAddV(iv_v, firstUp.getRoleInfo());
                tv_author_recommend.setText(firstUp.getName());
                // Resets the subscribe icon to unselected on each bind, so a selected state left
                // on a recycled card does not carry over.
                iv_subscribe_recommend.setSelected(false);
                ImageLoadUtils2.showPictureWithAvatar(MySubscribeAdapter.this.mContext, firstUp.getHeadImg(),sdv_head_recommend, 38, 38);
                MySubscribeAdapter.this.setClickListener(iv_subscribe_recommend, this, position, item);
                // Only the first user's video list reaches the nested strip; for a list such as
                // [A, B], B's name, avatar and videos are never shown.
                mRecommendSubscribeItemAdapter.setData(firstUp.getVideoList());
            }
        }
    }


}
