/*
 * Adapter for the subscribed-groups list, where each row shows a SubscribeUpItemBean's name,
 * intro, avatar and verification badge next to a subscribe button. The button's selected state is
 * kept per bean in an identity map. A row saves its current bean's state when it detaches or is
 * rebound and reads the state back on bind, so changes made by the presenter survive scrolling.
 */
package com.braneren.rrmj.society.function.subscribe.manager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.subscribe.main.bean.SubscribeUpItemBean;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * 管理界面：已经订阅的字幕组
 */
public class SubscribeManagerAdapter extends CommonRecyclerViewAdapter<Object> {

    // Subscribe state last shown for each bean, kept while its row is off screen.
    private final Map<SubscribeUpItemBean, Boolean> mSubscribed = new IdentityHashMap<>();

    public SubscribeManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_subscribe_manager;
    }

    @Override
    public BaseViewHolder getViewHolder(Context mContext, View view) {
        return new ItemViewHolder(mContext, view);
    }


    public class ItemViewHolder extends BaseViewHolder<SubscribeUpItemBean> {
        @BindView(R.id.sdv_head)
        SimpleDraweeView sdv_head;

        @BindView(R.id.tv_author)
        TextView tv_author;

        @BindView(R.id.tv_des)
        TextView tv_des;

        @BindView(R.id.iv_subscribe)
        ImageView iv_subscribe;

        @BindView(R.id.iv_v)
        ImageView iv_v;

        public ItemViewHolder(Context mContext, View view) {
            super(mContext, view);
            ButterKnife.bind(this, view);
            // Rows detach as they scroll off screen, and saving at that moment catches any state
            // the presenter changed while the row was visible.
            iv_subscribe.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    rememberState();
                }
            });
        }

        /**
         * The tag names the bean the button is currently showing, so the saved flag goes to that
         * bean and not to the one about to be bound. Before the first bind the tag is unset and
         * nothing is saved.
         */
        private void rememberState() {
            Object shown = iv_subscribe.getTag(R.id.iv_subscribe);
            if (shown instanceof SubscribeUpItemBean) {
                mSubscribed.put((SubscribeUpItemBean) shown, iv_subscribe.isSelected());
            }
        }

        @Override
        public void bindData(SubscribeUpItemBean data, int position) {

            tv_author.setText(data.getName());
            tv_des.setText(data.getIntro());
            ImageLoadUtils2.showPictureWithAvatar(SubscribeManagerAdapter.this.mContext, data.getHeadImg(), sdv_head, 38, 38);
            Tools.userAddV(iv_v, data.getRoleInfo());
            // Every row here starts as a current subscription; a reused row gets back its last shown state.
            // The presenter treats selected as subscribed.
            rememberState();
            // Example: after bean A is unsubscribed, A→false is stored, so rebinding A gives false
            // and an unselected button. A bean never seen before gives null and is shown selected.
            // Keys are compared by identity, so a fresh bean object from a new page load starts
            // selected again.
            Boolean subscribed = mSubscribed.get(data);
            iv_subscribe.setSelected(subscribed == null || subscribed);
            // Tagging after reading the map makes the next save record this bean.
            iv_subscribe.setTag(R.id.iv_subscribe, data);

            // Passes the bean along with the click so the presenter can check its type and read
            // its id.
            SubscribeManagerAdapter.this.setClickListener(iv_subscribe, this, position, data);

        }
    }

}
