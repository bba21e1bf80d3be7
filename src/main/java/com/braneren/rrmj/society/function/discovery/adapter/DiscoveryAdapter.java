/*
 * Shows the discovery feed as three row kinds: a top grid, article rows and ad rows. The
 * constructor registers one ItemViewModel per kind. Each model claims an item by comparing
 * AdapterItem.type with its constant and then supplies the layout and holder for it. Article rows
 * are refilled on every bind. Ad rows rebuild their content only when the parcel asks for it, and
 * then clear that request.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.common.manager.AdListManager;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADEmarSspView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdClickListener;
import com.braneren.rrmj.society.common.ui.widget.old.view.ADOwnView;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewGoogle;
import com.braneren.rrmj.society.common.ui.widget.old.view.AdViewTencentNative;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.discovery.bean.AuthorBean;
import com.braneren.rrmj.society.function.discovery.bean.DiscoveryItemBean;

public class DiscoveryAdapter extends MultipleRecyclerViewAdapter<AdapterItem> {

    /**
     * Values of AdapterItem.type; each is tested by exactly one view model's matches.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_AD = 3;

    public DiscoveryAdapter(Context context) {
        super(context);
        addViewModel(new TopViewModel());
        addViewModel(new ListViewModel());
        addViewModel(new AdViewModel());
    }

    public final class TopViewModel extends ItemViewModel<AdapterItem<Object>> {

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_top;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopViewHolder(context, itemView);
        }

        @Override
        public boolean matches(AdapterItem item) {
            return item.type == TYPE_TOP;
        }
    }

    /**
     * The inner grid and its adapter are built once per holder in the constructor, and bindData
     * does nothing, so a bind does not change the grid's content.
     */
    public class TopViewHolder extends BaseViewHolder<AdapterItem<Object>> {

        @BindView(R.id.rv_discovery_top)
        RecyclerView rv_discovery_top;

        private DiscoveryTopItemAdapter mDiscoveryTopItemAdapter;

        public TopViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mDiscoveryTopItemAdapter = new DiscoveryTopItemAdapter(DiscoveryAdapter.this.mContext);
            // Clicks inside the grid go to the listener held in mInnerAdapterViewClickListener.
            mDiscoveryTopItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            // Four grid cells per row.
            rv_discovery_top.setLayoutManager(new GridLayoutManager(DiscoveryAdapter.this.mContext, 4));
            rv_discovery_top.setAdapter(mDiscoveryTopItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<Object> data, int position) {

        }
    }

    public final class ListViewModel extends ItemViewModel<AdapterItem<DiscoveryItemBean>> {

        @Override
        public int getLayoutId() {
            return R.layout.item_discovery_list_one_image;
        }

        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new ListViewHolder(context, itemView);
        }

        @Override
        public boolean matches(AdapterItem item) {
            return item.type == TYPE_LIST;
        }
    }

    public class ListViewHolder extends BaseViewHolder<AdapterItem<DiscoveryItemBean>> {

        @BindView(R.id.tv_discovery_title)
        TextView tv_discovery_title;
        @BindView(R.id.tv_discovery_author)
        TextView tv_discovery_author;
        @BindView(R.id.tv_discovery_date)
        TextView tv_discovery_date;
        @BindView(R.id.tv_discovery_watch)
        TextView tv_discovery_watch;
        @BindView(R.id.sdv_discovery_one)
        SimpleDraweeView sdv_discovery_one;

        public ListViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(AdapterItem<DiscoveryItemBean> data, int position) {
            DiscoveryItemBean discoveryItemBean = data.data;
            AuthorBean author = discoveryItemBean.getAuthor();
            // When there is no author, the author text keeps whatever it showed before.
            if (author != null) {
                tv_discovery_author.setText(StringUtils.safeText(author.getNickName()));
            }
            tv_discovery_title.setText(discoveryItemBean.getTitle());
            tv_discovery_date.setText(discoveryItemBean.getPublishTime());
            // The view count goes through StringUtils.formatCount, whereas
            // DiscoveryListItemAdapter prints the raw number.
            tv_discovery_watch.setText(StringUtils.formatCount(discoveryItemBean.getViews()));
            // Only the first image is loaded, so the item's image list must hold at least one
            // entry or get(0) throws.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(DiscoveryAdapter.this.mContext, discoveryItemBean.getImageList().get(0),
                    sdv_discovery_one, 120, 67);
        }
    }

    private final class AdViewModel extends ItemViewModel<AdapterItem<ADListControlParcel>> {
        @Override
        public BaseViewHolder createViewHolder(Context context, View itemView) {
            return new AdViewHolder(context, itemView);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_ad_common;
        }

        @Override
        public boolean matches(AdapterItem item) {
            return item.type == TYPE_AD;
        }
    }

    /**
     * Rebuilds the ad only when the row's root is a LinearLayout and the parcel asks for a
     * refresh. In that case it clears the old children, builds a view for the parcel's SDK type
     * and clears the refresh flag. An empty or unknown type removes the old ad, adds nothing and
     * still clears the flag, which leaves the row empty.
     */
    public class AdViewHolder extends BaseViewHolder<AdapterItem<ADListControlParcel>> {

        public AdViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        public void bindData(AdapterItem<ADListControlParcel> data, int position) {
            ADListControlParcel controlParcel = data.data;
            View itemView =getConvertView();
            LinearLayout linearLayout;
            if (itemView instanceof LinearLayout) {
                linearLayout = (LinearLayout) itemView;
                if (controlParcel.getIsNeedRefresh()) {
                    linearLayout.removeAllViews();
                    AdListManager.getInstance();
                    // Build the ad view for the SDK named by the parcel
                    LinearLayout adView = null;
                    Context context = DiscoveryAdapter.this.mContext;
                    String sdkType = controlParcel.getSdktype();
                    if (!StringUtils.isEmpty(sdkType)) {
                        switch (sdkType) {
                            case "RRMJ": {
                                ADOwnView ownView = new ADOwnView(context);
                                ownView.controlParcel = controlParcel;
                                adView = ownView.bindAd();
                                break;
                            }
                            case "GDT": {
                                AdViewTencentNative tencentView = new AdViewTencentNative(context);
                                tencentView.appId = "YOUR_GDT_APP_ID";
                                // The parcel's target URL is used as the placement id for this
                                // SDK.
                                tencentView.posId = controlParcel.getTargetUrl();
                                adView = tencentView.loadAd();
                                break;
                            }
                            case "ADMOB": {
                                AdViewGoogle googleView = new AdViewGoogle(context);
                                googleView.fixedBanner = true;
                                // Here the target URL serves as the AdMob ad unit id.
                                googleView.adUnitId = controlParcel.getTargetUrl();
                                adView = googleView.loadAd();
                                break;
                            }
                            case "EAD": {
                                ADEmarSspView emarView = new ADEmarSspView(context);
                                emarView.controlParcel = controlParcel;
                                // The layout is inflated with no parent so that the addView call
                                // below sets its size.
                                emarView.container = LayoutInflater.from(emarView.getContext())
                                        .inflate(R.layout.layout_advertisement_common, null);
                                // match_parent width, wrap_content height
                                emarView.addView(emarView.container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                emarView.imageView = (SimpleDraweeView) emarView.container.findViewById(R.id.iv_ad);
                                emarView.titleView = (TextView) emarView.container.findViewById(R.id.tv_title_ad);
                                emarView.descriptionView = (TextView) emarView.container.findViewById(R.id.tv_des_ad);
                                emarView.adTagView = (TextView) emarView.container.findViewById(R.id.tv_logo);
                                // Without an activity the view is still added, but no native ad is
                                // loaded and no click listener is set.
                                if (emarView.activity != null) {
                                    emarView.nativeAd = new SdkNativeAd(emarView.activity, emarView.controlParcel.getTargetUrl());
                                    emarView.nativeAd.loadAd(emarView);
                                    emarView.container.setOnClickListener(new AdClickListener(emarView));
                                }
                                adView = emarView;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    if (adView != null) {
                        linearLayout.addView(adView);
                    }
                    // Once the flag is cleared, later binds of the same parcel keep the current ad
                    // view instead of loading a new one.
                    controlParcel.setIsNeedRefresh(false);
                }
            }
        }
    }

}
