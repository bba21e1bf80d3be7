/*
 * Shows one feed post in detail: a header with the author, the text and up to nine images, a
 * two-tab pager of comments and likes, and a bottom input bar for commenting, replying, liking and
 * sharing. onCreate calls init, which reads the post parcel from the intent, picks the ID to work
 * on and registers the two tab fragments before initViews wires up the pager and the bar.
 * getDetail then fetches the full post, and setDetailValue fills the header from it. mActiveParcel
 * is the shared state: like and comment actions change its counters locally and copy them into the
 * tab labels and the bar, while network callbacks reload the current tab. The app bar offset
 * decides whether the fragments' pull-to-refresh is enabled.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.bean.ImgParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.click.PictureGalleryClickListener;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.click.UserClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.event.RefreshEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.DynamicDetailTask;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView2;
import com.braneren.rrmj.society.common.ui.widget.old.view.SimpleViewPagerIndicator;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.adapter.MyViewPagerAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.old.ui.base.BaseFragment;
import com.braneren.rrmj.society.function.old.ui.base.BaseListRecycleFragment;

import de.greenrobot.event.EventBus;

/**
 * Implements the app bar offset and touch callbacks itself, so it can switch both fragments'
 * pull-to-refresh on and off from onOffsetChanged and onTouch.
 */
public class DynamicDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnTouchListener {

    public final static int TYPE_DETAIL_DYNAMIC = 1;
    public final static int TYPE_DETAIL_TOPIC = 2;
    private static final String TAG = "DynamicDetail";

    /**
     * Tags under which requests are queued, so onDestroy can cancel them by tag.
     */
    private static final String VOLLEY_TAG_DOWNLOAD_DETAIL = "DynamicDetailActivity_VOLLEY_TAG_DOWNLOAD_DETAIL";
    private static final String VOLLEY_TAG_UPLOAD_LIKE = "DynamicDetailActivity_VOLLEY_TAG_UPLOAD_LIKE";

    private static final int ID_SHARE = 0x01;
    private static final int ID_REPORT = 0x02;

    /**
     * Post being shown. It comes from the intent first and is replaced by the fetched detail in
     * getDetail's success callback.
     */
    public ActiveParcel mActiveParcel;
    /**
     * ID used for the detail, like and comment requests and for both fragments. It is the quoted
     * post's ID when the post quotes another, and the post's own ID otherwise.
     */
    public long mActiveID;
    private TextView tv_item_content_en, tv_item_content_cn, tv_item_show_name, tv_item_show_top_time,
            tv_time, tv_show_comment, tv_show_like;
    private ImageView iv_item_head_image, iv_item_confirm;
    private ImageButton ibtn_item_image;

    private CommentLayoutView2 mReplyLayoutView;

    private View toastLayout;
    private TextView tv_show_coins_number, tv_show_coins_number_tip;
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator mIndicator;
    /**
     * Maps pager position to fragment (0 comments, 1 likes). The adapter reads this same map, and
     * refresh and the network callbacks look up the current page in it.
     */
    protected SparseArray<BaseFragment> mPageReferenceMap = new SparseArray<BaseFragment>();
    private FragmentPagerAdapter mAdapter;

    private boolean bResult = false;
    private int iGoY = 0;

    /**
     * refreshUI code that puts the input bar into reply mode; the message's obj must be the
     * CommentParcel being answered.
     */
    public static final int MSG_REPLY_COMMENT = 1;

    /**
     * Comment being answered. Null means the next send posts a top-level comment, and a back press
     * in edit mode clears it.
     */
    private CommentParcel mReplyCommentParcel;
    private CommentParcel mReturnCommentParcel;
    private boolean bReplyComment = false;

    private AppBarLayout appBarLayout;

    private int iType = TYPE_DETAIL_DYNAMIC;


    private DynamicCommentFragment dynamicCommentFragment;
    private DynamicLikeFragment dynamicLikeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call, or the lookups here and in
        // initViews would find nothing.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dynamic_detail);
        // The header button with this ID is hidden, not removed, so it keeps its space in the
        // header.
        if (findViewById(R.id.ibtn_header_rigth) != null) {
            findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
        }
        init();

    }

    /**
     * Cancels requests queued under the two tags and hides the keyboard that reply mode may have
     * opened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_DOWNLOAD_DETAIL);
        CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_UPLOAD_LIKE);
        hideKeyboard(mReplyLayoutView.getEditTextContent());
    }

    /**
     * The order matters: the fragments must be in mPageReferenceMap before initViews passes the
     * map to the pager adapter and sets the offscreen limit from its size. With no parcel in the
     * intent the map stays empty and getDetail sends nothing.
     */
    private void init() {

        if (getIntent() != null) {
            // The parcel arrives under "key_parcel"; "key_integer" defaults to 0 when absent.
            mActiveParcel = getIntent().getParcelableExtra("key_parcel");
            iGoY = getIntent().getIntExtra("key_integer", 0);
        }

        if (mActiveParcel != null) {
            mActiveID = mActiveParcel.getId();
            // A quoting post resolves to the quoted one. For example, a share with ID 10 that
            // quotes ID 7 loads the detail, comments and likes for 7.
            if (mActiveParcel.getQuoteObj() != null) {
                mActiveID = mActiveParcel.getQuoteObj().getId();
            }
            dynamicCommentFragment = DynamicCommentFragment.newInstance(mActiveID);
            dynamicLikeFragment = DynamicLikeFragment.newInstance(mActiveID);
            // Keys 0 and 1 are the pager positions, so the comments tab is first and the likes tab
            // is second.
            mPageReferenceMap.put(0, dynamicCommentFragment);
            mPageReferenceMap.put(1, dynamicLikeFragment);
        }

        initViews();

        getDetail();
    }

    /**
     * Fetches the full post for mActiveID. setDetailValue is called only from the success
     * callback, so the header views get their data only after this fetch succeeds. A failure is
     * ignored and leaves them as laid out.
     */
    private void getDetail() {
        if (mActiveParcel != null) {
            DynamicDetailTask activeDetailVolleyTask = new DynamicDetailTask(mActivity, mHandler,
                    VOLLEY_TAG_DOWNLOAD_DETAIL, new IVolleyCallBackImp() {
                @Override
                public void onResponseSuccess(Object object) {
                    mActiveParcel = ((ActiveParcel) object);
                    setDetailValue();
                }

                @Override
                public void onResponseFail(String errorString) {
                }
            }, RrmjApiParams.getActiveDetailParam(String.valueOf(mActiveID)));

            activeDetailVolleyTask.exceute();
        }
    }


    /**
     * Sends a message with code 170 to the fragment on the current page through its refreshUI.
     * onPageSelected calls this on every tab change.
     */
    public void refresh() {
        if (mPageReferenceMap.get(mViewPager.getCurrentItem()) != null) {
            Message msg = Message.obtain();
            msg.what = 170;
            mPageReferenceMap.get(mViewPager.getCurrentItem()).refreshUI(msg);

        }
    }

    @SuppressWarnings("deprecation")
    private void initViews() {

        setContentTitle(getTitle().toString());
        initToastLayout();
        // The app bar reports both touches and collapse offsets here; both feed the refresh
        // switches at the end of the class.
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        if (appBarLayout != null) {
            appBarLayout.setOnTouchListener(this);
            appBarLayout.addOnOffsetChangedListener(this);
        }

        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_item_content_en = (TextView) findViewById(R.id.tv_item_content_en);
        tv_item_content_cn = (TextView) findViewById(R.id.tv_item_content_cn);
        iv_item_head_image = (ImageView) findViewById(R.id.iv_item_head_image);
        iv_item_confirm = (ImageView) findViewById(R.id.iv_item_confirm);
        tv_item_show_name = (TextView) findViewById(R.id.tv_item_show_name);
        tv_item_show_top_time = (TextView) findViewById(R.id.tv_item_show_top_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ibtn_item_image = (ImageButton) findViewById(R.id.ibtn_item_image);
        tv_show_comment = (TextView) findViewById(R.id.tv_show_comment);
        tv_show_like = (TextView) findViewById(R.id.tv_show_like);
        // The reply bar gets its default hint and a reference to this activity before any listener
        // is attached to it.
        mReplyLayoutView = (CommentLayoutView2) findViewById(R.id.rlv_reply);
        if (mReplyLayoutView != null) {
            mReplyLayoutView.setOriginalHint("写点评论吧");
            mReplyLayoutView.setBaseActivity(mActivity);
        }

        mIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_vg_indicator);
        mViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // Keeps the tab labels and the indicator in step with the pager. The selected tab's label
        // gets the highlight colour, the other turns grey, and the newly selected page is
        // refreshed.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_show_comment.setTextColor(getResources().getColor(R.color.color_ff_35_bc_fe));
                    tv_show_like.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (position == 1) {
                    tv_show_comment.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_show_like.setTextColor(getResources().getColor(R.color.color_ff_35_bc_fe));
                }
                refresh();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // move the indicator by one tab width per page
                SimpleViewPagerIndicator indicator = mIndicator;
                // The indicator moves one tab width per page. For example, a width of 720 with 2
                // pages, halfway from page 0 to page 1, gives 360 * (0 + 0.5) = 180 pixels.
                indicator.lastOffset = indicator.getWidth() / indicator.pageCount * (position + positionOffset);
                indicator.invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mAdapter = new MyViewPagerAdapter(fragmentManager, mPageReferenceMap);
        // The limit equals the number of pages (two here), so switching tabs keeps both fragments
        // alive instead of rebuilding them.
        mViewPager.setOffscreenPageLimit(mPageReferenceMap.size());
        mViewPager.setAdapter(mAdapter);

        // A post whose action type is 5 opens on the likes tab; every other post opens on
        // comments.
        if (mActiveParcel != null && mActiveParcel.getActionTypeInt() == 5) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }

        // The send button posts the bar's text through uploadReply, as a comment or as a reply
        // depending on mReplyCommentParcel.
        mReplyLayoutView.sendListener = new CommentLayoutView2.OnActionClickListener() {
            @Override
            public void onClick() {
                uploadReply();
            }
        };

        // Builds the share text from the author's name and the platform (empty when not set). It
        // uses the star share URL when the author has a name and the user share URL otherwise, and
        // takes the first image as the thumbnail when the post has images. Calling onClick(null)
        // starts the share at once.
        mReplyLayoutView.shareListener = new CommentLayoutView2.OnActionClickListener() {
            @Override
            public void onClick() {
                String platform = "";
                if (!TextUtils.isEmpty(mActiveParcel.getPlatform())) {
                    platform = mActiveParcel.getPlatform();
                }
                if (mActiveParcel != null && !TextUtils.isEmpty(mActiveParcel.getAuthor().getName())) {
                    String thing = "我分享了" + mActiveParcel.getAuthor().getName() + "的一条" + platform + "动态";
                    ShareClickListener shareClickListener = new ShareClickListener(mActivity, thing, thing,
                            RrmjApiURLConstant.getShareStarActiveURL(mActiveID),
                            mActiveParcel.isHasImage() ? ((ImgParcel) mActiveParcel.getImgList().get(0)).getUrl() : "");
                    shareClickListener.shareStyle = 4;
                    shareClickListener.targetId = mActiveID + "";
                    shareClickListener.onClick(null);
                } else {
                    String thing = "我分享了" + mActiveParcel.getAuthor().getName() + "的一条动态";
                    ShareClickListener shareClickListener = new ShareClickListener(mActivity, thing, thing,
                            RrmjApiURLConstant.getShareUserActiveURL(mActiveID),
                            mActiveParcel.isHasImage() ? ((ImgParcel) mActiveParcel.getImgList().get(0)).getUrl() : "");
                    shareClickListener.shareStyle = 4;
                    shareClickListener.targetId = mActiveID + "";
                    shareClickListener.onClick(null);
                }

            }
        };

        // The server call goes first because addLike and delLike check isLike before sending,
        // while likeAddOne and likeDelOne flip that flag; swapping the order would stop the
        // request. The counters change locally without waiting for the response, and on a like
        // they change only for a logged-in user.
        mReplyLayoutView.likeClickListener = new CommentLayoutView2.OnActionClickListener() {
            @Override
            public void onClick() {
                if (mActiveParcel.isLike()) {
                    delLike();
                    likeDelOne();
                } else {
                    addLike();
                    if (isLogin()) {
                        likeAddOne();
                    }
                }
            }
        };


    }

    /**
     * Inflates the coins toast view once, with no parent, and keeps references to its two text
     * views so they can be filled later.
     */
    private void initToastLayout() {
        toastLayout = getLayoutInflater().inflate(R.layout.toast_layout_silver_coins, null);
        tv_show_coins_number = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number);
        tv_show_coins_number_tip = (TextView) toastLayout.findViewById(R.id.tv_show_coins_number_tip);
    }


    /**
     * Fills the header from mActiveParcel. User posts and star posts differ in where a tap on the
     * avatar or name leads, in the name styling and badge, and in which line carries the time.
     */
    private void setDetailValue() {
        if (mActiveParcel != null) {
            ImageLoadUtils.showPictureWithAvatar(mActivity, mActiveParcel.getAuthor().getUrl(), iv_item_head_image);

            // User posts open the user page on tap; all other posts open the star page.
            if (mActiveParcel.isUserActive()) {
                iv_item_head_image.setOnClickListener(new UserClickListener(mActivity,mActiveParcel.getAuthor().getId()));
                tv_item_show_name.setOnClickListener(new UserClickListener(mActivity,mActiveParcel.getAuthor().getId()));
            } else {
                iv_item_head_image.setOnClickListener(new CenterStarClickListener(mActivity, mActiveParcel.getAuthor().getId()));
                tv_item_show_name.setOnClickListener(new CenterStarClickListener(mActivity, mActiveParcel.getAuthor().getId()));
            }

            if (mActiveParcel.isUserActive()) {

                // User posts show the plain name, the confirm badge and the creation time on the
                // top line, and hide the separate time line.
                tv_item_show_name.setText(mActiveParcel.getAuthor().getName());
                iv_item_confirm.setVisibility(View.VISIBLE);
                tv_time.setVisibility(View.GONE);
                tv_item_show_top_time.setText(mActiveParcel.getCreateTimeStr());

            } else {
                // Star posts give the name its own style, then append two spaces and a
                // three-character label in a smaller grey style. The span end of 3 in the label
                // matches its length.
                SpannableStringBuilder builder = new SpannableStringBuilder(mActiveParcel.getAuthor().getName());
                builder.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_f0_30_81), 0, mActiveParcel.getAuthor().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_show_name.setText(builder);
                // 后援团
                SpannableStringBuilder builder1 = new SpannableStringBuilder("后援团");
                builder1.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_12_color_99_99_99), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_item_show_name.append("  ");
                tv_item_show_name.append(builder1);
                tv_item_show_name.setOnClickListener(new CenterStarClickListener(mActivity, mActiveParcel.getAuthor().getId()));
                //end 后援团
                iv_item_confirm.setImageDrawable(getResources().getDrawable(R.drawable.ic_star));


                if (findViewById(R.id.ll_item_top_floor_and_time) != null) {
                    findViewById(R.id.ll_item_top_floor_and_time).setVisibility(View.VISIBLE);
                }
                if (mActiveParcel != null && mActiveParcel.getAuthor() != null) {
                    tv_item_show_top_time.setText(mActiveParcel.getAuthor().getRoleInfo());
                }
                // The time line is cleared first, so a second fetch does not append to old text.
                // It then becomes the platform (empty when null), two spaces and the publish time.
                tv_time.setText("");
                tv_time.append(mActiveParcel.getPlatform() == null ? "" : mActiveParcel.getPlatform());
                tv_time.append("  " + mActiveParcel.getPublishTimeStr());

            }

            // Each language line is hidden when its text is null or empty, and shown with the text
            // otherwise.
            if (TextUtils.isEmpty(mActiveParcel.getCnText())) {
                tv_item_content_cn.setVisibility(View.GONE);
            } else {
                tv_item_content_cn.setVisibility(View.VISIBLE);
                tv_item_content_cn.setText(mActiveParcel.getCnText());
            }

            if (TextUtils.isEmpty(mActiveParcel.getEnText())) {
                tv_item_content_en.setVisibility(View.GONE);
            } else {
                tv_item_content_en.setVisibility(View.VISIBLE);
                tv_item_content_en.setText(mActiveParcel.getEnText());
            }


            // Tab labels and the bar's counters all come from the parcel. likeAddOne, likeDelOne
            // and commentAddOne later change these same four views.
            tv_show_comment.setText("评论  " + mActiveParcel.getCommentCount());
            tv_show_like.setText("赞  " + mActiveParcel.getLikeCount());

            mReplyLayoutView.setCommentCount("" + mActiveParcel.getCommentCount());
            mReplyLayoutView.setLikeCount("" + mActiveParcel.getLikeCount());
            mReplyLayoutView.setLikeState(mActiveParcel.isLike(), false);

            // The picture area is shown only when the post has images.
            if (findViewById(R.id.fl_item_show_picture) != null) {
                findViewById(R.id.fl_item_show_picture).setVisibility(mActiveParcel.isHasImage() ? View.VISIBLE : View.GONE);
            }

            // More than one image uses the three-by-three grid; exactly one uses the single large
            // button. Rows open at 2, 4 and 7 images and buttons one to nine at 2 to 9. For
            // example, 5 images show row one with buttons one to three and row two with buttons
            // four and five, and leave button six and row three as laid out.
            if (mActiveParcel.isHasImage() && mActiveParcel.getImgList() != null) {
                int length = mActiveParcel.getImgList().size();
                if (length > 1) {
                    if (findViewById(R.id.ll_item_show_picture_all) != null) {
                        findViewById(R.id.ll_item_show_picture_all).setVisibility(View.VISIBLE);
                    }

                    if (ibtn_item_image != null) {
                        ibtn_item_image.setVisibility(View.GONE);
                    }

                    if (length >= 2) {
                        findViewById(R.id.ll_item_show_picture_one).setVisibility(View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_one).setVisibility(View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_two).setVisibility(View.VISIBLE);
                    }

                    if (length >= 3) {
                        findViewById(R.id.ibtn_item_image_three).setVisibility(View.VISIBLE);
                    }

                    if (length >= 4) {
                        findViewById(R.id.ll_item_show_picture_two).setVisibility(View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_four).setVisibility(View.VISIBLE);
                    }

                    if (length >= 5) {
                        findViewById(R.id.ibtn_item_image_five).setVisibility(View.VISIBLE);
                    }

                    if (length >= 6) {
                        findViewById(R.id.ibtn_item_image_six).setVisibility(View.VISIBLE);
                    }

                    if (length >= 7) {
                        findViewById(R.id.ll_item_show_picture_three).setVisibility(View.VISIBLE);
                        findViewById(R.id.ibtn_item_image_seven).setVisibility(View.VISIBLE);
                    }

                    if (length >= 8) {
                        findViewById(R.id.ibtn_item_image_eight).setVisibility(View.VISIBLE);
                    }

                    if (length >= 9) {
                        findViewById(R.id.ibtn_item_image_nine).setVisibility(View.VISIBLE);
                    }

                    // List index i goes to button i + 1 for i from 0 to 8. Each button loads its
                    // image and opens the gallery over the whole list, starting at its own index.
                    for (int i = 0; i < mActiveParcel.getImgList().size(); i++) {
                        ImageButton imageButton = null;

                        if (i == 0) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_one);
                        } else if (i == 1) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_two);
                        } else if (i == 2) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_three);
                        } else if (i == 3) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_four);
                        } else if (i == 4) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_five);
                        } else if (i == 5) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_six);
                        } else if (i == 6) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_seven);
                        } else if (i == 7) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_eight);
                        } else if (i == 8) {
                            imageButton = (ImageButton) findViewById(R.id.ibtn_item_image_nine);
                        }
                        ImageLoadUtils.showPicture(mActivity, ((ImgParcel) mActiveParcel.getImgList().get(i)).getUrl(), imageButton);
                        imageButton.setOnClickListener(new PictureGalleryClickListener(mActivity, mActiveParcel.getImgList(),
                                i
                        ));
                    }
                } else {
                    // Single image: the grid is hidden, and the large button shows image 0 and
                    // opens the gallery at index 0.
                    findViewById(R.id.ll_item_show_picture_all).setVisibility(View.GONE);
                    ibtn_item_image.setVisibility(View.VISIBLE);
                    TextUtils.isEmpty(mActiveParcel.getCnText());
                    ImageLoadUtils.showPictureNoOperation(mActivity,((ImgParcel) mActiveParcel.getImgList().get(0)).getUrl(),ibtn_item_image);
                    ibtn_item_image.setOnClickListener(new PictureGalleryClickListener(mActivity,
                            mActiveParcel.getImgList(), 0));
                }
            }
        }
    }

    /**
     * 点赞+1
     */
    private void likeAddOne() {
        // Changes only local state: the parcel, the likes tab label and the bar, then posts
        // RefreshEvent(4, true) on the default EventBus. It does not contact the server.
        mActiveParcel.setLikeCount(mActiveParcel.getLikeCount() + 1);
        mActiveParcel.setLike(true);
        tv_show_like.setText("赞  " + mActiveParcel.getLikeCount());
        mReplyLayoutView.setLikeState(true, true);
        mReplyLayoutView.setLikeCount("" + mActiveParcel.getLikeCount());
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    /**
     * 点赞-1
     */
    private void likeDelOne() {
        // At a count of zero nothing changes, not even the like flag, so the count never goes
        // below zero.
        if (mActiveParcel.getLikeCount() > 0) {
            mActiveParcel.setLikeCount(mActiveParcel.getLikeCount() - 1);
            mReplyLayoutView.setLikeState(false, true);
            mReplyLayoutView.setLikeCount("" + mActiveParcel.getLikeCount());
            mActiveParcel.setLike(false);
            tv_show_like.setText("赞  " + mActiveParcel.getLikeCount());
            EventBus.getDefault().post(new RefreshEvent(4, true));
        }
    }

    /**
     * 评论+1
     */
    private void commentAddOne() {
        // Same pattern as likeAddOne for comments; it posts RefreshEvent(3, true). uploadReply
        // calls it only after the server accepts the comment.
        mActiveParcel.setCommentCount(mActiveParcel.getCommentCount() + 1);
        tv_show_comment.setText("评论  " + mActiveParcel.getCommentCount());
        mReplyLayoutView.setCommentCount("" + mActiveParcel.getCommentCount());
        EventBus.getDefault().post(new RefreshEvent(3, true));
    }


    /**
     * The tab labels act as tab buttons: the comments label selects page 0 and the likes label
     * selects page 1. Every click still reaches the base class handler afterwards.
     */
    @Override
    public void btnClickEvent(View v) {
        bFrist = false;
        switch (v.getId()) {
            case R.id.tv_show_comment:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
                break;

            case R.id.tv_show_like:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
        super.btnClickEvent(v);
    }

    /**
     * Logged-out users are sent to login instead. The like is sent only when the post is not
     * already liked. On success the current tab is reloaded after a cast to
     * BaseListRecycleFragment, which both tab fragments must extend.
     */
    private void addLike() {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else {
            if (!mActiveParcel.isLike()) {
                LikeTask likeTask = new LikeTask(mActivity, mHandler, "DynamicDetailVOLLEY_TAG_TWO",
                        new IVolleyCallBackImp() {

                            @Override
                            public void onResponseSuccess(Object object) {
                                BaseFragment activeFragment = mPageReferenceMap.get(mViewPager.getCurrentItem());
                                ((BaseListRecycleFragment) activeFragment).refresh();
                            }

                            @Override
                            public void onResponseFail(String errorString) {

                            }

                        }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token,
                        String.valueOf(mActiveID)));
                // The same LikeTask class serves like and unlike; only the URL set here differs.
                likeTask.setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
            }
        }
    }

    /**
     * Mirror of addLike against the unlike URL, sent only while the post is liked.
     */
    private void delLike() {
        if (!isLogin()) {
            ActivityUtils.goLoginActivityAndToast(mActivity);
        } else {
            if (mActiveParcel.isLike()) {
                LikeTask likeTask = new LikeTask(mActivity, mHandler, "DynamicDetailVOLLEY_TAG_TWO", new IVolleyCallBackImp() {
                    @Override
                    public void onResponseSuccess(Object object) {
                        BaseFragment activeFragment = mPageReferenceMap.get(mViewPager.getCurrentItem());
                        ((BaseListRecycleFragment) activeFragment).refresh();
                    }

                    @Override
                    public void onResponseFail(String errorString) {
                    }
                }, RrmjApiParams.getActiveLikeParam(UserConfig.getInstance().token,
                        String.valueOf(mActiveID)));
                likeTask.setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
            }
        }
    }


    /**
     * 上传留言
     */
    private void uploadReply() {
        if (mActiveParcel != null) {
            SendCommentVolleyTask activeCreateRequest = new SendCommentVolleyTask(mActivity, mHandler,
                    "DynamicDetailVOLLEY_TAG_ONE",
                    new IVolleyCallBackImp() {
                        @Override
                        public void onResponseSuccess(Object object) {
                            bResult = true;
                            mReturnCommentParcel = (CommentParcel) object;
                            commentAddOne();
                            mReplyLayoutView.setContentText("");
                            hideKeyboard(mReplyLayoutView.getEditTextContent());
                            BaseFragment activeFragment = mPageReferenceMap.get(mViewPager.getCurrentItem());
                            ((BaseListRecycleFragment) activeFragment).refresh();
                        }

                        @Override
                        public void onResponseFail(String errorString) {
                            bResult = false;
                        }
                    }, RrmjApiParams.getCommentCreateParam(UserConfig.getInstance().token,
                    String.valueOf(""),
                    String.valueOf(""),
                    String.valueOf(mActiveID),
                    mReplyLayoutView.getContentText(),
                    mReplyCommentParcel != null ? String.valueOf(mReplyCommentParcel.getId()) : "",
                    mReplyCommentParcel != null ? mReplyCommentParcel.getContent() : "",
                    mReplyCommentParcel != null ? String.valueOf(mReplyCommentParcel.getAuthor().getId()) : "",
                    "0"));
            activeCreateRequest.exceute();
        }
    }

    private Toast getCoinsToast() {
        String coins = UserConfig.getInstance().silverCount + "";
        String txt = coins + "  + " + 0;
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        ssb.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, coins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_f46200), coins.length(), txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_show_coins_number.setText(ssb);
        tv_show_coins_number_tip.setText("获取银币 : ");
        SpannableStringBuilder builder = new SpannableStringBuilder("0");
        builder.setSpan(new TextAppearanceSpan(mActivity, R.style.Font_14_color_f46200), 0, "0".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_show_coins_number_tip.append(builder);

        Toast mToast = new Toast(getApplicationContext());
        mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(toastLayout);
        return mToast;
    }

    /**
     * Only MSG_REPLY_COMMENT is handled. The target comment is stored before the check, so it is
     * kept even when the dialog blocks replying.
     */
    @Override
    public void refreshUI(Message msg) {

        switch (msg.what) {
            case MSG_REPLY_COMMENT:
                mReplyCommentParcel = (CommentParcel) msg.obj;
                // Silenced users with fewer than 2 sign-ins get the dialog instead of the reply
                // bar; for example, signinNum 1 shows it and 2 does not.
                if (UserConfig.getInstance().isSilence && UserConfig.getInstance().signinNum < 2) {
                    dialog();
                } else {
                    // switch the input bar into reply mode
                    mReplyLayoutView.contentInput.requestFocus();
                    mReplyLayoutView.topBar.setVisibility(View.GONE);
                    mReplyLayoutView.commentLayout.setVisibility(View.VISIBLE);
                    // The hint names the author being answered, using the target comment's author
                    // nickname.
                    mReplyLayoutView.setHint("回复 ：" + mReplyCommentParcel.getAuthor().getNickName());
                    mReplyLayoutView.getEditTextContent().requestFocus();
                    showKeyboard();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Shows a message-only dialog whose single button just dismisses it.
     */
    public void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("只要签到2次就可以发言了")
                .setNegativeButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
        bResult = false;
    }

    /**
     * Pull-to-refresh in both tabs works only while the app bar is fully expanded (offset 0). Any
     * collapse, for example an offset of -40, turns it off, so a downward swipe in a list scrolls
     * the bar back instead of refreshing.
     */
    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            dynamicCommentFragment.srl_refresh.setEnabled(true);
            dynamicLikeFragment.srl_refresh.setEnabled(true);
        } else {
            dynamicCommentFragment.srl_refresh.setEnabled(false);
            dynamicLikeFragment.srl_refresh.setEnabled(false);
        }
    }

    /**
     * Lifting a finger on the app bar turns refresh off in both tabs until the next offset
     * callback. Returning false leaves the event to the app bar.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Finger release
            case MotionEvent.ACTION_UP:
                dynamicCommentFragment.srl_refresh.setEnabled(false);
                dynamicLikeFragment.srl_refresh.setEnabled(false);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * While the input is in edit mode, back drops the reply target and resets the bar instead of
     * closing the screen; the next back press leaves.
     */
    @Override
    public void onBackPressed() {
        if(mReplyLayoutView.isInEditMode()){
            mReplyCommentParcel = null;
            mReplyLayoutView.resetInput();
        }else{
            super.onBackPressed();
        }
    }
}
