/*
 * Drives a multi-type RecyclerView feed of recommended items: each AdapterItem carries an integer
 * type, one of six registered view models claims it by that type and supplies the layout, and the
 * holder it creates fills the views in bindData. Server strings map to those integers through
 * getItemType. Top, video and simple-album holders share showUiData and route clicks to
 * mOnViewClickListener; detail-album rows nest an AlbumsItemAdapter whose clicks are forwarded
 * through mInnerOnViewClickListener. Ad rows cache loaded native ad data per position in a
 * SparseArray, which a RefreshEmaAdEvent from EventBus clears.
 */
package com.braneren.rrmj.society.function.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranero.sspsdk.ads.SdkNativeAd;
import com.dranero.sspsdk.bean.AdNativeInfoBean;
import com.dranero.sspsdk.callback.AdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TopImageParcel;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.ItemViewModel;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.function.main.bean.IVideoBean;
import com.braneren.rrmj.society.function.main.bean.RecommendVideoBean;
import com.braneren.rrmj.society.function.main.event.RefreshEmaAdEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RecommendChannelAdapter extends MultipleRecyclerViewAdapter<AdapterItem<RecommendVideoBean>> {
    /**
     * Integer view types stored in AdapterItem.type and tested by each view model's matches; an
     * item whose type matches none of them is claimed by no model here.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SIMPLE_ALBUMS = 3;
    public static final int TYPE_DETAIL_ALBUMS = 4;
    public static final int TYPE_AD = 5;
    public static final int TYPE_NOTICE = 6;
    /**
     * String forms of the types; changing one of these does not change getItemType or the objType
     * checks, which compare against their own string literals.
     */
    public static final String TYPE_TOP_STRING = "TOP";
    public static final String TYPE_VIDEO_STRING = "VIDEO";
    public static final String TYPE_SIMPLE_ALBUMS_STRING = "SIMPLE_ALBUM";
    public static final String TYPE_DETAIL_ALBUMS_STRING = "DETAIL_ALBUM";
    public static final String TYPE_AD_STRING = "AD";
    public static final String TYPE_NOTICE_STRING = "NOTICE";
    /**
     * Forwards clicks from the nested album list to the outer listener, checking it for null on
     * each click so a click before a listener is set does nothing.
     */
    private OnViewClickListener mInnerOnViewClickListener = new OnViewClickListener() {
        @Override
        public final void onItemClick(View view, BaseViewHolder holder, int position, Object item) {
            if (mOnViewClickListener != null) {
                mOnViewClickListener.onItemClick(view, holder, position, item);
            }
        }
    };

    /**
     * Registers the six view models once, then subscribes to EventBus so onEventMainThread
     * receives ad refresh events; activity is kept for the ad SDK in ADViewHolder.
     */
    public RecommendChannelAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        addViewModel(new TopVideoViewModel());
        addViewModel(new RecommendVideoViewModel());
        addViewModel(new SimpleAlbumsViewModel());
        addViewModel(new DetailAlbumsViewModel());
        addViewModel(new ADViewModel());
        addViewModel(new NoticeViewModel());
        EventBus.getDefault().register(this);
    }

    /**
     * Each call replaces any earlier listener on view, so rebinding a recycled holder updates the
     * captured holder, position and item.
     */
    private void setViewOnClickListener(View view, final BaseViewHolder holder, final int position, final Object item) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                            mOnViewClickListener.onItemClick(v, holder, position, item);
            }
        });
    }

    /**
     * Fills a video-style row. Simple albums show their video count in the duration slot and a
     * fixed official uploader name and logo; any other type shows the duration and avatar, plus
     * the nickname or a default name when the nickname is empty. The cast requires album items to
     * be RecommendVideoBean.
     */
    private void showUiData(SimpleDraweeView coverImage, TextView timeText, TextView titleText, SimpleDraweeView upperImage, TextView upperNameText, TextView playCountText, ImageView imageFlag, ImageView imageBtnMore, IVideoBean videoBean, int position, ImageView ivTopSigla) {
        ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mContext, videoBean.getCover(), coverImage, 328, 184);
        // getObjType must not be null here, since equals is called on it.
        if (videoBean.getObjType().equals("SIMPLE_ALBUM")) {
            timeText.setText(((RecommendVideoBean) videoBean).getVideoCount() + mContext.getString(R.string.feed_album_video_count));
            upperNameText.setText(mContext.getString(R.string.official_recommend));
            upperImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_system_logo));
        } else {
            timeText.setText(videoBean.getDuration());
            ImageLoadUtils2.showPictureWithAvatar(mContext, videoBean.getHeadImgUrl(), upperImage, 15, 15);
            if (TextUtils.isEmpty(videoBean.getNickName())) {
                upperNameText.setText(mContext.getString(R.string.favorite_video_uper_default));
            } else {
                upperNameText.setText(videoBean.getNickName());
            }
        }

        titleText.setText(videoBean.getTitle());
        // Made visible after either branch, so the avatar view shows whichever branch ran.
        upperImage.setVisibility(View.VISIBLE);
        // An empty or null count shows the play_count string with "0"; otherwise the count must
        // parse as a double, e.g. "12345" goes through FileSizeUtils.formatNumber before the
        // literal suffix is appended.
        if (TextUtils.isEmpty(videoBean.getViewCount())) {
            playCountText.setText(mContext.getString(R.string.play_count, "0"));
        } else {
            playCountText.setText(FileSizeUtils.formatNumber(Double.valueOf(videoBean.getViewCount())) + "次播放");
        }
        // The flag and the top marker are set last; they depend on objType and on the adapter's
        // data at position respectively.
        setImageFlag(imageFlag, videoBean);
        setTopSiglaVisiable(ivTopSigla, position);
    }

    /**
     * Maps objType to a small code first, then acts on it: VIDEO hides the flag, SIMPLE_ALBUM
     * shows the album icon, and any other type keeps the flag visible with whatever image it
     * already had.
     */
    private void setImageFlag(ImageView flagView, IVideoBean videoBean) {
        flagView.setVisibility(View.VISIBLE);
        String objType = videoBean.getObjType();
        // -1 stays for unknown types, which the second switch ignores.
        byte type = -1;
        switch (objType) {
            case "VIDEO":
                type = 0;
                break;
            case "SIMPLE_ALBUM":
                type = 1;
                break;
        }

        switch (type) {
            case 0:
                flagView.setVisibility(View.GONE);
                break;
            case 1:
                flagView.setImageResource(R.drawable.ic_home_heji);
                break;
        }
    }

    /**
     * Only positions 0 and 1 are examined: a TOP item there shows the marker, and any other type
     * there hides it. At position 2 or beyond, or with an empty list, visibility is left as it
     * was, so a recycled view keeps its previous state.
     */
    private void setTopSiglaVisiable(ImageView ivTopSigla, int position) {
        if (getData().size() > 0 && position < 2) {
            // Reads the adapter type string from the list entry, so position must index the
            // current data and getAdapterType must not be null.
            if (getData().get(position).data.getAdapterType().equals("TOP")) {
                ivTopSigla.setVisibility(View.VISIBLE);
            } else {
                ivTopSigla.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts a server type string to a TYPE_ constant, e.g. "DETAIL_ALBUM" gives 4; any unknown
     * string gives -1, and a null string throws from the switch.
     */
    public static int getItemType(String adapterTypeStr) {
        // Held in a byte, which fits all six constants and -1, and widened to int on return.
        byte type = -1;
        switch (adapterTypeStr) {
            case "TOP":
                type = TYPE_TOP;
                break;
            case "VIDEO":
                type = TYPE_VIDEO;
                break;
            case "SIMPLE_ALBUM":
                type = TYPE_SIMPLE_ALBUMS;
                break;
            case "DETAIL_ALBUM":
                type = TYPE_DETAIL_ALBUMS;
                break;
            case "AD":
                type = TYPE_AD;
                break;
            case "NOTICE":
                type = TYPE_NOTICE;
                break;
        }
        return type;
    }

    private Activity activity;
    /**
     * Loaded ad data keyed by adapter position, so scrolling back to an EAD row reuses its ad
     * instead of loading again.
     */
    private SparseArray<AdNativeInfoBean> adNativeInfoBeanSparseArray = new SparseArray<>();

    /**
     * Called by EventBus on the main thread for a RefreshEmaAdEvent; emptying the cache makes each
     * EAD row load a fresh ad the next time it is bound.
     */
    public void onEventMainThread(RefreshEmaAdEvent refreshEmaAdEvent) {
        adNativeInfoBeanSparseArray.clear();
    }

    /**
     * EAD 的贴图标
     *
     * @param textView
     * @param drawable
     */
    private void addADLogo(TextView textView, Drawable drawable) {
        // Sizes the logo from the text: it measures the bounds of a single character and makes the
        // drawable a square 1.4 times that height, e.g. a 21 px tall glyph gives 29.4, truncated
        // to a 29 by 29 drawable placed left of the text.
        Paint paint = textView.getPaint();
        Rect rect = new Rect();
        String s = "告";
        paint.getTextBounds(s, 0, s.length(), rect);
        drawable.setBounds(0, 0, (int) (rect.height() * 1.4), (int) (rect.height() * 1.4));
        // setCompoundDrawables uses the bounds just set, which is why they are set first.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Holder for TYPE_TOP rows; the cover, menu button, title, count and uploader regions all
     * report the same item when clicked.
     */
    public class TopVideoViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {

        @BindView(R.id.sdv_cover_image)
        SimpleDraweeView coverImage;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_upper_name)
        TextView upperName;
        @BindView(R.id.sdv_upper_image)
        SimpleDraweeView upperImage;
        @BindView(R.id.tv_play_count)
        TextView playCount;
        @BindView(R.id.im_flag)
        ImageView imageFlag;
        @BindView(R.id.img_btn_menu)
        ImageView imgBtnMore;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.ll_view_count)
        LinearLayout ll_view_count;
        @BindView(R.id.ll_view_uper)
        LinearLayout ll_view_uper;
        @BindView(R.id.im_top_flag)
        ImageView ivTopSigla;

        /**
         * ButterKnife.bind fills every annotated field from rootView; a missing id throws here,
         * when the holder is created.
         */
        public TopVideoViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, final int position) {
            RecommendVideoBean videoBean = item.data;
            // Rendering shared with the other video-style holders; position also drives the top
            // marker.
            showUiData(coverImage, time, title, upperImage, upperName, playCount, imageFlag, imgBtnMore, videoBean, position, ivTopSigla);
            setViewOnClickListener(coverImage, this, position, item);
            setViewOnClickListener(imgBtnMore, this, position, item);
            setViewOnClickListener(rl_title, this, position, item);
            setViewOnClickListener(ll_view_count, this, position, item);
            setViewOnClickListener(ll_view_uper, this, position, item);
        }
    }

    /**
     * Holder for TYPE_VIDEO rows, identical in views and click wiring to the top holder.
     */
    public class RecommendVideoViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {

        @BindView(R.id.sdv_cover_image)
        SimpleDraweeView coverImage;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_upper_name)
        TextView upperName;
        @BindView(R.id.sdv_upper_image)
        SimpleDraweeView upperImage;
        @BindView(R.id.tv_play_count)
        TextView playCount;
        @BindView(R.id.im_flag)
        ImageView imageFlag;
        @BindView(R.id.img_btn_menu)
        ImageView imgBtnMore;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.ll_view_count)
        LinearLayout ll_view_count;
        @BindView(R.id.ll_view_uper)
        LinearLayout ll_view_uper;
        @BindView(R.id.im_top_flag)
        ImageView ivTopSigla;

        public RecommendVideoViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, final int position) {
            RecommendVideoBean videoBean = item.data;
            showUiData(coverImage, time, title, upperImage, upperName, playCount, imageFlag, imgBtnMore, videoBean, position, ivTopSigla);
            setViewOnClickListener(coverImage, this, position, item);
            setViewOnClickListener(imgBtnMore, this, position, item);
            setViewOnClickListener(rl_title, this, position, item);
            setViewOnClickListener(ll_view_count, this, position, item);
            setViewOnClickListener(ll_view_uper, this, position, item);
        }
    }

    /**
     * Holder for TYPE_SIMPLE_ALBUMS rows; unlike the two video holders, it registers the click on
     * upperImage instead of on the uploader row ll_view_uper.
     */
    public class SimpleAlbumsViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {

        @BindView(R.id.sdv_cover_image)
        SimpleDraweeView coverImage;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_upper_name)
        TextView upperName;
        @BindView(R.id.sdv_upper_image)
        SimpleDraweeView upperImage;
        @BindView(R.id.tv_play_count)
        TextView playCount;
        @BindView(R.id.im_flag)
        ImageView imageFlag;
        @BindView(R.id.img_btn_menu)
        ImageView imgBtnMore;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;
        @BindView(R.id.ll_view_count)
        LinearLayout ll_view_count;
        @BindView(R.id.ll_view_uper)
        LinearLayout ll_view_uper;
        @BindView(R.id.im_top_flag)
        ImageView ivTopSigla;

        public SimpleAlbumsViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, final int position) {
            RecommendVideoBean videoBean = item.data;
            showUiData(coverImage, time, title, upperImage, upperName, playCount, imageFlag, imgBtnMore, videoBean, position, ivTopSigla);
            setViewOnClickListener(coverImage, this, position, item);
            setViewOnClickListener(imgBtnMore, this, position, item);
            setViewOnClickListener(rl_title, this, position, item);
            setViewOnClickListener(ll_view_count, this, position, item);
            setViewOnClickListener(upperImage, this, position, item);
        }
    }

    /**
     * Holder for TYPE_DETAIL_ALBUMS rows: a title, a brief, an inner vertical list of at most
     * three videos and a more button.
     */
    public class DetailAlbumsViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {

        @BindView(R.id.tv_albums_title)
        TextView albumsTitle;
        @BindView(R.id.tv_albums_outline)
        TextView albumsOutline;
        @BindView(R.id.rv_albums)
        RecyclerView albumsRecyclerView;
        @BindView(R.id.tv_albums_more)
        TextView albumsMore;
        @BindView(R.id.im_top_flag)
        ImageView ivTopSigla;
        /**
         * One AlbumsItemAdapter per holder, reused across binds; its item clicks go through
         * mInnerOnViewClickListener to the outer listener.
         */
        private AlbumsItemAdapter albumsItemAdapter;

        public DetailAlbumsViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
            albumsItemAdapter = new AlbumsItemAdapter(context);
            albumsItemAdapter.setOnViewClickListener(mInnerOnViewClickListener);
            // Also handed to the base holder, in addition to being set on albumsRecyclerView in
            // bindData.
            setAdapter(albumsItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, int position) {
            RecommendVideoBean videoBean = item.data;
            albumsOutline.setText(videoBean.getBrief());
            setTopSiglaVisiable(ivTopSigla, position);
            albumsTitle.setText(videoBean.getTitle());
            // A new LinearLayoutManager is created on every bind, and the same adapter is
            // reattached.
            albumsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            albumsRecyclerView.setAdapter(albumsItemAdapter);
            // getVideoList must not be null, since its size is read directly.
            List<RecommendVideoBean> albumsList = videoBean.getVideoList();
            // For example, seven videos show the first three with the more button visible, while
            // three or fewer show all of them and hide it. subList is a view backed by albumsList,
            // not a copy.
            if (albumsList.size() > 3) {
                // only the first three videos are shown until "more" is clicked
                List<RecommendVideoBean> showAlbumsList = albumsList.subList(0, 3);
                albumsItemAdapter.setData(showAlbumsList);
                setMoreButtonVisibility(View.VISIBLE);
            } else {
                albumsItemAdapter.setData(albumsList);
                setMoreButtonVisibility(View.GONE);
            }
            // The tag carries this holder's inner adapter so the handler of the more click can
            // reach it; setRealData hands that adapter the full list, while setData holds only
            // what is shown.
            albumsMore.setTag(albumsItemAdapter);
            albumsItemAdapter.setRealData(albumsList);
            setViewOnClickListener(albumsMore, this, position, item);
        }

        public void setMoreButtonVisibility(int visibility) {
            albumsMore.setVisibility(visibility);
        }
    }

    /**
     * Holder for TYPE_AD rows; the item's sdk type picks between a native ad loaded from the SDK
     * (EAD) and an ad described by the bean itself (RRMJ).
     */
    public class ADViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {

        @BindView(R.id.sdv_cover_image)
        SimpleDraweeView coverImage;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_ad_logo)
        TextView tvAdLogo;
        @BindView(R.id.rl_ad_cover)
        RelativeLayout rlAd;

        public ADViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, final int position) {
            RecommendVideoBean videoBean = item.data;
            // Any other sdk type binds nothing, leaving the recycled views as they were; a null
            // value throws from the string switch.
            switch (videoBean.getSdktype()) {
                case "EAD":
                    // A cached bean is shown at once; otherwise one is loaded from the SDK with
                    // the bean's target URL and stored on success.
                    AdNativeInfoBean adNativeInfoBean = adNativeInfoBeanSparseArray.get(position);
                    if (adNativeInfoBean != null) {
                        showEmaAd(adNativeInfoBean);
                    } else {
                        (new SdkNativeAd(activity, videoBean.getTargetUrl())).loadAd(new AdListener() {
                            @Override
                            public final void onDataLoadSuccess(List<AdNativeInfoBean> nativeAdData) {
                                // Expects at least one ad and uses only the first; the callback
                                // writes to this holder's views and to the cache at the position
                                // captured at bind time.
                                AdNativeInfoBean adNativeInfoBean = nativeAdData.get(0);
                                adNativeInfoBeanSparseArray.put(position, adNativeInfoBean);
                                showEmaAd(adNativeInfoBean);
                            }

                            // A failed load leaves the row as it was and caches nothing, so the
                            // next bind tries again.
                            @Override
                            public final void onDataLoadAdFailed(int errorCode, String message) {

                            }

                            @Override
                            public final void onAdViewShow() {

                            }

                            @Override
                            public final void onAdViewClick() {

                            }

                            @Override
                            public final void onAdClose() {

                            }
                        });
                    }
                    break;
                case "RRMJ":
                    ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(mContext, videoBean.getImageUrl(), coverImage, 328, 184);
                    title.setText(videoBean.getTitle());
                    // Clears any SDK logo that an earlier EAD bind left on this recycled view
                    // before setting the ad label.
                    tvAdLogo.setCompoundDrawables(null, null, null, null);
                    tvAdLogo.setText(mContext.getString(R.string.ad_title));
                    // Only the cover is clickable here; EAD rows set their own cover listener in
                    // showEmaAd instead.
                    setViewOnClickListener(coverImage, this, position, item);
                    break;
            }
        }

        // EAD 的加载
        private void showEmaAd(final AdNativeInfoBean adNativeInfoBean) {
            // Fills the row from SDK data: the image, the title (an empty string when missing),
            // impression reporting via dealViewShow on the cover, a click listener that hands
            // clicks to the SDK, and the SDK logo when one is given.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(getContext(), adNativeInfoBean.getAdImageUrl(), coverImage, 328, 184);
            if (TextUtils.isEmpty(adNativeInfoBean.getAdTitle())) {
                title.setText("");
            } else {
                title.setText(adNativeInfoBean.getAdTitle());
            }
            adNativeInfoBean.dealViewShow(coverImage);
            // This listener replaces any set by setViewOnClickListener, so EAD cover clicks go to
            // the SDK and not to mOnViewClickListener.
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (adNativeInfoBean != null) {
                        adNativeInfoBean.dealClick(v);
                    }
                }
            });
            Drawable logoDrawable = adNativeInfoBean.getAdLogo();
            // Without a logo, the text view keeps whatever compound drawable it had.
            if (tvAdLogo != null && logoDrawable != null) {
                addADLogo(tvAdLogo, logoDrawable);
            }
        }
    }

    /**
     * Holder for TYPE_NOTICE rows, showing one notice with a close button whose visibility depends
     * on UserSettings.
     */
    public class NoticeViewHolder extends BaseViewHolder<AdapterItem<RecommendVideoBean>> {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_close)
        ImageView ivClose;
        @BindView(R.id.llyt_root)
        LinearLayout llytRoot;

        public NoticeViewHolder(Context context, View rootView) {
            super(context, rootView);
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(AdapterItem<RecommendVideoBean> item, final int position) {
            RecommendVideoBean data = item.data;
            List<TopImageParcel> noticeList = data.getNotices();
            if (noticeList != null && noticeList.size() > 0) {
                // Only the first notice is shown; later entries are ignored.
                final TopImageParcel notice = noticeList.get(0);
                // When the notice id equals the stored indexNoticeId, the close button shows and
                // the stored closeTopNotice flag decides whether the row is hidden. A different id
                // means a new notice, so the flag is reset to false and the row is shown without a
                // close button.
                if (notice.getId() == UserSettings.getInstance().indexNoticeId) {
                    ivClose.setVisibility(View.VISIBLE);
                    if (UserSettings.getInstance().closeTopNotice) {
                        llytRoot.setVisibility(View.GONE);
                    } else {
                        // Single line, end ellipsis and the selected state are applied again on
                        // each bind, before the text is set.
                        tvContent.setSingleLine();
                        tvContent.setEllipsize(TextUtils.TruncateAt.END);
                        tvContent.setSelected(true);
                        llytRoot.setVisibility(View.VISIBLE);
                        tvContent.setText(notice.getTitle());
                    }
                } else {
                    ivClose.setVisibility(View.GONE);
                    UserSettings.getInstance().setCloseTopNotice(false);
                    tvContent.setSingleLine();
                    tvContent.setEllipsize(TextUtils.TruncateAt.END);
                    tvContent.setSelected(true);
                    llytRoot.setVisibility(View.VISIBLE);
                    tvContent.setText(notice.getTitle());
                }
                // Clicks pass the notice rather than the AdapterItem, so for this row type the
                // outer listener receives a TopImageParcel.
                setViewOnClickListener(ivClose, this, position, notice);
                setViewOnClickListener(tvContent, this, position, notice);
            } else {
                // A null or empty notice list hides the row.
                llytRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each view model claims items by their integer type and supplies the layout and the holder;
     * the top, video and simple-album models share item_main_channel.
     */
    private final class TopVideoViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Every item in the data must be an AdapterItem.
            return itemBean.type == TYPE_TOP;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_main_channel;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopVideoViewHolder(context, itemView);
        }
    }

    private final class RecommendVideoViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Matches TYPE_VIDEO items and creates RecommendVideoViewHolder over the shared
            // channel layout.
            return itemBean.type == TYPE_VIDEO;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_main_channel;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new RecommendVideoViewHolder(context, itemView);
        }
    }

    private final class SimpleAlbumsViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Matches TYPE_SIMPLE_ALBUMS; its holder differs from the video one only in which
            // views report clicks.
            return itemBean.type == TYPE_SIMPLE_ALBUMS;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_main_channel;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new SimpleAlbumsViewHolder(context, itemView);
        }
    }

    private final class DetailAlbumsViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Matches TYPE_DETAIL_ALBUMS; its own layout holds the inner albums RecyclerView.
            return itemBean.type == TYPE_DETAIL_ALBUMS;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_main_category_detail_albums;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new DetailAlbumsViewHolder(context, itemView);
        }
    }

    private final class ADViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Matches TYPE_AD; the ad layout carries the cover, title and logo label used by
            // ADViewHolder.
            return itemBean.type == TYPE_AD;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_main_category_ad_layout;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new ADViewHolder(context, itemView);
        }
    }

    private final class NoticeViewModel extends ItemViewModel<AdapterItem<RecommendVideoBean>> {

        @Override
        public final boolean matches(AdapterItem<RecommendVideoBean> itemBean) {
            // Matches TYPE_NOTICE with the notice layout, whose root NoticeViewHolder hides when
            // there is no notice or it was closed.
            return itemBean.type == TYPE_NOTICE;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.layout_index_notice;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new NoticeViewHolder(context, itemView);
        }
    }
}
