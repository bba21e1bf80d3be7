/*
 * Binds one entry of the newest-video list to its views and runs an inline player inside it. A tap
 * on the cover goes through checkNetworkAndPlay and startPlayback, which stops the player of the
 * previously started holder kept in the static lastHolder, then playOrRequest either toggles an
 * already loaded stream through play or asks the server for a stream address in requestPlayUrl.
 * The player's state callbacks swap the cover, spinner, progress bar and controller views, keep
 * the item's play position and add up watch time for upload. Full screen is entered from the
 * expand icon and left through exitFullScreen, and the global CApplication flag decides which
 * icons and controls showControls and the play button use. One Handler shared by all the listeners
 * hides the controller after 3 s and re-opens the single-tap window after 1 s.
 */
package com.braneren.rrmj.society.function.old.ui.main.newest;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.TvPlayParcelUpdate;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.event.MainFullEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.VideoFindPlayUrlTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.share.presenter.SharePresenter;
import com.braneren.rrmj.society.common.share.presenter.SharePresenterContract;
import com.braneren.rrmj.society.common.share.view.ShareViewContract;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.widget.old.view.IJKTextureVideoView;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.CollectVideoUtil;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.FileUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewTypeHolder;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.player.helper.PlayRecordUtil;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Map;

/**
 * Renders one video item in the newest list and drives its inline player. Only one item plays at a
 * time: the static lastHolder tracks it across all renders. Full-screen state is kept in
 * CApplication.isFullScreen, which is true while full screen and false after exitFullScreen.
 */
public class MainNewestVideoRender extends BaseItemRender<MainNewestItemParcel> implements ShareViewContract {

    /**
     * Used as the request tag of the favourite task, and as the prefix of the play-address request
     * tag, which gets the video id appended.
     */
    static final String TAG = MainNewestVideoRender.class.getSimpleName();

    /**
     * Static, so it is shared by every render in the list. startPlayback sets it to the holder
     * being started and stops the texture view of any different holder it held. releasePlayer and
     * getLastHolder are the way to reach it from outside.
     */
    static BaseRecyclerViewTypeHolder lastHolder = null;
    /**
     * 10 dp in pixels. These are the left, top and right margins of the video block in small mode,
     * set by resetLayout and exitFullScreen and removed when entering full screen.
     */
    private int horizontalPadding;
    /**
     * 190 dp in pixels. This is the video height that resetLayout and exitFullScreen restore.
     * Because bind calls resetLayout, it replaces the 16:9 height that setup applies.
     */
    private int smallVideoHeight;


    /**
     * Null until startPlayback assigns this holder's player. The quality options, the play button,
     * the gestures and share all check it before touching the player.
     */
    IJKTextureVideoView textureView;
    /**
     * True only while the user is dragging the seek bar, from onStartTrackingTouch to
     * onStopTrackingTouch.
     */
    private boolean seeking = false;

    /**
     * The most recent play-address request. Each call to requestPlayUrl replaces it.
     */
    VideoFindPlayUrlTask playUrlTask;
    /**
     * The stream address or concat-file path from the last successful request, or a local path
     * after a fallback. It stays null until the first success. The replay button reuses it instead
     * of asking the server again.
     */
    private String playUrl;
    /**
     * Request headers from the last successful response. They are passed to the player together
     * with playUrl.
     */
    private Map<String, String> extraHeaders;

    /**
     * Recreated inside the controller's touch listener for each touch event that reaches it.
     */
    private GestureDetector gestureDetector;
    public float density;
    /**
     * Supplies resources, the screen orientation and bar toggles, the status-bar height and the
     * login screen.
     */
    BaseActivity activity;

    /**
     * Told which render is active through setVideoRender each time playback starts.
     */
    private ListVideoAdapter adapter;
    /**
     * Turns the dp sizes into pixels. Adding 0.5 before the int cast rounds to the nearest pixel:
     * at density 3.0, 10 dp gives (int) 30.5 = 30 and 190 dp gives (int) 570.5 = 570; at density
     * 1.5, 10 dp gives (int) 15.5 = 15.
     */
    public MainNewestVideoRender(Context context, ViewGroup root, ListVideoAdapter adapter, BaseActivity activity) {
        super(context, R.layout.listvideoitem, root, adapter);
        this.adapter = adapter;
        this.activity = activity;
        density = activity.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density + 0.5f);
        smallVideoHeight = (int) (190 * density + 0.5f);
        new StringBuilder(" VideoRender addr =  ").append(toString());
        // The share presenter is given this render as its view, since the class implements
        // ShareViewContract.
        this.presenter = new SharePresenter(this, activity);
    }

    /**
     * Static adapter position of the item that most recently started playback. It is written in
     * checkNetworkAndPlay and startPlayback.
     */
    private static int lastRenderPosition;

    /**
     * Returns null before any item has played and after releasePlayer.
     */
    public static BaseRecyclerViewTypeHolder getLastHolder() {
        return lastHolder;
    }

    /**
     * Stops the player of the item that played last and forgets that item.
     */
    public static void releasePlayer() {
        if (lastHolder != null) {
            lastHolder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopPlayback();
            // With the field cleared, the next startPlayback takes its own holder as the first one
            // and stops no other player.
            lastHolder = null;
        }
    }
    /**
     * Set from the response, or set to true when a failed request falls back to a local file.
     * While it is true, the watch-level check in requestPlayUrl is skipped.
     */
    private boolean checkResourceInLocal = false;
    /**
     * Milliseconds at which the current stretch of playback began. A value of 0 tells onStop that
     * there is no watch time to report.
     */
    long playStartTime = 0;
    /**
     * Milliseconds watched so far in this session, added to by onPause and by play when it pauses
     * or stops. A fresh start in play resets it, and onStop reports and clears it.
     */
    private long totalPlayTime = 0;
    /**
     * Set by onPreparing and cleared by onPlaying, so only the first onPlaying after a prepare
     * seeks to the item's saved position. onStop also clears it.
     */
    private boolean isNewEnter = false;
    /**
     * Per render instance. It means the first item has not yet had its one network check.
     */
    private boolean pendingFirstCheck = true;
    /**
     * Picks the play or pause icon in applySmallScreen and when entering full screen. It is set by
     * play and requestPlayUrl.
     */
    boolean isPlaying = false;
    /**
     * Sets up what does not depend on the item: the 16:9 video height, the tip button, the replay
     * button, the prepare lock and the share button of the replay panel. The listeners look up
     * their item at click time through getRealItemPosition, so they stay correct when the holder
     * is rebound.
     */
    @Override
    public final void setup() {
        super.setup();
        ViewGroup.LayoutParams layoutParams = holder.obtainView(R.id.rl_item_video, RelativeLayout.class).getLayoutParams();
        // Integer math gives width × 9 / 16. For example, a display width of 1080 gives 9720 / 16
        // = 607 after truncation.
        layoutParams.height  = CApplication.displayWidth * 9 / 16;
        holder.obtainView(R.id.rl_item_video, RelativeLayout.class).setLayoutParams(layoutParams);

        // Dismisses the tip overlay that showErrorTip or the watch-level check opened, which also
        // makes the texture view clickable again.
        holder.obtainView(R.id.tip_i_know, Button.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showTips(holder, false);
            }
        });
        // Replay. resetLayout(false) hides the replay panel and restores clicks, and the prepare
        // lock covers the item while loading.
        holder.obtainView(R.id.video_replay, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                resetLayout(holder, false);
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.VISIBLE);
                // With an address already known, the saved position is set to 0 first. onPreparing
                // then sets isNewEnter, so onPlaying seeks to 0 and the video starts from the
                // beginning instead of from where it ended.
                if (MainNewestVideoRender.this.playUrl != null) {
                    ((MainNewestItemParcel) getItem(holder.getRealItemPosition())).setCurPlayPosition(0);
                    play(holder, MainNewestVideoRender.this.playUrl, MainNewestVideoRender.this.extraHeaders);
                } else {
                    playOrRequest(quality);
                }
            }
        });
        // Giving the lock a listener makes it clickable. While it is visible during loading, it
        // takes the taps that would otherwise reach the views under it.
        holder.obtainView(R.id.view_prepare_lock, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Builds the share texts from the item's brief: a title with a fixed suffix, a summary cut
        // from the brief, the share address built from the video id, the cover (or an empty
        // string) and a longer detail text. The same rules run in the iv_share listener in bind.
        holder.obtainView(R.id.video_share, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());
                // Set aside from the length in the branches that keep a brief of 100 characters or
                // fewer.
                int THIS_VOID_SHAREDETAIL_CONTENT = 27;
                String detailContent = "";
                String briefStr = updateParcel.getBrief();
                int count = briefStr.length();
                // When the brief contains "From", everything from its first "From" to the end
                // becomes sourceStr and is appended after the cut part. For a 150-character brief
                // with "From" at index 120, sourceStr holds the last 30 characters.
                if (briefStr.contains("From")) {
                    String sourceStr = briefStr.substring(briefStr.indexOf("From"), briefStr.length());
                    // The outer check and the inner check test the same length, so a brief over
                    // 100 characters always gets count = 70. A 150-character brief therefore gives
                    // the first 70 characters plus sourceStr and the suffix.
                    if (briefStr.length() > 100) {
                        if (count > 100) {
                            count = 70;// 处理简介过长的情况
                        } else if (count > sourceStr.length() + THIS_VOID_SHAREDETAIL_CONTENT) {
                            count -= sourceStr.length() + THIS_VOID_SHAREDETAIL_CONTENT;
                        }
                        detailContent = "#星光剧场#" + briefStr.substring(0, count).replace("\\s*|\t|\r|\n", "")
                                + sourceStr + " - @星光剧场app |播放:";
                    } else {
                        // A brief of 100 characters or fewer goes into the detail text whole, and
                        // count keeps its full length.
                        detailContent = "#星光剧场#" + briefStr.replace("\\s*|\t|\r|\n", "") + "@星光剧场app |播放:";
                    }
                } else {
                    // Briefs without "From" follow the same cut, but an ellipsis is placed before
                    // the suffix instead of sourceStr.
                    if (briefStr.length() > 100) {
                        if (count > 100) {
                            count = 70;// 处理简介过长的情况
                        } else if (count > THIS_VOID_SHAREDETAIL_CONTENT) {
                            count -= 27;
                        }
                        detailContent = "#星光剧场#" + briefStr.substring(0, count).replace("\\s*|\t|\r|\n", "") + "…@星光剧场app |播放:";
                    } else {
                        detailContent = "#星光剧场#" + briefStr.replace("\\s*|\t|\r|\n", "") + "@星光剧场app |播放:";
                    }
                }

                // Clamps the summary again. A 150-character brief is already at 70 here, and an
                // 80-character brief keeps count 80, so the summary is the whole brief.
                if (count > 100) {
                    count = 70;// 处理简介过长的情况
                }
                // The String.replace calls take their first argument as literal text, not as a
                // pattern, so only that exact character sequence would be removed.
                ShareClickListener shareClick = new ShareClickListener(activity, updateParcel.getTitle() + " | 星光剧场", briefStr.substring(0, count).replace("\\s*|\t|\r|\n", ""),
                        RrmjApiURLConstant.getVideoShareURL(updateParcel.getId()), updateParcel.getCover() == null ? "" : updateParcel.getCover(), detailContent
                );
                shareClick.shareStyle = 7;
                shareClick.targetId = "" + updateParcel.getId();
                // Runs the listener's share flow directly. No view is passed.
                shareClick.onClick(null);
            }
        });
    }
    /**
     * Fills the holder for the item at position and registers the position-dependent listeners,
     * which read the item again at event time. The layout is reset first because a recycled holder
     * may still show the tip overlay, the replay panel or full-screen sizing left from another
     * item.
     */
    @Override
    public final void bind(int position) {
        MainNewestVideoRender.showTips(holder, false);
        resetLayout(holder, false);

        // Any exception while filling views is reported through MobclickAgent. The whole item
        // block is then hidden and a short error toast is shown, instead of leaving a half-filled
        // row.
        try {
            MainNewestItemParcel updateParcel = getItem(position);

            BaseRecyclerViewTypeHolder holder = this.holder;
            String role = "";
            // With no author, an empty avatar address and nickname are shown, and role stays ""
            // when it is passed to Tools.userAddV.
            if (updateParcel.getAuthor() != null) {
                ImageLoadUtils2.showPictureWithAvatar(context, updateParcel.getAuthor().getHeadImgUrl(), holder.obtainView(R.id.user_icon, SimpleDraweeView.class), 45, 45);
                holder.obtainView(R.id.tv_zimuzu_intro, TextView.class).setText(updateParcel.getAuthor().getNickName());
                role = updateParcel.getAuthor().getRoleInfo();
            } else {
                ImageLoadUtils2.showPictureWithAvatar(context,"", holder.obtainView(R.id.user_icon, SimpleDraweeView.class), 45, 45);
                holder.obtainView(R.id.tv_zimuzu_intro, TextView.class).setText("");
            }
            holder.obtainView(R.id.title, TextView.class).setText(updateParcel.getTitle());
            // The duration label is shown only for a non-null, non-empty duration. startPlayback
            // hides it again.
            if (updateParcel.getDuration() != null && !updateParcel.getDuration().equals("")) {
                holder.obtainView(R.id.time, TextView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.time, TextView.class).setText(updateParcel.getDuration());
            } else {
                holder.obtainView(R.id.time, TextView.class).setVisibility(View.GONE);
            }

            holder.obtainView(R.id.checkbox_like, CheckBox.class).setChecked(updateParcel.isFavorite());
            Tools.userAddV(holder.obtainView(R.id.imageview_confirmed, ImageView.class), role);

            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, updateParcel.getCover(), holder.obtainView(R.id.imv_preview, SimpleDraweeView.class), 340, 250);
            holder.obtainView(R.id.tv_list_video_tittle, TextView.class).setText(updateParcel.getTitle());

            // A null count is read as "0". A count string that is not numeric makes parseInt
            // throw, and the catch below handles it.
            int commentCount = Integer.parseInt(updateParcel.getCommentCount() != null ? updateParcel.getCommentCount() : "0");
            int favoriteCount = Integer.parseInt(updateParcel.getFavCount() != null ? updateParcel.getFavCount() : "0");

            // The comment-count text is empty for zero. Positive counts are formatted by
            // FileSizeUtils.formatNumber.
            holder.obtainView(R.id.iv_enter, TextView.class).setText(commentCount > 0 ? FileSizeUtils.formatNumber(commentCount) + "" : "");
            TextView favTextView = holder.obtainView(R.id.tv_favCount, TextView.class);
            // The favourite count is hidden for zero. For example, "0" hides it and "12" shows the
            // formatted 12.
            favTextView.setVisibility(favoriteCount > 0 ? View.VISIBLE : View.GONE);
            if (favTextView.getVisibility() == View.VISIBLE) {
                favTextView.setText(FileSizeUtils.formatNumber(favoriteCount));
            }

        } catch (Exception e) {
            MobclickAgent.reportError(context, e);
            String message = e.getMessage();
            // Hides the whole item block after a bind failure.
            this.holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).setVisibility(View.GONE);
            ToastUtils.showShort(context.getString(R.string.error));
        }
        // Handled on touch-down instead of on click, so the request starts before the checkbox
        // toggles itself.
        this.holder.obtainView(R.id.checkbox_like, CheckBox.class).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only logged-in users can change a favourite. Otherwise the login screen
                    // opens.
                    if (BaseActivity.isLogin()) {
                        // The item is read at touch time, and the success callback captures it as
                        // final.
                        final MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());
                        final boolean isFavorite = updateParcel.isFavorite();
                        final long contentVideoId = updateParcel.getId();

                        final String url;
                        final Map<String, String> map;
                        // A current favourite sends the remove request and anything else sends the
                        // add request. Both carry the user token and the video id.
                        if (isFavorite) {
                            url = RrmjApiURLConstant.getUserDelFavoVideoURL();
                            map = RrmjApiParams.getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(contentVideoId));
                        } else {
                            url = RrmjApiURLConstant.getUserAddFavoVideoURL();
                            map = RrmjApiParams.getAddCommonWithTokenAndVideoIDParam(UserConfig.getInstance().token, String.valueOf(contentVideoId));
                        }

                        // The same task class carries both requests. The address chosen above is
                        // set on it before exceute. A failure response changes nothing in the
                        // item.
                        new FavoriteVideoDelTask(activity, new Handler(), MainNewestVideoRender.TAG, new IVolleyCallBackImp() {
                            @Override
                            public final void onResponseSuccess(Object obj) {
                                // The count stored in the item before the change. It is read
                                // inside the callback, after the server answered.
                                int oldNumber = Integer.parseInt(updateParcel.getFavCount() != null ? updateParcel.getFavCount() : "0");
                                if (isFavorite) {
                                    ToastUtils.showShort(activity, "取消喜欢");
                                    getItem(holder.getRealItemPosition()).setFavorite(false);
                                    holder.obtainView(R.id.checkbox_like, CheckBox.class).setChecked(false);
                                    // On removal the stored count drops by one, for example 5
                                    // becomes 4 and 1 becomes 0.
                                    updateParcel.setFavCount((oldNumber - 1 == 0 ? 0 : oldNumber - 1) + "");
                                    // Keeps the app-wide record of collected videos in step with
                                    // the new state.
                                    CollectVideoUtil.mainNewestUnCollectVideo(contentVideoId);
                                    new ActionEvent(1040005L, String.valueOf(contentVideoId));
                                } else {
                                    ToastUtils.showShort(activity, "喜欢成功");
                                    getItem(holder.getRealItemPosition()).setFavorite(true);
                                    holder.obtainView(R.id.checkbox_like, CheckBox.class).setChecked(true);
                                    updateParcel.setFavCount(oldNumber + 1 + "");
                                    CollectVideoUtil.mainNewestCollectVideo(contentVideoId);
                                    new ActionEvent(1040004L, String.valueOf(contentVideoId));
                                }

                                // Redraws the favourite count with the same zero-hides rule as in
                                // bind.
                                int favoriteCount = Integer.parseInt(updateParcel.getFavCount() != null ? updateParcel.getFavCount() : "0");
                                TextView favTextView = holder.obtainView(R.id.tv_favCount, TextView.class);
                                favTextView.setVisibility(favoriteCount > 0 ? View.VISIBLE : View.GONE);
                                if (favTextView.getVisibility() == View.VISIBLE) {
                                    favTextView.setText(FileSizeUtils.formatNumber(favoriteCount));
                                }
                            }

                            @Override
                            public final void onResponseFail(String msg) {
                            }
                        }, map).setUrl(url).exceute();
                    } else {
                        // Returning true consumes the touch-down, so the checkbox does not toggle
                        // for a user who is not logged in.
                        activity.loginActivity();
                        return true;
                    }
                }
                // Returning false lets the checkbox handle every other touch, and a logged-in
                // touch-down, in the normal way.
                return false;
            }
        });
        // Builds the share texts with the same 100 and 70 character rules as the replay-panel
        // share in setup.
        this.holder.obtainView(R.id.iv_share, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());
                int THIS_VOID_SHAREDETAIL_CONTENT = 27;
                String detailContent = "";
                String briefStr = updateParcel.getBrief();
                int count = briefStr.length();
                if (briefStr.contains("From")) {
                    String sourceStr = briefStr.substring(briefStr.indexOf("From"), briefStr.length());
                    if (briefStr.length() > 100) {
                        if (count > 100) {
                            count = 70;// 处理简介过长的情况
                        } else if (count > sourceStr.length() + THIS_VOID_SHAREDETAIL_CONTENT) {
                            count -= sourceStr.length() + THIS_VOID_SHAREDETAIL_CONTENT;
                        }
                        detailContent = "#星光剧场#" + briefStr.substring(0, count).replace("\\s*|\t|\r|\n", "")
                                + sourceStr + " - @星光剧场app |播放:";
                    } else {
                        detailContent = "#星光剧场#" + briefStr.replace("\\s*|\t|\r|\n", "") + "@星光剧场app |播放:";
                    }
                } else {
                    if (briefStr.length() > 100) {
                        if (count > 100) {
                            count = 70;// 处理简介过长的情况
                        } else if (count > THIS_VOID_SHAREDETAIL_CONTENT) {
                            count -= 27;
                        }
                        detailContent = "#星光剧场#" + briefStr.substring(0, count).replace("\\s*|\t|\r|\n", "") + "…@星光剧场app |播放:";
                    } else {
                        detailContent = "#星光剧场#" + briefStr.replace("\\s*|\t|\r|\n", "") + "@星光剧场app |播放:";
                    }
                }
                if (count > 100) {
                    count = 70;// 处理简介过长的情况
                }
                ShareClickListener shareClick = new ShareClickListener(activity, updateParcel.getTitle() + " | 星光剧场", briefStr.substring(0, count).replace("\\s*|\t|\r|\n", ""),
                        RrmjApiURLConstant.getVideoShareURL(updateParcel.getId()), updateParcel.getCover() == null ? "" : updateParcel.getCover(), detailContent
                );
                shareClick.shareStyle = 7;
                shareClick.targetId = "" + updateParcel.getId();
                shareClick.onClick(null);
                // Unlike the replay-panel share, this share also creates an ActionEvent with the
                // video id.
                new ActionEvent(1040006L, String.valueOf(getItem(holder.getRealItemPosition()).getId()));
            }
        });
        // Tapping the comment count saves a play record and then opens the video detail screen for
        // this id.
        this.holder.obtainView(R.id.iv_enter, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());

                // The record uses the video id as both the season id and the episode id, with
                // episode 1 and from 1.
                TvPlayParcelUpdate playParcel = new TvPlayParcelUpdate();
                playParcel.setSeasonId(String.valueOf(updateParcel.getId()));
                playParcel.setTitle(updateParcel.getTitle());
                playParcel.setEpisode(1);
                playParcel.setFrom(1);
                playParcel.setEpisodeSid(String.valueOf(updateParcel.getId()));

                // Stores the position reached inline. onProgress and the seek bar keep that
                // position current in the item.
                PlayRecordUtil.saveOrUpdatePlayingRecord(updateParcel.getCurPlayPosition(), playParcel, updateParcel.getCover());

                ActivityUtils.goVideoDetail(context, updateParcel.getId());
                new ActionEvent(1040009L, String.valueOf(getItem(holder.getRealItemPosition()).getId()));
            }
        });


        // Tapping the user row does the same as the comment count, without the ActionEvent.
        this.holder.obtainView(R.id.rl_item_user, RelativeLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());

                TvPlayParcelUpdate playParcel = new TvPlayParcelUpdate();
                playParcel.setSeasonId(String.valueOf(updateParcel.getId()));
                playParcel.setTitle(updateParcel.getTitle());
                playParcel.setEpisode(1);
                playParcel.setFrom(1);
                playParcel.setEpisodeSid(String.valueOf(updateParcel.getId()));

                PlayRecordUtil.saveOrUpdatePlayingRecord(updateParcel.getCurPlayPosition(), playParcel, updateParcel.getCover());

                ActivityUtils.goVideoDetail(context, updateParcel.getId());
            }
        });

        // Tapping the avatar opens the author's page, using the author id.
        this.holder.obtainView(R.id.user_icon, SimpleDraweeView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());

                ActivityUtils.goZiMuZuIndexActivity(context, updateParcel.getAuthor().getId());
                new ActionEvent(1040008L, String.valueOf(getItem(holder.getRealItemPosition()).getId()));
            }
        });

        // Tapping the nickname saves the play record and opens the video detail screen, not the
        // author's page.
        this.holder.obtainView(R.id.tv_zimuzu_intro, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainNewestItemParcel updateParcel = getItem(holder.getRealItemPosition());

                TvPlayParcelUpdate playParcel = new TvPlayParcelUpdate();
                playParcel.setSeasonId(String.valueOf(updateParcel.getId()));
                playParcel.setTitle(updateParcel.getTitle());
                playParcel.setEpisode(1);
                playParcel.setFrom(1);
                playParcel.setEpisodeSid(String.valueOf(updateParcel.getId()));

                PlayRecordUtil.saveOrUpdatePlayingRecord(updateParcel.getCurPlayPosition(), playParcel, updateParcel.getCover());

                ActivityUtils.goVideoDetail(context, updateParcel.getId());
                new ActionEvent(1040002L, String.valueOf(getItem(holder.getRealItemPosition()).getId()));
            }
        });

        // Registers the same empty listener as setup, so the lock keeps taking taps while it is
        // visible.
        this.holder.obtainView(R.id.view_prepare_lock, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Entering full screen sets isFullScreen to true. Everything that picks large or small
        // icons, and whether the lock button shows, reads that flag. The MainFullEvent carries
        // this item's position so listeners can tell which item went full screen.
        this.holder.obtainView(R.id.iv_video_change, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The landscape request and the bar toggle are made both here and again after the
                // layout changes at the end of this listener.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.toggleHideyBar();
                CApplication.getInstance().isFullScreen = true;
                final MainFullEvent event = new MainFullEvent();
                event.setFull(true);
                event.setPosition(holder.getRealItemPosition());
                EventBus.getDefault().post(event);
                // Full screen removes the small-mode margins and hides the user row. resetLayout
                // and exitFullScreen put them back.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).setLayoutParams(layoutParams);
                holder.obtainView(R.id.rl_item_user, RelativeLayout.class).setVisibility(View.GONE);

                // The new params copy the current ones. Only the height and the width are changed.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(holder.obtainView(R.id.rl_item_video, RelativeLayout.class).getLayoutParams());
                layoutParams1.height = activity.getStatusBarHeight()+1024;
                layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.obtainView(R.id.rl_item_video, RelativeLayout.class).setLayoutParams(layoutParams1);
                // Called after isFullScreen is set, so showControls shows the lock button and
                // hides the quality and share panels.
                showControls();

                // Shows the controls that exist only in full screen and hides the expand icon.
                // applySmallScreen reverses each of these.
                holder.obtainView(R.id.iv_back, ImageView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.iv_list_video_share, ImageView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.iv_video_change, ImageView.class).setVisibility(View.GONE);
                // In full screen the big icon set is used. A stopped player shows the play icon
                // and a playing one shows the pause icon.
                if (!isPlaying) {
                    holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.daping_bofang));
                } else {
                    holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.big_zanting));
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.toggleHideyBar();
            }
        });

        // The quality label in full screen opens the quality panel, and hides the controller and
        // the lock so they do not overlap it.
        this.holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_ll_quality, LinearLayout.class).setVisibility(View.VISIBLE);
            }
        });

        // The full-screen share icon opens the share panel in the same way.
        this.holder.obtainView(R.id.iv_list_video_share, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_ll_share, LinearLayout.class).setVisibility(View.VISIBLE);
            }
        });
        // Each share button passes a platform code to share: 2 WEIXIN, 3 WEIXIN_CIRCLE, 1 SINA, 5
        // QQ, 0 QZONE, and 4 copies the share link.
        this.holder.obtainView(R.id.ll_share_weixin, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(2);
            }
        });
        this.holder.obtainView(R.id.ll_share_pengyouquan, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(3);
            }
        });
        this.holder.obtainView(R.id.ll_share_weibo, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(1);
            }
        });
        this.holder.obtainView(R.id.ll_share_qq, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(5);
            }
        });
        this.holder.obtainView(R.id.ll_share_qqZone, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(0);
            }
        });
        this.holder.obtainView(R.id.ll_share_custom, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                share(4);

            }
        });
        // Highlights the option that matches the current quality, which starts as "high". A value
        // other than the three keys highlights nothing.
        String qualityKey = this.quality;
        switch (qualityKey) {
            case "super":
                holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                break;
            case "high":
                holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                break;
            case "low":
                holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                break;
        }
        // Every quality option first resets all three labels to white, closes the panel, stores
        // its key and highlights itself, so exactly one label ends up highlighted.
        holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_ll_quality, LinearLayout.class).setVisibility(View.GONE);
                quality = "super";
                holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                // With a player present, a new address is fetched with playNow false, which plays
                // it right away and relabels the quality. Before the first playback only the field
                // changes, and the next startPlayback requests that quality.
                if (MainNewestVideoRender.this.textureView != null) {
                    requestPlayUrl(quality, false);
                }
            }
        });
        holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_ll_quality, LinearLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                quality = "high";
                if (MainNewestVideoRender.this.textureView != null) {
                    requestPlayUrl(quality, false);
                }
            }
        });
        holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_high, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_tv_quality_super, TextView.class).setTextColor(activity.getResources().getColor(R.color.white));
                holder.obtainView(R.id.mediacontroller_ll_quality, LinearLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.mediacontroller_tv_quality_normal, TextView.class).setTextColor(activity.getResources().getColor(R.color.color_ff_35_bc_fe));
                quality = "low";
                if (MainNewestVideoRender.this.textureView != null) {
                    requestPlayUrl(quality, false);
                }
            }
        });
        // The back arrow is the full-screen exit. It runs exitFullScreen.
        this.holder.obtainView(R.id.iv_back, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                MainNewestVideoRender.this.exitFullScreen();
            }
        });
        // Toggles on the player's own state, not on isPlaying. The icon follows the full-screen
        // flag, and a resume opens a new watch-time stretch.
        this.holder.obtainView(R.id.iv_list_video_play, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (MainNewestVideoRender.this.textureView != null) {
                    if (MainNewestVideoRender.this.textureView.getState() == IJKTextureVideoView.PlaybackState.PLAYING) {
                        MainNewestVideoRender.this.textureView.pause();
                        holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(CApplication.getInstance().isFullScreen ? activity.getResources().getDrawable(R.drawable.daping_bofang) : activity.getResources().getDrawable(R.drawable.xiaoping_bofang));
                    } else {
                        MainNewestVideoRender.this.textureView.resume();
                        // Starts a new stretch, so onPause or onStop can add the time since this
                        // resume.
                        playStartTime = System.currentTimeMillis();
                        holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(CApplication.getInstance().isFullScreen ? activity.getResources().getDrawable(R.drawable.big_zanting) : activity.getResources().getDrawable(R.drawable.xiaoping_zanting));
                    }
                }
            }
        });
        this.holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A visible play lock means the screen is locked. Unlocking shows the controller
                // again and schedules it to hide after 3 s. Locking cancels any pending hide so the
                // controller stays gone.
                if (holder.obtainView(R.id.view_play_lock, View.class).getVisibility() == View.VISIBLE) {
                    holder.obtainView(R.id.view_play_lock, View.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.kaisuo));
                    Message msg = new Message();
                    msg.what = CONTROL_HIDE_MSG;
                    // Removing earlier hide messages first restarts the 3 s timer, so several
                    // pending hides never build up.
                    controlHandler.removeMessages(CONTROL_HIDE_MSG);
                    controlHandler.sendMessageDelayed(msg, 3 * 1000);
                } else {
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.suopin));
                    holder.obtainView(R.id.view_play_lock, View.class).setVisibility(View.VISIBLE);
                    holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
                    controlHandler.removeMessages(CONTROL_HIDE_MSG);
                }
            }
        });
        // While locked, a tap on the lock overlay shows or hides the lock button, which is then
        // the only way to unlock.
        this.holder.obtainView(R.id.view_play_lock, View.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).getVisibility() == View.VISIBLE) {
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
                } else {
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.VISIBLE);
                }
            }
        });
        // The play icon and the cover (the next listener) both cover the item with the prepare
        // lock and then go through the network check.
        this.holder.obtainView(R.id.imv_video_play, ImageView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.VISIBLE);
                checkNetworkAndPlay();
            }
        });

        this.holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.VISIBLE);
                checkNetworkAndPlay();
            }
        });
        // Tapping the video toggles the controller. Hiding it cancels the pending auto-hide, and
        // showControls shows it and starts a fresh 3 s timer.
        this.holder.obtainView(R.id.textureview, IJKTextureVideoView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (holder.obtainView(R.id.list_controller, RelativeLayout.class).getVisibility() == View.VISIBLE) {
                    holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
                    controlHandler.removeMessages(CONTROL_HIDE_MSG);
                } else {
                    showControls();
                }
            }
        });
        // Returning true claims every touch that reaches the controller itself. All handling goes
        // through the gesture detector built for that event.
        this.holder.obtainView(R.id.list_controller, RelativeLayout.class).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public final boolean onSingleTapUp(MotionEvent e) {
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public final void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    @Override
                    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                        boolean isSmallScreen = CApplication.getInstance().isFullScreen;
                        return super.onScroll(event1, event2, distanceX, distanceY);
                    }

                    @Override
                    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return super.onFling(e1, e2, velocityX, velocityY);
                    }

                    @Override
                    public final void onShowPress(MotionEvent e) {
                        super.onShowPress(e);
                    }

                    @Override
                    public final boolean onDown(MotionEvent e) {
                        // Two touch-downs within 1 s toggle play and pause. The first one closes
                        // the window, schedules TAP_ALLOW_MSG in 1 s and restarts the hide timer.
                        // For example, downs at 0 ms and 400 ms toggle, while a down at 1500 ms
                        // opens a new window.
                        if (tapAllowed) {
                            tapAllowed = false;

                            Message msg1 = new Message();
                            msg1.what = TAP_ALLOW_MSG;
                            controlHandler.removeMessages(TAP_ALLOW_MSG);
                            controlHandler.sendMessageDelayed(msg1, 1 * 1000);

                            Message msg = new Message();
                            msg.what = CONTROL_HIDE_MSG;
                            controlHandler.removeMessages(CONTROL_HIDE_MSG);
                            controlHandler.sendMessageDelayed(msg, 3 * 1000);
                        } else {
                            // The second down inside the window toggles the player by its state
                            // and then reopens the window at once.
                            if (MainNewestVideoRender.this.textureView != null) {
                                if (MainNewestVideoRender.this.textureView.getState() == IJKTextureVideoView.PlaybackState.PLAYING) {
                                    MainNewestVideoRender.this.textureView.pause();
                                    holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(CApplication.getInstance().isFullScreen ? activity.getResources().getDrawable(R.drawable.daping_bofang) : activity.getResources().getDrawable(R.drawable.xiaoping_bofang));
                                } else {
                                    MainNewestVideoRender.this.textureView.resume();
                                    holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.xiaoping_zanting));
                                }
                            }
                            // Reopening the window here means a third quick down starts a new pair
                            // instead of toggling again.
                            tapAllowed = true;
                            Message msg = new Message();
                            msg.what = CONTROL_HIDE_MSG;
                            controlHandler.removeMessages(CONTROL_HIDE_MSG);
                            controlHandler.sendMessageDelayed(msg, 3 * 1000);
                        }

                        return super.onDown(e);
                    }

                    // A detected double tap toggles the player in the same way as the second down
                    // above.
                    @Override
                    public final boolean onDoubleTap(MotionEvent e) {

                        if (MainNewestVideoRender.this.textureView != null) {
                            if (MainNewestVideoRender.this.textureView.getState() == IJKTextureVideoView.PlaybackState.PLAYING) {
                                MainNewestVideoRender.this.textureView.pause();
                                holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(CApplication.getInstance().isFullScreen ? activity.getResources().getDrawable(R.drawable.daping_bofang) : activity.getResources().getDrawable(R.drawable.xiaoping_bofang));
                            } else {
                                MainNewestVideoRender.this.textureView.resume();
                                holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.xiaoping_zanting));
                            }
                        }


                        return super.onDoubleTap(e);
                    }

                    @Override
                    public final boolean onDoubleTapEvent(MotionEvent e) {
                        switch (e.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                        }
                        return super.onDoubleTapEvent(e);
                    }

                    @Override
                    public final boolean onSingleTapConfirmed(MotionEvent e) {
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public final boolean onContextClick(MotionEvent e) {
                        return super.onContextClick(e);
                    }
                });
                // The event is passed to the fresh detector, which calls the overrides above.
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Another empty listener, so taps on the error panel stop at the panel.
        this.holder.obtainView(R.id.video_replay_error, LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Continue, pressed on the mobile-data warning. UserSettings.clickEventCount counts these
        // presses.
        this.holder.obtainView(R.id.tv_continue, TextView.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (UserSettings.getInstance().clickEventCount) {
                    // Only when the count is exactly 2 does a confirm dialog appear. For example,
                    // counts 0 and 1 play at once, the third press shows the dialog, and later
                    // presses play at once.
                    case 2:
                        String tittle = activity.getString(R.string.cant_play_tittle);
                        String msg = activity.getString(R.string.cant_play_message);
                        String okMgs = activity.getString(R.string.cant_play_ok);
                        String cancleMsg = activity.getString(R.string.cant_play_cancel);
                        AlertDialogUtils.getAlertDialogWithOKCancelBtn(activity, tittle, msg,
                                okMgs,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Confirming raises the count and sets the tips flag.
                                        // checkNetworkAndPlay then skips the mobile-data warning
                                        // on later checks.
                                        UserSettings.getInstance().clickEventCount = UserSettings.getInstance().clickEventCount + 1;
                                        AppSettings.setTips(true);
                                        dialogInterface.dismiss();
                                        holder.obtainView(R.id.video_replay_error, LinearLayout.class).setVisibility(View.GONE);
                                        startPlayback();
                                    }
                                }, cancleMsg,new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Cancelling sets the count to 3, so the dialog is not
                                        // shown again. It leaves the tips flag unchanged and still
                                        // starts playback.
                                        UserSettings.getInstance().clickEventCount = 3;
                                        holder.obtainView(R.id.video_replay_error, LinearLayout.class).setVisibility(View.GONE);
                                        dialogInterface.dismiss();
                                         startPlayback();
                                    }
                                });
                        break;
                    // Other counts hide the panel, raise the count and play.
                    default:
                        holder.obtainView(R.id.video_replay_error, LinearLayout.class).setVisibility(View.GONE);
                        UserSettings.getInstance().clickEventCount = UserSettings.getInstance().clickEventCount + 1;
                        startPlayback();
                        break;
                }
            }
        });
        // Player state callbacks. Each one puts the views in the state that matches the player,
        // and onProgress and onStop also keep the item's position and watch time.
        this.holder.obtainView(R.id.textureview, IJKTextureVideoView.class).setOnStateChangeListener(new IJKTextureVideoView.PlaybackListener() {
            @Override
            public final void onSurfaceDestroyed() {
                holder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopPlayback();
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setMax(1);
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setProgress(0);
                holder.obtainView(R.id.ll_bottom_controller, LinearLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.GONE);
            }

            // The first frame is playing, so the cover, the play icon, the title, the prepare lock
            // and the spinner are hidden.
            @Override
            public final void onPlaying() {

                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.GONE);
                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
                // Only right after a prepare, the player seeks to the saved position. A video left
                // at 45000 seeks to 45000, in the same units that onProgress stores.
                if (isNewEnter) {
                    isNewEnter = false;
                    textureView.getMediaPlayer().seekTo(getItem(holder.getRealItemPosition()).getCurPlayPosition());
                }
            }

            // Buffering shows the spinner and keeps the play icon hidden.
            @Override
            public final void onBufferStart() {
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.GONE);
            }


            // Duration and progress come in milliseconds. For example, 125000 and 61000 set the
            // bar to 61000 of 125000 and pass 125 and 61 seconds to Tools.generateTime.
            @Override
            public final void onProgress(final int duration, final int progress) {
                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.GONE);


                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setMax(duration);
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setProgress(progress);
                holder.obtainView(R.id.tv_controller_all_time, TextView.class).setText(Tools.generateTime(duration / 1000));
                holder.obtainView(R.id.tv_controller_play_time, TextView.class).setText(Tools.generateTime(progress / 1000));
                // Saves the position in the item, where the replay button, the play records and
                // the next seek after a prepare read it.
                getItem(holder.getRealItemPosition()).setCurPlayPosition(progress);
            }

            // Closes the watch-time session and restores the idle cover state.
            @Override
            public final void onStop() {
                isNewEnter = false;
                // A start time of 0 means no stretch is open, so nothing is reported.
                if (playStartTime != 0) {
                    // Adds the open stretch before reporting. playStartTime and totalPlayTime are
                    // both cleared, so the same time is not counted twice.
                    totalPlayTime = totalPlayTime + (System.currentTimeMillis() - playStartTime);
                    new StringBuilder("uploadPlayTotalTime totalPlayTime = ").append(totalPlayTime).append("; holder = ").append(holder)
                            .append("; lastHolder = ").append(lastHolder);
                    long viewTime = totalPlayTime;
                    totalPlayTime = 0;
                    playStartTime = 0;
                    // Whole seconds, truncated. For example, 42800 ms gives 42 and 800 ms gives 0.
                    viewTime /= 1000;
                    // Only views of 30 seconds or more are uploaded, along with the current time
                    // in epoch seconds.
                    if (viewTime > 29) {
                        CApplication.uploadPlayTime(String.valueOf(getItem(holder.getRealItemPosition()).getId()), String.valueOf(viewTime), System.currentTimeMillis() / 1000 + "", "video");
                    }
                    // Any view of at least one second creates an ActionEvent with the value
                    // "id,seconds", for example "1234,42".
                    if (viewTime > 0) {
                        String valueKey = getItem(holder.getRealItemPosition()).getId() + "," + viewTime;
                        new ActionEvent(4L, valueKey);
                    }
                }

                // Resets the bar and brings back the cover, the title and the play icon, like
                // onSurfaceDestroyed.
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setMax(1);
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setProgress(0);
                holder.obtainView(R.id.ll_bottom_controller, LinearLayout.class).setVisibility(View.GONE);
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.GONE);
            }

            // Hides the spinner and adds the time since playStartTime to the total.
            @Override
            public final void onPause() {
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
                // playStartTime is not cleared here. The resume paths in play and the play button
                // set a new one.
                totalPlayTime = totalPlayTime + (System.currentTimeMillis() - playStartTime);

            }

            @Override
            public final void onSurfaceReady() {
            }

            // At the end of the video, the view leaves full screen, stops the player and shows the
            // replay panel.
            @Override
            public final void onCompletion() {
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setMax(1);
                holder.obtainView(R.id.progress_progressbar, SeekBar.class).setProgress(0);
                holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.GONE);
                holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
                // Runs before resetLayout, so the small-mode margins and height are restored and
                // the full-screen flag is cleared before the panel appears.
                exitFullScreen();
                textureView.stopPlayback();
                // Passing true shows the replay and share panel, hides the title and makes the
                // video views unclickable until replay.
                resetLayout(holder, true);
            }

            // While preparing, the bottom controller is shown with the pause icon, and isNewEnter
            // is set for the seek in onPlaying.
            @Override
            public final void onPreparing() {
                holder.obtainView(R.id.ll_bottom_controller, LinearLayout.class).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.big_zanting));
                isNewEnter = true;
            }
        });
        // The seek bar moves the player only for user drags. The setProgress calls in onProgress
        // are ignored, so progress updates do not seek.
        this.holder.obtainView(R.id.progress_progressbar, SeekBar.class).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stores the new position before seeking, so it is already current if the player
                // prepares again.
                if (fromUser) {
                    getItem(holder.getRealItemPosition()).setCurPlayPosition(progress);
                    holder.obtainView(R.id.textureview, IJKTextureVideoView.class).getMediaPlayer().seekTo(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
            }
        });
    }

    /**
     * A Handler made with no looper argument uses the looper of the thread that creates the
     * render. It carries two delayed messages: TAP_ALLOW_MSG reopens the double-tap window and
     * CONTROL_HIDE_MSG hides the controller and the lock.
     */
    final Handler controlHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case TAP_ALLOW_MSG:
                    tapAllowed = true;
                    break;
                case CONTROL_HIDE_MSG:
                    holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
                    // Clears any further hide that was queued while this one waited.
                    controlHandler.removeMessages(CONTROL_HIDE_MSG);
                    break;
            }
        }
    };

    // The first item checks the network once before it plays; other items play right away
    private void checkNetworkAndPlay() {
        // Only the item at position 0 gets the network check. Every other position registers
        // itself and plays at once.
        if (holder.getRealItemPosition() == 0) {
            if (pendingFirstCheck) {
                pendingFirstCheck = false;
                // Wi-Fi plays at once. Plays at once too when the tips flag was set by confirming
                // the mobile-data dialog.
                if (NetworkUtil.getCurrentNetworkType(activity) == NetworkUtil.WIFI) {
                    startPlayback();
                } else if (AppSettings.isTips()) {
                    startPlayback();
                } else {
                    // The size is written only when the item lists files and the first size is 0
                    // or more. The loop writes the size of each file whose quality matches, so the
                    // last match wins. With no match, the label keeps its earlier text.
                    if (getItem(holder.getRealItemPosition()).getVideoFileView() != null && getItem(holder.getRealItemPosition()).getVideoFileView().size() > 0
                            && getItem(holder.getRealItemPosition()).getVideoFileView().get(0).getFileSize() >= 0) {
                        for (int i = 0; i < getItem(holder.getRealItemPosition()).getVideoFileView().size(); i++) {
                            if (quality.equals(getItem(holder.getRealItemPosition()).getVideoFileView().get(i).getPlayQuality())) {
                                String videoSize = FileSizeUtils.FormetFileSize(getItem(holder.getRealItemPosition()).getVideoFileView().get(i).getFileSize());
                                holder.obtainView(R.id.tv_list_video_size, TextView.class).setText(activity.getString(R.string.cant_play_mobile) + videoSize);
                            }
                        }
                    }
                    // Hides the prepare lock so the warning panel under it can be tapped.
                    holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.GONE);
                    holder.obtainView(R.id.video_replay_error, LinearLayout.class).setVisibility(View.VISIBLE);
                }
            } else {
                startPlayback();
            }
        } else {
            // startPlayback sets lastRenderPosition and the adapter's render again, so these two
            // lines repeat its first steps.
            lastRenderPosition = holder.getRealItemPosition();
            adapter.setVideoRender(MainNewestVideoRender.this);
            new StringBuilder(" holder = ").append(holder.toString());
            startPlayback();
        }
    }

    /**
     * Shows the tip overlay with a title and a message. It blocks taps on the video, the
     * container, the cover and the play icon, so the tip button is the way forward.
     */
    private void showErrorTip(BaseRecyclerViewTypeHolder holder, String title, String message) {
        this.holder.obtainView(R.id.view_prepare_lock, View.class).setVisibility(View.GONE);
        showTips(holder, true);
        // The tip button runs showTips(false), which re-enables the texture view only. The other
        // three views stay unclickable until resetLayout or a rebind.
        holder.obtainView(R.id.textureview, IJKTextureVideoView.class).setClickable(false);
        holder.obtainView(R.id.video_show, RelativeLayout.class).setClickable(false);
        holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setClickable(false);
        holder.obtainView(R.id.imv_video_play, ImageView.class).setClickable(false);
        holder.obtainView(R.id.tip_title, TextView.class).setText(title);
        holder.obtainView(R.id.tip_msg, TextView.class).setText(message);
    }

    /**
     * Distinct codes, so removeMessages cancels only one kind of pending message.
     */
    private static final int TAP_ALLOW_MSG = 1025;
    private static final int CONTROL_HIDE_MSG = 1024;

    /**
     * show true brings up the tip panel, hides the title row and the cover, and blocks taps on the
     * player view. false restores all of these.
     */
    private static void showTips(BaseRecyclerViewTypeHolder holder, boolean show) {
        holder.obtainView(R.id.textureview, IJKTextureVideoView.class).setClickable(!show);
        holder.obtainView(R.id.video_tips, LinearLayout.class).setVisibility(show ? View.VISIBLE : View.GONE);
        holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(show ? View.GONE : View.VISIBLE);
        holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the item to small mode with the controller hidden. replay true turns on the
     * end-of-video state: unclickable video views, the replay and share panel shown, and the title
     * hidden.
     */
    private void resetLayout(BaseRecyclerViewTypeHolder holder, boolean replay) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).getLayoutParams();
        // The same margins and height that exitFullScreen restores, undoing the full-screen
        // sizing.
        layoutParams.setMargins(horizontalPadding, horizontalPadding, horizontalPadding, 0);
        this.holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).setLayoutParams(layoutParams);
        this.holder.obtainView(R.id.rl_item_user, RelativeLayout.class).setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(this.holder.obtainView(R.id.rl_item_video, RelativeLayout.class).getLayoutParams());
        layoutParams1.height = smallVideoHeight;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.holder.obtainView(R.id.rl_item_video, RelativeLayout.class).setLayoutParams(layoutParams1);
        // applySmallScreen shows the controller and schedules a hide. The two lines after it hide
        // the lock and the controller at once, so the item is left with no controller showing.
        applySmallScreen();
        this.holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
        this.holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.GONE);
        // The part that depends on replay. For false, the call also clears a state left by an
        // earlier replay or error.
        holder.obtainView(R.id.textureview, IJKTextureVideoView.class).setClickable(!replay);
        holder.obtainView(R.id.video_show, RelativeLayout.class).setClickable(!replay);
        holder.obtainView(R.id.imv_preview, SimpleDraweeView.class).setClickable(!replay);
        holder.obtainView(R.id.imv_video_play, ImageView.class).setClickable(!replay);
        holder.obtainView(R.id.video_replay_share, LinearLayout.class).setVisibility(replay ? View.VISIBLE : View.GONE);
        holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(replay ? View.GONE : View.VISIBLE);
        holder.obtainView(R.id.video_replay_error, LinearLayout.class).setVisibility(View.GONE);
    }

    /**
     * Does nothing for a null holder. true shows the spinner and false hides it.
     */
    private static void setLoading(BaseRecyclerViewTypeHolder holder, boolean loading) {
        if (holder != null) {
            holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts this item as the only active one. It registers with the adapter, stops any other
     * holder's player, takes this holder's texture view, shows the spinner and then plays or
     * requests an address.
     */
    private void startPlayback() {
        new ActionEvent(1040003L, String.valueOf(getItem(holder.getRealItemPosition()).getId()));

        // Records the position and hands this render to the adapter before anything else, even
        // when the request later fails.
        lastRenderPosition = holder.getRealItemPosition();
        adapter.setVideoRender(this);
        holder.obtainView(R.id.time, TextView.class).setVisibility(View.GONE);
        new StringBuilder(" holder = ").append(holder.toString());
        BaseRecyclerViewTypeHolder holder = this.holder;
        // One active player across the list. If item A was playing and B starts, A's player is
        // stopped, its spinner hidden and its play icon shown, and lastHolder becomes B.
        // Restarting the same holder stops nothing.
        if (lastHolder == null) {
            lastHolder = holder;
        } else if (!holder.equals(lastHolder)) {
            lastHolder.obtainView(R.id.textureview, IJKTextureVideoView.class).stopPlayback();
            lastHolder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
            lastHolder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.VISIBLE);
            lastHolder = holder;
        }
        // Must be set before playOrRequest, because play reads this view's state.
        this.textureView =  holder.obtainView(R.id.textureview, IJKTextureVideoView.class);

        // The spinner stays up until requestPlayUrl answers or the player calls back.
        setLoading(this.holder, true);
        playOrRequest(this.quality);
    }
    /**
     * "PLAY", "PAUSE" or "STOP", matching the last branch that play took.
     */
    private String playState = "PLAY";

    /**
     * Acts on the current player state like one play button. The url and headers are used only
     * when a new stream starts. Resume, pause and stop all work on the loaded stream, and a state
     * not listed below does nothing.
     */
    public final void play(BaseRecyclerViewTypeHolder holder, String url, Map<String, String> extraHeaders) {
        new StringBuilder("play  url = ").append(url).append("; textureView.getState() = ").append(textureView.getState());

        // Starting from INIT or RELEASE opens a new session: the total is zeroed and the start
        // time is taken before the player begins.
        if (textureView.getState() == IJKTextureVideoView.PlaybackState.INIT || textureView.getState() == IJKTextureVideoView.PlaybackState.RELEASE) {
            playState = "PLAY";
            totalPlayTime = 0;
            playStartTime = System.currentTimeMillis();
            isPlaying = true;
            textureView.play(url, extraHeaders);
            holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.VISIBLE);
            holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(View.GONE);


        } else if (textureView.getState() == IJKTextureVideoView.PlaybackState.PAUSE) {
            // A paused player resumes and a new watch-time stretch opens.
            playState = "PLAY";
            playStartTime = System.currentTimeMillis();
            isPlaying = true;
            textureView.resume();
            holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.GONE);
            holder.obtainView(R.id.ll_title_time, LinearLayout.class).setVisibility(View.GONE);


        } else if (textureView.getState() == IJKTextureVideoView.PlaybackState.PLAYING) {
            // A playing player is paused. The stretch is added to the total before pause, and the
            // play icon is shown again.
            playState = "PAUSE";
            totalPlayTime = totalPlayTime + (System.currentTimeMillis() - playStartTime);
            isPlaying = false;
            textureView.pause();
            holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.VISIBLE);
        } else if (textureView.getState() == IJKTextureVideoView.PlaybackState.PREPARING) {
            // A tap while preparing cancels it. The player stops and the play icon returns.
            playState = "STOP";
            totalPlayTime = totalPlayTime + (System.currentTimeMillis() - playStartTime);
            isPlaying = false;
            textureView.stopPlayback();
            holder.obtainView(R.id.pb_waiting, ProgressBar.class).setVisibility(View.GONE);
            holder.obtainView(R.id.imv_video_play, ImageView.class).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only an already loaded stream that is playing or paused is toggled through play. In every
     * other case, such as no address yet or any other player state, a fresh address is fetched and
     * played at once.
     */
    private void playOrRequest(String quality) {
        if (textureView != null && playUrl != null
                && (textureView.getState() == IJKTextureVideoView.PlaybackState.PLAYING || textureView.getState() == IJKTextureVideoView.PlaybackState.PAUSE)) {
            play(this.holder, playUrl, extraHeaders);
        } else {
            requestPlayUrl(quality, true);
        }
    }
    /**
     * One of "super", "high" or "low", set by the quality panel. It is sent with each address
     * request and picks the file size in the mobile-data warning.
     */
    String quality = "high";
    /**
     * playNow true hands the address to play, which acts on the player state. false, which the
     * quality options use, starts the player directly with the new address and relabels the
     * quality.
     */
    final void requestPlayUrl(final String quality, final boolean playNow) {

        // The request tag is TAG plus the video id. The request parameters are the video id and
        // the chosen quality.
        playUrlTask = new VideoFindPlayUrlTask(context, null, TAG + getItem(holder.getRealItemPosition()).getId(), new IVolleyCallBackImp() {
            @Override
            public final void onResponseSuccess(Object object) {
                TvPlayParcelUpdate playParcel = (TvPlayParcelUpdate) object;
                new StringBuilder("requestPlay msg ").append(playParcel.toString());
                // The spinner is hidden before any branch, whether it plays or shows an error.
                setLoading(holder, false);
                // A response with neither an m3u8 address nor a segment map is shown as a parse
                // error with code "500".
                if (playParcel == null || (TextUtils.isEmpty(playParcel.getM3u8ParcelUpdate().getUrl()) && playParcel.getUrlMap().isEmpty())) {
                    showErrorTip(MainNewestVideoRender.this.holder, context.getResources().getString(R.string.parser_error_title),
                            context.getResources().getString(R.string.parser_error_msg) + "，" + context.getResources().getString(R.string.error_code) + "500");
                    return;
                }
                // A resource marked as local skips the level check below.
                checkResourceInLocal = playParcel.isCheckResourceInLocal();
                // A required watch level above the user's level blocks playback. For example,
                // level 3 against user level 1 shows the tip overlay and returns without playing.
                if (!checkResourceInLocal && playParcel.getWatchLevel() > UserConfig.getInstance().level) {
                    holder.obtainView(R.id.video_show, RelativeLayout.class).setClickable(false);
                    holder.obtainView(R.id.textureview, RelativeLayout.class).setClickable(false);
                    MainNewestVideoRender.showTips(holder, true);
                    return;
                }
                // The headers come from the m3u8 part even when the segment map is used.
                extraHeaders = playParcel.getM3u8ParcelUpdate().getExtraHeader();
                // A non-empty segment map has its addresses written to a concat file, and the
                // player gets that file path instead of a single address.
                if (playParcel.getUrlMap() != null && playParcel.getUrlMap().size() > 0) {
                    Map<Integer, String> urlMap = playParcel.getUrlMap();
                    int size1 = urlMap.size();
                    String[] urlArr = new String[size1];
                    // Reads keys 0 to size − 1 in order, so the map is expected to use exactly
                    // those keys. For example, {0:a, 1:b, 2:c} gives [a, b, c].
                    for (int i = 0; i < size1; i++) {
                        urlArr[i] = urlMap.get(i);
                    }
                    // The file is named after the season id under the save path's RRMJ/cache
                    // folder, so a later request for the same season uses the same file name.
                    String concatPath = AppSettings.getSavePath() + "/RRMJ/cache/" + playParcel.getSeasonId() + ".concat";
                    FileUtils.saveConcatFile(concatPath, Arrays.asList(urlArr), null);
                    MainNewestVideoRender.this.playUrl = concatPath;
                } else {
                    MainNewestVideoRender.this.playUrl = playParcel.getM3u8ParcelUpdate().getUrl();
                }
                // Set before playing, so the icons chosen later show the pause state.
                isPlaying = true;
                if (playNow) {
                    play(holder, playUrl, extraHeaders);
                } else {
                    // Calls the player directly, without the state branches in play.
                    MainNewestVideoRender.this.textureView.play(playUrl, extraHeaders);
                    // Updates the full-screen quality label to match the key just loaded. Any
                    // other key leaves the label as it was.
                    String qualityKey = quality;
                    switch (qualityKey) {
                        case "super":
                            holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setText("超清");

                            break;
                        case "high":
                            holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setText("高清");

                            break;
                        case "low":
                            holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setText("标清");

                            break;
                    }
                }
            }

            // On error, a local copy of the video is tried first. Without one, an error tip is
            // shown: code "203" when the message equals either of the two fixed parse messages
            // compared here, otherwise "500" with the message included.
            @Override
            public final void onResponseError(Exception e) {
                // A null message becomes "", so the equals checks below do not throw.
                String errorMsg = e.getMessage();
                if (errorMsg == null) {
                    errorMsg = "";
                }
                setLoading(holder, false);
                // The video id is passed for both arguments. A non-empty result is a local path
                // that can be played.
                String tagrtPath = VideoFindPlayUrlTask.getLocalPlayUrl2(String.valueOf(getItem(holder.getRealItemPosition()).getId()), String.valueOf(getItem(holder.getRealItemPosition()).getId()));
                // A local path is played with the headers from the last successful response, if
                // there was one.
                if (!TextUtils.isEmpty(tagrtPath)) {
                    checkResourceInLocal = true;
                    play(holder, tagrtPath, extraHeaders);
                } else if (!errorMsg.equals("第三方视频解析失败") && !errorMsg.equals("解析失败")) {
                    showErrorTip(MainNewestVideoRender.this.holder, context.getResources().getString(R.string.parser_error_title),
                            context.getResources().getString(R.string.parser_error_msg) + "," + errorMsg + "，" + context.getResources().getString(R.string.error_code) + "500");
                } else {
                    showErrorTip(MainNewestVideoRender.this.holder, context.getResources().getString(R.string.parser_error_title),
                            context.getResources().getString(R.string.parser_error_msg) + "," + errorMsg + "，" + context.getResources().getString(R.string.error_code) + "203");
                }
            }

            // A failure response is handled the same way as an error, but with the server's
            // message string.
            @Override
            public final void onResponseFail(String errorMsg) {
                if (errorMsg == null) {
                    errorMsg = "";
                }
                setLoading(holder, false);
                String tagrtPath = VideoFindPlayUrlTask.getLocalPlayUrl2(String.valueOf(getItem(holder.getRealItemPosition()).getId()), String.valueOf(getItem(holder.getRealItemPosition()).getId()));
                if (!TextUtils.isEmpty(tagrtPath)) {
                    checkResourceInLocal = true;
                    play(holder, tagrtPath, extraHeaders);
                } else if (!errorMsg.equals("第三方视频解析失败") && !errorMsg.equals("解析失败")) {
                    showErrorTip(MainNewestVideoRender.this.holder, context.getResources().getString(R.string.parser_error_title),
                            context.getResources().getString(R.string.parser_error_msg) + "," + errorMsg + "，" + context.getResources().getString(R.string.error_code) + "500");
                } else {
                    showErrorTip(MainNewestVideoRender.this.holder, context.getResources().getString(R.string.parser_error_title),
                            context.getResources().getString(R.string.parser_error_msg) + "," + errorMsg + "，" + context.getResources().getString(R.string.error_code) + "203");
                }
            }
        }, RrmjApiParams.getFindM3u8ByVideoIdParam(String.valueOf(getItem(holder.getRealItemPosition()).getId()), quality), true);
        // Starts the request. Its callbacks arrive later and refer to the current holder and item.
        playUrlTask.exceute();
    }

    /**
     * Puts the controls in small-screen form: the controller is shown with a pending hide, the
     * full-screen-only buttons are hidden, the expand icon is shown, and small play or pause icons
     * are picked by isPlaying.
     */
    private void applySmallScreen() {
        showControls();
        // These four visibility changes reverse the ones made when entering full screen in bind.
        holder.obtainView(R.id.iv_back, ImageView.class).setVisibility(View.GONE);
        holder.obtainView(R.id.iv_list_video_share, ImageView.class).setVisibility(View.GONE);
        holder.obtainView(R.id.mediacontroller_video_from, TextView.class).setVisibility(View.GONE);
        holder.obtainView(R.id.iv_video_change, ImageView.class).setVisibility(View.VISIBLE);
        if (!isPlaying) {
            holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.xiaoping_bofang));
        } else {
            holder.obtainView(R.id.iv_list_video_play, ImageView.class).setImageDrawable(activity.getResources().getDrawable(R.drawable.xiaoping_zanting));
        }
    }

    /**
     * Leaves full screen. It clears isFullScreen, posts a MainFullEvent with full false and this
     * item's position, and restores the margins and small height used by resetLayout.
     */
    public final void exitFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.unToggleHidyBar();
        // The flag is cleared before applySmallScreen, so its showControls call hides the lock
        // button instead of showing it.
        CApplication.getInstance().isFullScreen = false;
        final MainFullEvent event = new MainFullEvent();
        event.setFull(false);
        event.setPosition(holder.getRealItemPosition());
        EventBus.getDefault().post(event);
            // The same margins and height as resetLayout, but without hiding the controller
            // afterwards.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).getLayoutParams();
            layoutParams.setMargins(horizontalPadding, horizontalPadding, horizontalPadding, 0);
            holder.obtainView(R.id.rl_item_video_parent, RelativeLayout.class).setLayoutParams(layoutParams);
            holder.obtainView(R.id.rl_item_user, RelativeLayout.class).setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(holder.obtainView(R.id.rl_item_video, RelativeLayout.class).getLayoutParams());
            layoutParams1.height = smallVideoHeight;
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.obtainView(R.id.rl_item_video, RelativeLayout.class).setLayoutParams(layoutParams1);
            applySmallScreen();
    }

    /**
     * Created in the constructor with this render as its view.
     */
    private SharePresenterContract presenter;

    /**
     * Pauses the player, closes the share panel and leaves full screen first, but only when a
     * player has been started. It then handles the chosen platform code.
     */
    public final void share(int platformType) {
        if (this.textureView != null) {
            this.textureView.pause();
            holder.obtainView(R.id.mediacontroller_ll_share, LinearLayout.class).setVisibility(View.GONE);
            exitFullScreen();
        }
        // Codes as wired in bind: 0 QZONE, 1 SINA, 2 WEIXIN, 3 WEIXIN_CIRCLE, 5 QQ, and 4 copies
        // the link. Any other code does nothing here.
        switch (platformType) {
            case 0: {
                SHARE_MEDIA platform = SHARE_MEDIA.QZONE;
                break;
            }
            case 1: {
                SHARE_MEDIA platform = SHARE_MEDIA.SINA;
                break;
            }
            case 2: {
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                break;
            }
            case 3: {
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            }
            case 4:
                // Copies the item's share address to the system clipboard and confirms it with a
                // short toast.
                final ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                String url = null;
                url = RrmjApiURLConstant.getVideoShareURL(getItem(holder.getRealItemPosition()).getId());
                clipboard.setText(url);
                ToastUtils.showShort(activity, "已成功复制链接!");
                break;
            case 5: {
                SHARE_MEDIA platform = SHARE_MEDIA.QQ;
                break;
            }
        }
    }

    /**
     * Shows the controller and hides it again 3 s later. In full screen it also closes the quality
     * and share panels and shows the lock. In small mode the lock stays hidden.
     */
    final void showControls() {
        if (CApplication.getInstance().isFullScreen) {
            holder.obtainView(R.id.mediacontroller_ll_quality, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.mediacontroller_ll_share, LinearLayout.class).setVisibility(View.GONE);
            holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.VISIBLE);
        } else {
            holder.obtainView(R.id.mediacontroller_ibtn_lock, ImageView.class).setVisibility(View.GONE);
        }
        Message msg = new Message();
        msg.what = CONTROL_HIDE_MSG;
        holder.obtainView(R.id.list_controller, RelativeLayout.class).setVisibility(View.VISIBLE);
        // Removing the pending hide first makes each call restart the 3 s countdown instead of
        // keeping the earlier deadline.
        controlHandler.removeMessages(CONTROL_HIDE_MSG);
        controlHandler.sendMessageDelayed(msg, 3 * 1000);

    }
    /**
     * true while the next touch-down on the controller opens a new double-tap window. It is false
     * for up to 1 s after the first down, until TAP_ALLOW_MSG or a second down sets it back.
     */
    private boolean tapAllowed = true;


}
