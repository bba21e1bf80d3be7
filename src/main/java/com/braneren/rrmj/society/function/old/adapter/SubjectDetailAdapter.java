/*
 * Shows a subject detail page as a RecyclerView with an optional header row followed by video
 * cards. When a header view is supplied, position 0 binds the subject's cover, blurred background,
 * counts, description and author block, and every later position maps to mDatas at position minus
 * one. Video pages arrive through IDataAdapter.notifyDataChanged, which replaces the list on
 * refresh and appends otherwise. The header's two follow buttons send a follow or unfollow request
 * for the author, flip the author's focus flag on success and rebind every row. The description's
 * collapse state and its one-time measurement live in adapter fields that every header bind
 * shares.
 */
package com.braneren.rrmj.society.function.old.adapter;

import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.Glide;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.bean.SubjectParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.old.task.FocusCancelSomeoneTask;
import com.braneren.rrmj.society.common.net.old.task.FocusSomeoneTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.ui.widget.old.view.BlurringView;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;
import com.braneren.rrmj.society.common.ui.widget.old.view.RoundImageView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.shizhefei.mvc.IDataAdapter<List<CategoryIndexListParcel>> {
    /**
     * View types from getItemViewType; TYPE_HEADER is used only at position 0, and only while
     * mHeaderView is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * This one view instance is wrapped in the header holder, so at most one header row can show;
     * null means no header row and no index offset.
     */
    private View mHeaderView;
    /**
     * Must be set through setSubjectParcel before the header row binds, because the header bind
     * reads it directly.
     */
    private SubjectParcel subject;
    /**
     * Video items only; the header is never stored here.
     */
    private List<CategoryIndexListParcel> mDatas = new ArrayList<>();
    private BaseActivity mActivity;
    /**
     * Tags handed to the unfollow and follow tasks, one tag per request kind.
     */
    private final String FOCUS_TAG = "SubjectDetailAdapter_volley_focus";
    private final String UNFOCUS_TAG = "SubjectDetailAdapter_volley_unfocus";

    /**
     * The header view is used as given, and passing null builds a list without a header.
     */
    public SubjectDetailAdapter(BaseActivity baseActivity,View view) {
        this.mActivity = baseActivity;
        this.mHeaderView = view;
    }

    public void setSubjectParcel(SubjectParcel subject) {
        this.subject = subject;
        // Rebinds every row, including the header, so the header picks up the new subject.
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports one row inserted at 0, because a non-null header adds a row in front of the
        // videos.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Behaves like addAll: appends, then redraws all rows.
     */
    public void addDatas(List<CategoryIndexListParcel> subjectParcelList){
        mDatas.addAll(subjectParcelList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType (int position){
        // With a header, position 0 is TYPE_HEADER and positions 1 to n are TYPE_NORMAL. Without
        // one, every position is TYPE_NORMAL.
        if (mHeaderView == null){
            return TYPE_NORMAL;
        }
        if (position == 0){
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the supplied view instead of inflating one, so that view must
        // contain every id HeaderViewHolder looks up.
        if(mHeaderView != null && viewType == TYPE_HEADER){
            holder = new HeaderViewHolder(mHeaderView);
        }else {
            // Video cards are inflated without attaching, and RecyclerView attaches them itself.
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gridview_type_hot_video, parent, false);
            holder = new VideoViewHolder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof VideoViewHolder){
            // Removes the header offset: with a header, position 3 reads mDatas index 2. It is
            // final because the click listener below reads it later.
            final int dataIndex = (mHeaderView == null) ? position : position - 1;
            CategoryIndexListParcel categoryIndex = getDatas().get(dataIndex);
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, categoryIndex.getHorizontalCoverUrl(), ((VideoViewHolder) holder).coverImage);
            ((VideoViewHolder) holder).titleText.setText(categoryIndex.getTitle());
            // Tools.generateTime turns the duration into a clock string. A zero result in either
            // the minute or the hour form hides the duration area but keeps its space, since it
            // becomes INVISIBLE rather than GONE.
            String videoLength = Tools.generateTime(categoryIndex.getVideoDuration());
            if (!(videoLength.equals("00:00") || videoLength.equals("00:00:00"))) {
                ((VideoViewHolder) holder).numbersLayout.setVisibility(View.VISIBLE);
                ((VideoViewHolder) holder).commentCountText.setText(videoLength);
            } else {
                ((VideoViewHolder) holder).numbersLayout.setVisibility(View.INVISIBLE);
            }
            // getViewCount is a string that parseInt must read as a decimal int. For example,
            // "12345" becomes 12345.0 before FileSizeUtils.formatNumber formats it.
            if (!TextUtils.isEmpty(categoryIndex.getViewCount())){
                double viewCount = Integer.parseInt(categoryIndex.getViewCount());
                ((VideoViewHolder)holder).playCountText.setText(FileSizeUtils.formatNumber(viewCount));
            }
            ((VideoViewHolder) holder).subjectCard.setOnClickListener(new View.OnClickListener() {
                // Looks up the id at tap time through the captured index, so the tap opens
                // whatever item is at that index then.
                @Override
                public void onClick(View v) {
                    //跳转视频播放详情页
                    ActivityUtils.goVideoDetail(mActivity,getDatas().get(dataIndex).getId());
                }
            });
        }else{
            // The background load starts only while the activity is not finishing.
            if (!mActivity.isFinishing()) {
                // Loads the horizontal image center-cropped and without animation into bgImage.
                // The holder constructor made bgImage the BlurringView's source, so the callback
                // only has to invalidate the blur view to redraw it from the new picture.
                Glide.with(mActivity).load(subject.getHorizontalImg()).centerCrop().dontAnimate().into(new GlideDrawableImageViewTarget(((HeaderViewHolder) holder).bgImage) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
                            GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> transition) {
                        // super puts the drawable on bgImage first, so the invalidate below blurs
                        // the new picture rather than the old one.
                        super.onResourceReady(resource, transition);
                        // Checked again because the load finishes later, and the activity may have
                        // started finishing in the meantime.
                        if (!mActivity.isFinishing()) {
                            ((HeaderViewHolder) holder).blurringView.invalidate();
                        }
                    }
                });
            }
            // The cover and the blurred background both use the horizontal image. The update line
            // wraps getCreateTimeStr in a fixed prefix and suffix, and both description views get
            // the same text.
            ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, subject.getHorizontalImg(), ((HeaderViewHolder) holder).coverImage);
            ((HeaderViewHolder) holder).viewCountText.setText(String.valueOf(subject.getVideoCount()));
            ((HeaderViewHolder) holder).titleText.setText(subject.getTitle());
            ((HeaderViewHolder) holder).collectText.setText(String.valueOf(subject.getFavorCount()));
            ((HeaderViewHolder) holder).updateTimeText.setText("最近更新于" + subject.getCreateTimeStr() + "前");
            ((HeaderViewHolder) holder).shortDescText.setText(subject.getDescription());
            ((HeaderViewHolder) holder).longDescText.setText(subject.getDescription());
            // The avatar, name, level, intro and both follow buttons are bound, with their click
            // handlers, only when the subject has an author.
            if(subject.getAuthor()!=null){
                ImageLoadUtils.showPictureWithAvatar(mActivity, subject.getAuthor().getHeadImgUrl(), ((HeaderViewHolder) holder).userAvatar);
                String roleInfo = subject.getAuthor().getRoleInfo();
                Tools.userAddV(((HeaderViewHolder) holder).confirmedIcon,roleInfo);
                ((HeaderViewHolder) holder).zimuzuIntroText.setText(subject.getAuthor().getNickName());
                ((HeaderViewHolder) holder).levelView.setLevel(subject.getAuthor().getLevel());
                ((HeaderViewHolder) holder).introText.setText(subject.getAuthor().getIntro());
                // Exactly one follow button is visible: focusButton when the author is already
                // followed, focusButton2 when not. Both call focusUp, which chooses follow or
                // unfollow from the same flag.
                if(subject.getAuthor().getFocus()){
                    ((HeaderViewHolder) holder).focusButton.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).focusButton2.setVisibility(View.GONE);
                }else {
                    ((HeaderViewHolder) holder).focusButton.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).focusButton2.setVisibility(View.VISIBLE);
                }
                ((HeaderViewHolder) holder).userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the author's page through ActivityUtils, keyed by the author id.
                        ActivityUtils.goZiMuZuIndexActivity(mActivity, subject.getAuthor().getId());
                    }
                });
                ((HeaderViewHolder) holder).focusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter's current subject, and focusUp reads the focus flag
                        // again at tap time.
                        focusUp(subject);
                    }
                });
                ((HeaderViewHolder) holder).focusButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        focusUp(subject);
                    }
                });
            }
            ((HeaderViewHolder) holder).moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShowShortText is true while the short text shows, so the first tap expands
                    // to the long text. The label and the flag flip only after the views have
                    // switched.
                    if(isShowShortText){
                        ((HeaderViewHolder) holder).shortDescText.setVisibility(View.GONE);
                        ((HeaderViewHolder) holder).longDescText.setVisibility(View.VISIBLE);
                    }else {
                        ((HeaderViewHolder) holder).shortDescText.setVisibility(View.VISIBLE);
                        ((HeaderViewHolder) holder).longDescText.setVisibility(View.GONE);
                    }
                    // The label toggles by comparing its text with label_more, so it stays in step
                    // with the flag only if it starts as label_more or label_less.
                    toogleMoreButton(((HeaderViewHolder) holder).moreButton);
                    isShowShortText = !isShowShortText;
                }
            });
            ((HeaderViewHolder) holder).descContainer.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener(){
                        @Override
                        public boolean onPreDraw() {
                            // isInit makes the measurement run once per adapter. The first
                            // pre-draw after binding comes after layout, so both text heights are
                            // real. Later pre-draws only return true, which lets the frame draw.
                            if(!isInit){
                                if(mesureDescription(((HeaderViewHolder) holder).shortDescText,((HeaderViewHolder) holder).longDescText)){
                                    ((HeaderViewHolder) holder).moreButton.setVisibility(View.VISIBLE);
                                }else{
                                    ((HeaderViewHolder) holder).moreButton.setVisibility(View.GONE);
                                }
                                isInit = true;
                            }
                            return true;
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so 10 videos with a header give 11 rows.
        return (mHeaderView == null) ? mDatas.size() : mDatas.size()+1;
    }

    /**
     * Looks up the card views once. commentCountText receives the duration string, and
     * playCountText receives the formatted view count.
     */
    final class VideoViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverImage;
        private TextView titleText;
        private RelativeLayout numbersLayout;
        private TextView playCountText;
        private TextView commentCountText;
        private CardView subjectCard;
        public VideoViewHolder(View view) {
            super(view);
            numbersLayout = (RelativeLayout) view.findViewById(R.id.llyt_numbers);
            subjectCard = (CardView) view.findViewById(R.id.cardiew_subject);
            coverImage = (ImageView) view.findViewById(R.id.iv_item_show_image);
            playCountText = (TextView) view.findViewById(R.id.tv_play_count);
            commentCountText = (TextView) view.findViewById(R.id.tv_comment_count);
            titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Finds every header view by id in the supplied header view and links the BlurringView to
     * bgImage.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder{
        private ImageView bgImage;
        private BlurringView blurringView;
        private RoundImageView coverImage;
        private TextView viewCountText;
        private TextView titleText;
        private TextView collectText;
        private TextView playCountText;
        private TextView updateTimeText;
        private FrameLayout descContainer;
        private TextView shortDescText;
        private TextView longDescText;
        private Button moreButton;
        private ImageView userAvatar;
        private ImageView confirmedIcon;
        private TextView zimuzuIntroText;
        private LevelView levelView;
        private TextView introText;
        private Button focusButton;
        private Button focusButton2;
        public HeaderViewHolder(View view) {
            super(view);
            bgImage = (ImageView) view.findViewById(R.id.imageview_bg);
            blurringView = (BlurringView) view.findViewById(R.id.blurring_view);
            coverImage = (RoundImageView) view.findViewById(R.id.iv_item_show_image);
            viewCountText = (TextView) view.findViewById(R.id.textview_viewCount);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            collectText = (TextView) view.findViewById(R.id.tv_collect);
            playCountText = (TextView) view.findViewById(R.id.tv_play_count);
            updateTimeText = (TextView) view.findViewById(R.id.tv_item_updateTime);
            shortDescText = (TextView) view.findViewById(R.id.tv_desc_short);
            longDescText = (TextView) view.findViewById(R.id.tv_desc_long);
            moreButton = (Button) view.findViewById(R.id.btn_more);
            userAvatar = (ImageView) view.findViewById(R.id.user_icon);
            confirmedIcon = (ImageView) view.findViewById(R.id.imageview_confirmed);
            zimuzuIntroText = (TextView) view.findViewById(R.id.tv_zimuzu_intro);
            levelView = (LevelView) view.findViewById(R.id.imageview_level);
            introText = (TextView) view.findViewById(R.id.textview_intro);
            focusButton = (Button) view.findViewById(R.id.tv_focus);
            focusButton2= (Button) view.findViewById(R.id.btn_focus2);
            descContainer = (FrameLayout) view.findViewById(R.id.fl_desc);
            // Linking once here is what lets the Glide callback refresh the blur with a single
            // invalidate.
            blurringView.setBlurredView(bgImage);
        }
    }

    /**
     * Receives each loaded page. A refresh replaces the videos and a later page appends; the
     * header row stays either way.
     */
    @Override
    public void notifyDataChanged(List<CategoryIndexListParcel> data, boolean isRefresh) {
        if(isRefresh){
            replaceAll(data);
        }else {
            addAll(data);
        }

    }

    public void addAll(List<CategoryIndexListParcel> lists) {
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so a refresh never keeps earlier videos. notifyDataSetChanged redraws
     * the header too.
     */
    public void replaceAll(List<CategoryIndexListParcel> lists) {
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, and the video rows read this same list when binding.
     */
    public List<CategoryIndexListParcel> getDatas() {
        return mDatas;
    }

    /**
     * Returns the same list object as getDatas.
     */
    public List<CategoryIndexListParcel> getData(){
        return getDatas();
    }

    /**
     * Counts only videos, so a list showing just the header still reports empty.
     */
    @Override
    public boolean isEmpty() {
        return mDatas.isEmpty();
    }

    /**
     * True while the short description is the visible one; it is shared by every header bind
     * rather than kept per holder.
     */
    private boolean isShowShortText = true;

    /**
     * The cast assumes the button text is a plain String. Text equal to label_more becomes
     * label_less, and any other text becomes label_more.
     */
    private void toogleMoreButton(Button moreButton){
        String currentText = (String) moreButton.getText();
        String moreString = mActivity.getString(R.string.label_more);
        String lessString = mActivity.getString(R.string.label_less);
        if(moreString.equals(currentText)){
            moreButton.setText(lessString);
        }else {
            moreButton.setText(moreString);
        }
    }

    /**
     * Only ever set to true, so after the first measurement later header binds skip measuring.
     */
    private boolean isInit = false;

    /**
     * Compares laid-out heights, so it works only after layout, which is why it runs from
     * onPreDraw. If the long text is taller, say 120 px against 60 px, the short text shows and it
     * returns true so the more button appears. Otherwise the long text shows in full and it
     * returns false.
     */
    private boolean mesureDescription(TextView shortText,TextView longText){
        int shortTextHeight = shortText.getHeight();
        int longTextHeight = longText.getHeight();
        if(longTextHeight > shortTextHeight){
            shortText.setVisibility(View.VISIBLE);
            longText.setVisibility(View.GONE);
            return true;
        }else {
            shortText.setVisibility(View.GONE);
            longText.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Needs a logged-in user; without one it opens login with a toast and sends nothing. It sends
     * the request with the stored user token and the author id as a string. On success it flips
     * the author's flag locally and rebinds, so the other button shows. Failures and errors only
     * toast.
     */
    private void focusUp(final SubjectParcel subjectParcel) {

        if(!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
            return;
        }
        // An author who is already followed gets an unfollow request; the else branch sends a
        // follow request.
        if (subjectParcel.getAuthor().getFocus()) {

            IVolleyCallBack callback = new IVolleyCallBack() {

                @Override
                public void onResponseFail(String rs) {
                    ToastUtils.showShort(mActivity,
                            rs);

                }

                @Override
                public void onResponseError(Exception e) {
                    // e.toString() puts the exception class name and message in the toast.
                    ToastUtils.showShort(mActivity,
                            e.toString());

                }

                @Override
                public void onResponseSuccess(Object obj) {
                    // The flag changes only after a success response, so a failed request leaves
                    // the buttons as they were.
                    subjectParcel.getAuthor().setFocus(false);
                    notifyDataSetChanged();
                }

            };
            // new Handler() binds to the calling thread's Looper, which is the UI thread when a
            // button click calls this.
            new FocusCancelSomeoneTask(mActivity, new Handler(), UNFOCUS_TAG, callback, RrmjApiParams.getUserDelFocusUserParam(UserConfig.getInstance().token, String.valueOf(subjectParcel.getAuthor().getId()))).exceute();
        } else {

            IVolleyCallBack callback = new IVolleyCallBack() {
                @Override
                public void onResponseFail(String rs) {
                    ToastUtils.showShort(mActivity, rs);
                }

                @Override
                public void onResponseError(Exception e) {
                    ToastUtils.showShort(mActivity, e.toString());
                }

                @Override
                public void onResponseSuccess(Object obj) {
                    // Marks the author as followed, and the rebind then shows focusButton in place
                    // of focusButton2.
                    subjectParcel.getAuthor().setFocus(true);
                    notifyDataSetChanged();
                }

            };
            new FocusSomeoneTask(mActivity, new Handler(), FOCUS_TAG, callback, RrmjApiParams.getUseAaddFocusUserParam(UserConfig.getInstance().token, String.valueOf(subjectParcel.getAuthor().getId()))).exceute();
        }
    }
}
