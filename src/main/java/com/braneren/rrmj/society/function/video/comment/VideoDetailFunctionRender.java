/*
 * Renders the action row under a video's details, with comment, like, download, reward and share
 * buttons. setup attaches one click listener per button, and each listener reads the item at
 * position 0 when it is tapped, not when it is attached; bind writes the counters and the like
 * icon from that same item. Like and reward need a non-empty user token and otherwise send the
 * user to the login screen. Like toggles through a server task and changes the row only when the
 * task succeeds. Download and reward cast the context to BaseActivity, and share casts it to
 * Activity.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcel;
import com.braneren.rrmj.society.common.bean.ToVideoDownloadParcelList;
import com.braneren.rrmj.society.common.bean.UGCVideoDetailParcel;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.activity.VideoDetailActivity;
import com.braneren.rrmj.society.function.video.bean.VideoDetailParcel;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;
import com.braneren.rrmj.society.function.video.dialog.RewardDialog;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.ArrayList;

/**
 * Always works on the single VideoDetailParcel at index 0 of its items; the position given to bind
 * is not used to pick the item.
 */
public final class VideoDetailFunctionRender extends BaseItemRender<VideoDetailParcel> {
    /**
     * Assigned as the listener of each RewardDialog that the reward button creates, so payment
     * results go back to whoever built this render.
     */
    private RewardDialog.RewardDialogListener payCallback;
    /**
     * Prepended to the endpoint URL to form the first argument of the favorite add and delete
     * tasks.
     */
    String tag = "VideoDetailTittleRender";
    boolean isLoading = false;

    /**
     * Inflates layout_video_detail_function; the adapter is kept by the base class and is later
     * used to reach its layout manager for scrolling.
     */
    public VideoDetailFunctionRender(Context context, BaseRecyclerViewAdapter adapter,
                                     RewardDialog.RewardDialogListener payCallback) {
        super(context, R.layout.layout_video_detail_function, adapter);
        this.payCallback = payCallback;
    }

    @Override
    public final void setup() {
        super.setup();
        // Listeners are attached only if the item and its detail view exist when setup runs; if
        // either is null then, none of the five buttons responds to taps.
        if (getItem(0) != null && getItem(0).getVideoDetailView() != null) {
            holder.obtainView(R.id.ll_video_detail_comment, LinearLayout.class).setOnClickListener
                    (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The comment panel opens only when hosted by VideoDetailActivity; in any
                    // other context the tap still logs the event and scrolls.
                    if (context instanceof VideoDetailActivity) {
                        ((VideoDetailActivity) context).showCommentView();
                    }
                    // A failure while logging is reported and swallowed so that the scroll still
                    // runs; that scroll casts the adapter's layout manager to LinearLayoutManager
                    // and puts position 6 (5 + 1) at the top with zero offset.
                    try {
                        VideoDetailAction.addVideoDetailCommentEvent(getItem(0).getVideoDetailView()
                                .getId() + "");
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    ((LinearLayoutManager) (adapter.getLayoutManager())).scrollToPositionWithOffset
                            (5 + 1, 0);
                }
            });
            holder.obtainView(R.id.ll_video_detail_like, LinearLayout.class).setOnClickListener
                    (new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    final UGCVideoDetailParcel detail = getItem(0).getVideoDetailView();
                    // Login is judged only by whether the stored token is non-empty (null counts
                    // as empty); no server check is made here.
                    boolean hasLoggedIn = !TextUtils.isEmpty(UserConfig.getInstance().token);//账户判断
                    //判断是否登陆
                    if (hasLoggedIn) {
                        //已经as喜欢了，再次点击就是不喜欢
                        if (getItem(0).getVideoDetailView().isFavorite()) {
                            // Runs only after the server accepts the removal, so the flag, icon
                            // and label stay unchanged until then.
                            IVolleyCallBackImp deleteCallBack = new IVolleyCallBackImp() {
                                @Override
                                public final void onResponseSuccess(Object object) {
                                    try {
                                        VideoDetailAction.addVideoDetailUnLikeEvent(getItem(0)
                                                .getVideoDetailView().getId() + "");
                                    } catch (Exception e) {
                                        ErrorReporter.reportError(e, "");
                                    }
                                    // The flag is cleared before the UI is updated, so the next
                                    // tap takes the add branch.
                                    getItem(0).getVideoDetailView().setFavorite(false);
                                    ToastUtils.showShort("取消喜欢");
                                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class)
                                            .setImageDrawable(context.getResources().getDrawable(R
                                                    .drawable.video_detail_like_icon));
                                    // Shows the stored count as is, without subtracting one; for
                                    // example, a stored count of 12 shows as 12, and a stored
                                    // count of 0 brings back the word label.
                                    if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                                        holder.obtainView(R.id.tv_video_detail_like, TextView
                                                .class).setText(FileSizeUtils
                                                .formatNumber(Double.parseDouble(getItem(0)
                                                .getVideoDetailView().getFavCount() + "")));
                                    } else {
                                        holder.obtainView(R.id.tv_video_detail_like, TextView.class)
                                                .setText("喜欢");
                                    }
                                }

                                // A failed removal does nothing: the flag, the icon and the label
                                // stay as they were and no message is shown.
                                @Override
                                public final void onResponseFail(String url) {
                                }
                            };
                            // The video id is taken from the detail captured at tap time, while
                            // the callback reads the item again when the response arrives.
                            new FavoriteVideoDelTask(tag + RrmjApiURLConstant
                                    .getUserDelFavoVideoURL(), deleteCallBack, RrmjApiParams
                                    .getDelCommonWithTokenAndVideoIDParam(UserConfig.getInstance()
                                    .token, String.valueOf(detail.getId()))).setUrl(RrmjApiURLConstant
                                    .getUserDelFavoVideoURL()).exceute();
                        } else { //还没有喜欢
                            // Mirror of the delete callback: it updates the UI only once the
                            // server has confirmed the like.
                            IVolleyCallBackImp addCallBack = new IVolleyCallBackImp() {
                                @Override
                                public final void onResponseSuccess(Object object) {
                                    try {
                                        VideoDetailAction.addVideoDetailLikeEvent(getItem(0)
                                                .getVideoDetailView().getId() + "");
                                    } catch (Exception e) {
                                        ErrorReporter.reportError(e, "");
                                    }
                                    // The toast is shown only here, after the server response, not
                                    // when the button is tapped.
                                    ToastUtils.showShort("喜欢成功");//服务器确认数据
                                    getItem(0).getVideoDetailView().setFavorite(true);
                                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class)
                                            .setImageDrawable(context.getResources().getDrawable(R
                                                    .drawable.video_detail_like_icon_h));
                                    // Adds one to the stored count for display without writing it
                                    // back; a stored count of 9 shows 10, while a stored count of
                                    // 0 falls to the word label instead of showing 1.
                                    if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                                        holder.obtainView(R.id.tv_video_detail_like, TextView
                                                .class).setText(FileSizeUtils
                                                .formatNumber(Double.parseDouble((getItem(0)
                                                .getVideoDetailView().getFavCount() + 1) + "")));
                                    } else {
                                        holder.obtainView(R.id.tv_video_detail_like, TextView.class)
                                                .setText("喜欢");
                                    }
                                }

                                // A failed like leaves the favorite flag and the UI unchanged and
                                // shows no message.
                                @Override
                                public final void onResponseFail(String error) {
                                }
                            };
                            // Built like the delete task but with the add-favorite URL and
                            // parameters; the token is read again from UserConfig when the task is
                            // built.
                            new FavoriteVideoTask(tag + RrmjApiURLConstant.getUserAddFavoVideoURL
                                    (), addCallBack, RrmjApiParams
                                    .getAddCommonWithTokenAndVideoIDParam(UserConfig.getInstance()
                                            .token, String.valueOf(detail
                                            .getId()))).setUrl(RrmjApiURLConstant
                                    .getUserAddFavoVideoURL()).exceute();
                        }
                    } else {
                        // Reached for like taps without a token; no server call is made.
                        ActivityUtils.goLoginActivityAndToast(context);
                    }
                }
            });
            holder.obtainView(R.id.ll_video_detail_download, LinearLayout.class)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Wraps the current video as a one-element download request; count 1
                            // marks a single entry, with the cover as its header image.
                            final UGCVideoDetailParcel detailParcel = getItem(0).getVideoDetailView();
                            ToVideoDownloadParcel videoDownloadParcel = new ToVideoDownloadParcel
                                    ();
                            videoDownloadParcel.setVideoId(detailParcel.getId() + "");
                            videoDownloadParcel.setNum(1);
                            videoDownloadParcel.setTitle(detailParcel.getTitle());
                            videoDownloadParcel.setHeadUrl(detailParcel.getCover());

                            // The dialog expects a list even for a single video, so the parcel is
                            // placed in a one-item ArrayList.
                            ArrayList<ToVideoDownloadParcel> parcels = new ArrayList<ToVideoDownloadParcel>();
                            parcels.add(videoDownloadParcel);

                            ToVideoDownloadParcelList parcelList = new ToVideoDownloadParcelList();
                            parcelList.setToVideoDownloadParcelList(parcels);

                            // Shown through the host's support fragment manager with the tag
                            // "download"; the context must be a BaseActivity or the cast throws.
                            new DialogDownload().setVideoResource(parcelList).show(((BaseActivity)
                                    context).getSupportFragmentManager(), "download");
                        }
                    });
            holder.obtainView(R.id.ll_video_detail_pay, LinearLayout.class).setOnClickListener(new
                    View.OnClickListener() {
                @Override
                public final void onClick(View arg0) {

                    // Captured before the login check; like the other handlers, it reads the
                    // current item at tap time.
                    final UGCVideoDetailParcel detailParcel = getItem(0).getVideoDetailView();
                    //判断是否登陆
                    boolean hasLoggedIn = !TextUtils.isEmpty(UserConfig.getInstance().token);
                    // Reward needs a login as well; the event is logged only for logged-in users.
                    if (hasLoggedIn) {
                        //打赏事件
                        try {
                            VideoDetailAction.addVideoDetailRewardEvent(getItem(0).getVideoDetailView()
                                    .getId() + "");
                        } catch (Exception e) {
                            ErrorReporter.reportError(e, "");
                        }
                        // Receives the author's nickname, the title, the id, the cover (null or
                        // empty becomes "") and the whole parcel; payCallback is assigned as its
                        // listener right after construction.
                        new RewardDialog((BaseActivity) context, detailParcel.getAuthor()
                                .getNickName(), detailParcel.getTitle(), detailParcel.getId(),
                                TextUtils.isEmpty(detailParcel.getCover()) ? "" : detailParcel
                                        .getCover(), getItem(0)).listener = payCallback;
                    } else {
                        // Same login redirect as the like button.
                        ActivityUtils.goLoginActivityAndToast(context);
                    }
                }
            });
            holder.obtainView(R.id.ll_video_detail_share, LinearLayout.class).setOnClickListener
                    (new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The event is logged first, and a logging error is reported without stopping
                    // the share.
                    final UGCVideoDetailParcel detail = getItem(0).getVideoDetailView();
                    try {
                        VideoDetailAction.addVideoDetailShareEvent(detail.getId() + "");
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, "");
                    }
                    // The share text is built from the brief; a brief of up to 100 characters is
                    // used whole, and a longer one is cut to its first 70 characters.
                    String briefStr = detail.getBrief();
                    // 分享文本
                    String shareContent = "";
                    int end = briefStr.length();
                    // The branch holding "From" keeps everything from the first "From" onward as a
                    // suffix, so that part survives the cut.
                    if (briefStr.contains("From")) {
                        String fromStr = briefStr.substring(briefStr.indexOf("From"), briefStr
                                .length());
                        // The length check happens before any cut, so end still equals the full
                        // length here; for a 150-character brief, end > 100 holds and end becomes
                        // 70.
                        if (briefStr.length() > 100) {
                            if (end > 100) {
                                end = 70;
                            } else if (end > fromStr.length() + 27) {
                                end = end - (fromStr.length() + 27);
                            }
                            // The result is the hashtag, then the first end characters of the
                            // brief, then the From suffix, then the app mention; the From part
                            // also stays inside the first 70 characters if it started there.
                            shareContent = "#示例影音#" + briefStr
                                    .substring(0, end).replace("\\s*|\t|\r|\n", "") + fromStr +
                                    " - @示例影音app |播放:";
                        } else {
                            // A brief of up to 100 characters is used whole, so its From part is
                            // not appended again.
                            shareContent = "#示例影音#" + briefStr
                                    .replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    } else {
                        // Briefs without "From" use the same 70-character cut, and an ellipsis
                        // marks the cut.
                        if (briefStr.length() > 100) {
                            if (end > 100) {
                                end = 70;
                            } else if (end > 27) {
                                end = end - 27;
                            }
                            shareContent = "#示例影音#" + briefStr
                                    .substring(0, end).replace("\\s*|\t|\r|\n", "") +
                                    "…@示例影音app |播放:";
                        } else {
                            shareContent = "#示例影音#" + briefStr
                                    .replace("\\s*|\t|\r|\n", "") + "@示例影音app |播放:";
                        }
                    }
                    // end is 70 for briefs over 100 characters and the full length otherwise, so
                    // subContent here equals end; for a 60-character brief the description is all
                    // 60 characters.
                    int subContent = end > 100 ? 70 : end;
                    if (detail != null) {
                        // Arguments are the title with the app suffix, the cut brief as
                        // description, the share URL for this id, the cover or "" and the composed
                        // share text; the context must be an Activity.
                        ShareClickListener shareClickListener = new ShareClickListener((Activity)
                                context, detail.getTitle() + " | 示例影音", briefStr.substring(0,
                                subContent).replace("\\s*|\t|\r|\n", ""), RrmjApiURLConstant
                                .getVideoShareURL(detail.getId()), detail
                                .getCover() == null ? "" : detail.getCover(), shareContent);
                        // Style 7 and the video id as the target are set on the listener before it
                        // is triggered.
                        shareClickListener.shareStyle = 7;
                        shareClickListener.targetId = detail.getId() + "";
                        // Logs a second share event when a platform is chosen, carrying the
                        // platform code from toPlatformCode and "1" as the third value.
                        shareClickListener.callback = new ShareClickListener.ShareCallback() {
                            @Override
                            public void onPlatformSelected(String platformName) {
                                try {
                                    VideoDetailAction.addVideoDetailShareEvent(detail.getId() + "",
                                            ShareClickListener.toPlatformCode(platformName) + "",
                                                        "1");
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                            }
                        };
                        // Called directly with a null view so that the share flow starts from this
                        // tap; no share view is clicked.
                        shareClickListener.onClick(null);
                    }
                }
            });
        }
    }

    @Override
    public final void bind(int position) {
        // Any exception while filling the row is caught below, and the row is hidden instead of
        // crashing the list.
        try {
            if (getItem(0) != null && getItem(0).getVideoDetailView() != null) {
                // Counts above zero are shown through FileSizeUtils.formatNumber; zero or less
                // falls back to the word label.
                if (getItem(0).getVideoDetailView().getCommentCount() > 0) {
                    holder.obtainView(R.id.tv_video_detail_comment, TextView.class)
                            .setText(FileSizeUtils.formatNumber(getItem(0).getVideoDetailView()
                                    .getCommentCount()));
                } else {
                    holder.obtainView(R.id.tv_video_detail_comment, TextView.class).setText("评论");
                }
                if (getItem(0).getVideoDetailView().getFavCount() > 0) {
                    holder.obtainView(R.id.tv_video_detail_like, TextView.class)
                            .setText(FileSizeUtils.formatNumber(getItem(0).getVideoDetailView()
                                    .getFavCount()));
                } else {
                    holder.obtainView(R.id.tv_video_detail_like, TextView.class).setText("喜欢");
                }
                // The reward label counts the entries of the silver rank list followed by "人"; a
                // null or empty list shows the word label.
                if (getItem(0).getSilverRankList() != null && getItem(0).getSilverRankList().size() > 0) {
                    holder.obtainView(R.id.tv_video_detail_pay, TextView.class).setText
                            (FileSizeUtils.formatNumber(getItem(0).getSilverRankList().size()) + "人");
                } else {
                    holder.obtainView(R.id.tv_video_detail_pay, TextView.class).setText("打赏");
                }
                // The icon follows the stored favorite flag, so it agrees with what the like
                // callbacks last set.
                if (getItem(0).getVideoDetailView().isFavorite()) {
                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable
                            (context.getResources().getDrawable(R.drawable
                                    .video_detail_like_icon_h));
                } else {
                    holder.obtainView(R.id.iv_video_detail_like, ImageView.class).setImageDrawable
                            (context.getResources().getDrawable(R.drawable
                                    .video_detail_like_icon));
                }
            }
        } catch (Exception e) {
            // Hides the whole function row after reporting the error; bind itself never sets the
            // row visible again.
            ErrorReporter.reportError(e, "VideoDetailFunctionRender");
            holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View
                    .GONE);
        }
    }
}
