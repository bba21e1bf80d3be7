/*
 * Renders the action bar of a drama detail list item (comment, follow, download, share) from the
 * single DramaDetailBean read through getItem(0). setup attaches the click listeners. Each
 * listener calls getItem(0) again when tapped, so it acts on whatever bean is current at that
 * moment. bind repaints icons, labels and clickability from that bean. The follow listener and
 * bind share state through the bean's favorite flag: a successful add or delete request flips it,
 * and the next bind or tap reads the new value. Several listeners cast context to Activity or
 * FragmentActivity, so the render must be built with an activity context.
 */
package com.braneren.rrmj.society.function.movie.adapter.detail;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.UserSettings;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoDelTask;
import com.braneren.rrmj.society.common.net.old.task.FavoriteVideoTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.dialog.FocusNoticeDialog;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.movie.bean.DramaDetailBean;
import com.braneren.rrmj.society.function.movie.event.MovieDetailAction;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseItemRender;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.function.video.dialog.DialogDownload;

public final class DramaFunctionRender extends BaseItemRender<DramaDetailBean> {

    String tag = "VideoDetailTittleRender";
    boolean enabled = false;

    public DramaFunctionRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.layout_drama_detail_function, adapter);
    }

    @Override
    public final void setup() {
        // Listeners are attached only if a bean exists when this runs; a render set up without one
        // gets no click handling from this call, even if a bean is bound later.
        super.setup();
        if (getItem(0) != null) {
            //评论
            holder.obtainView(R.id.ll_comment, LinearLayout.class).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics call has its own try so that any failure while logging is
                    // reported and the scroll and comment view below still run.
                    try {
                        MovieDetailAction.addDramaDetailCommentEvent(String.valueOf(getItem(0).getId()));
                    } catch (Exception e) {
                        ErrorReporter.reportError(e,"");
                    }
                    ((LinearLayoutManager) adapter.getLayoutManager()).scrollToPositionWithOffset(5, 0);
                    // Only a DramaDetailActivity host opens its comment view; any other context
                    // gets just the scroll.
                    if (context instanceof DramaDetailActivity) {
                        ((DramaDetailActivity) context).showCommentView();
                    }
                }
            });
            //收藏
            holder.obtainView(R.id.ll_like, LinearLayout.class).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is judged only by a non-empty token; without one the user is sent to
                    // the login screen and no request is made.
                    boolean log_in = !TextUtils.isEmpty(UserConfig.getInstance().token);
                    if (!log_in) {
                        ActivityUtils.goLoginActivityAndToast(context);
                        return;
                    }
                    // The bean's favorite flag picks the request: true sends a delete and false
                    // sends an add. The flag changes only in a success callback, so while a
                    // request is pending or after it fails, the flag keeps its earlier value.
                    if (getItem(0).isFavorite()) {
                        new FavoriteVideoDelTask(RrmjApiURLConstant.getUserDelFavoVideoURL() + createTime,
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        // On a confirmed delete, the icon, label and color switch
                                        // to the not-followed look and the flag is cleared, so the
                                        // next tap takes the add branch.
                                        holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_n);
                                        holder.obtainView(R.id.tv_collect, TextView.class).setText("追剧");
                                        holder.obtainView(R.id.tv_collect, TextView.class).setTextColor(context.getResources().getColor(R.color.color_626262));
                                        getItem(0).setFavorite(false);
                                    }

                                    // A failed delete leaves both the view and the flag in their
                                    // followed state.
                                    @Override
                                    public void onResponseFail(String errorMessage) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserConfig.getInstance().token, String.valueOf(getItem(0).getId())))
                                .setUrl(RrmjApiURLConstant.getUserDelFocusSeasonURL())
                                .exceute();
                    } else {
                        new FavoriteVideoTask(RrmjApiURLConstant.getUserAddFavoVideoURL() + createTime,
                                new IVolleyCallBackImp() {
                                    @Override
                                    public void onResponseSuccess(Object result) {
                                        // The follow event is logged only inside the success
                                        // callback, so a failed add is not counted.
                                        try {
                                            MovieDetailAction.addDramaDetailCollectionEvent(String.valueOf(getItem(0).getId()));
                                        } catch (Exception e) {
                                            ErrorReporter.reportError(e,"");
                                        }
                                        // The followed look is painted and the flag is set, so the
                                        // next tap takes the delete branch.
                                        holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_h);
                                        holder.obtainView(R.id.tv_collect, TextView.class).setText("已追");
                                        holder.obtainView(R.id.tv_collect, TextView.class).setTextColor(context.getResources().getColor(R.color.color_626262));
                                        getItem(0).setFavorite(true);
                                        // A user setting picks the follow-up: the notice dialog
                                        // when focusNoticeDialogShow is on, otherwise a two-line
                                        // toast built from string resources. The dialog needs an
                                        // Activity context because of the cast.
                                        if (UserSettings.getInstance().focusNoticeDialogShow) {
                                            new FocusNoticeDialog((Activity) context).showDialog();
                                        } else {
                                            String title = context.getString(R.string.drama_detail_like_success_tittle);
                                            String message = context.getString(R.string.drama_detail_like_success_msg);
                                            ToastUtils.createToastTwoLine(context, title, message).show();
                                        }
                                    }

                                    // As with delete, a failed add leaves the view and the flag
                                    // untouched.
                                    @Override
                                    public void onResponseFail(String errorMessage) {
                                    }
                                }, RrmjApiParams.getCommonWithTokenAndSeasonIDParam(UserConfig.getInstance().token, String.valueOf(getItem(0).getId())))
                                .setUrl(RrmjApiURLConstant.getUserAddFocusSeasonURL())
                                .exceute();
                    }
                }
            });

            //下载
            holder.obtainView(R.id.ll_download, LinearLayout.class).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The download tap is logged in its own try so that a logging failure still
                    // lets the dialog open.
                    try {
                        MovieDetailAction.addDramaDetailDownloadEvent(String.valueOf(getItem(0).getId()));
                    } catch (Exception e) {
                        ErrorReporter.reportError(e,"");
                    }
                    // A new dialog is created on each tap and shown through the host's support
                    // fragment manager under the tag "download"; the cast requires a
                    // FragmentActivity.
                    DialogDownload dialogDownload = new DialogDownload();
                    dialogDownload.setDramaResource("", getItem(0)).show(((FragmentActivity) context).getSupportFragmentManager(), "download");
                }
            });

            //分享
            holder.obtainView(R.id.ll_share, LinearLayout.class).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // This first share event records the tap. A second one, carrying the
                        // platform code, is sent from the callback below once the user picks a
                        // platform.
                        MovieDetailAction.addDramaDetailShareEvent(String.valueOf(getItem(0).getId()));
                    } catch (Exception e) {
                        ErrorReporter.reportError(e,"");
                    }
                    // The share content puts the bean's title into fixed text, builds the share
                    // URL from the bean id and passes the cover, with a null cover replaced by an
                    // empty string.
                    ShareClickListener listener = new ShareClickListener((Activity) context,
                            "我正在人人视频看" + getItem(0).getTitle() + ",你还在四处找资源吗？\n",
                            "追美剧，看国外Youtube短视频，就到人人视频APP",
                            RrmjApiURLConstant.getTVShareURL(getItem(0).getId()),
                            getItem(0).getCover() == null ? "" : getItem(0).getCover());
                    // The style value and the target id go into the listener's public fields
                    // before it is run.
                    listener.shareStyle = 2;
                    listener.targetId = String.valueOf(getItem(0).getId());
                    listener.callback = new ShareClickListener.ShareCallback() {
                        @Override
                        public void onPlatformSelected(String loginWay) {
                            try {
                                // The chosen platform name is converted with toPlatformCode, and
                                // the code is sent as text along with the fixed value "1".
                                MovieDetailAction.addDramaDetailShareEvent(String.valueOf(getItem(0).getId()),
                                        String.valueOf(ShareClickListener.toPlatformCode(loginWay)), "1");
                            } catch (Exception e) {
                                ErrorReporter.reportError(e,"");
                            }
                        }
                    };
                    // The listener is called directly with a null view instead of being attached
                    // to one, so the share flow starts inside this tap.
                    listener.onClick(null);
                }
            });
        }
    }

    @Override
    public final void bind(int position) {
        // Any exception while binding is caught below, and the row is hidden instead of the list
        // crashing.
        try {
            //初始化
            holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_no);
            holder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_n);
            holder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon_n);
            holder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon_n);
            holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.drama_detail_like_n));
            holder.obtainView(R.id.tv_comment_count, TextView.class).setText(context.getString(R.string.title_comment_list));
            // Views that are not clickable don't turn taps into clicks, so the listeners from
            // setup stay idle until a bean is bound.
            holder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(false);
            holder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(false);
            holder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(false);
            holder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(false);
            //正常赋值
            if (getItem(0) != null) {
                DramaDetailBean bean = getItem(0);
                //收藏
                if (bean.isFavorite()) {
                    holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_h);
                    holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.drama_detail_like_h));
                } else {
                    holder.obtainView(R.id.iv_collect, ImageView.class).setImageResource(R.drawable.drama_detail_like_n);
                    holder.obtainView(R.id.tv_collect, TextView.class).setText(context.getString(R.string.drama_detail_like_n));
                }
                holder.obtainView(R.id.img_comment, ImageView.class).setImageResource(R.drawable.video_detail_comment_icon);
                holder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_h);
                holder.obtainView(R.id.img_share, ImageView.class).setImageResource(R.drawable.video_detail_share_icon);

                //可点击
                holder.obtainView(R.id.ll_comment, LinearLayout.class).setClickable(true);
                holder.obtainView(R.id.ll_like, LinearLayout.class).setClickable(true);
                holder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(true);
                holder.obtainView(R.id.ll_share, LinearLayout.class).setClickable(true);

                //评论
                String commentStr;
                // A count of zero shows the plain comment label, and any other count goes through
                // formatNumber. For example, 0 shows the label, while 12 shows whatever
                // formatNumber(12) returns.
                if (bean.getCommentCount() == 0) {
                    commentStr = "评论";
                } else {
                    commentStr = FileSizeUtils.formatNumber(bean.getCommentCount());
                }
                holder.obtainView(R.id.tv_comment_count, TextView.class).setText(commentStr);

                if (bean.isDownloadBlock()) {
                    //该资源可以下载
                    holder.obtainView(R.id.image_view_new_download, ImageView.class).setImageResource(R.drawable.video_detail_download_icon_h);
                    holder.obtainView(R.id.ll_download, LinearLayout.class).setClickable(true);
                }
            }
        } catch (Exception e) {
            // On failure the error is reported, the function container is hidden, and the item
            // view gets 0 by 0 layout params so the row takes no space in the list.
            ErrorReporter.reportError(e,"VideoDetailFunctionRender");
            holder.obtainView(R.id.ll_video_detail_function, LinearLayout.class).setVisibility(View.GONE);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
    }

}
