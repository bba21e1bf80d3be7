/*
 * Handles taps on the pop-up menu that VideoDetailCommentRender builds for one comment, where
 * action id 1 is the reply item and 2 the report item. A reply first passes checks on the current
 * user from UserConfig: login, then the silence flag, then role, then level. Only after those
 * checks is the comment handed to the render's replyListener. A report sends a ReportTask for the
 * comment id. Both paths log an analytics event first, inside a try, so a logging failure is only
 * reported and does not stop the action; the render's context must be a BaseActivity for the
 * dialogs and the task.
 */
package com.braneren.rrmj.society.function.video.comment;

import android.os.Handler;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.ReportTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.widget.old.view.londatiga.QuickAction;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.AlertDialogUtils;
import com.braneren.rrmj.society.common.utils.old.Tools;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

/**
 * A new instance is created each time the menu opens, so parcel is the comment that was current at
 * that tap, not whatever the recycled row shows later.
 */
final class CommentMenuClickListener implements QuickAction.ActionItemClickListener {
    final CommentParcel parcel;
    final VideoDetailCommentRender render;

    CommentMenuClickListener(VideoDetailCommentRender everyOneCommentItemRender, CommentParcel model) {
        this.render = everyOneCommentItemRender;
        this.parcel = model;
    }

    @Override
    public final void onItemClick(int posq, int actionIdq) {
        // posq is not read; only the action id picks the branch, and ids other than 1 and 2 do
        // nothing.
        if (actionIdq == 1) {
            // With no comment, the reply branch does nothing at all, not even the login prompt.
            if (parcel != null)
                //用户是否登录
                if (BaseActivity.isLogin()) {
                    // A silenced user only sees the silence message from UserConfig and cannot
                    // reply.
                    if (UserConfig.getInstance().isSilence) {
                        AlertDialogUtils.createShutupDialog((BaseActivity) render.context, UserConfig.getInstance().silenceMsg);
                    } else {
                        // Users passing the role check may reply whatever their level; everyone
                        // else goes through the level check below.
                        if (Tools.isSpeicalUser(UserConfig.getInstance().roleInfo)) {
                            try {
                                // The ids are joined with an empty string to turn them into the
                                // String arguments the event takes.
                                VideoDetailAction.addVideoDetailCommentMenuReplyEvent(parcel.getVideoId() + "", parcel.getId() + "");
                            } catch (Exception e) {
                                ErrorReporter.reportError(e, "");
                            }
                            render.replyListener.onClick(parcel);
                        } else {
                            // When the level check is true, a hint dialog is shown instead of the
                            // reply; otherwise the reply proceeds exactly as for a role user.
                            if (Tools.isLevelAbove2(UserConfig.getInstance().level)) {
                                AlertDialogUtils.createUserHintDialog((BaseActivity) render.context, render.context.getResources().getString(R.string.user_hint_msg01));
                            } else {
                                try {
                                    VideoDetailAction.addVideoDetailCommentMenuReplyEvent(parcel.getVideoId() + "", parcel.getId() + "");
                                } catch (Exception e) {
                                    ErrorReporter.reportError(e, "");
                                }
                                render.replyListener.onClick(parcel);
                            }
                        }
                    }
                } else {
                    // Logged-out users are sent to the login screen instead of replying.
                    ActivityUtils.goLoginActivity(render.context);
                }

        } else if (actionIdq == 2) {
            if (parcel == null) {
                return;
            }
            // Unlike the reply path, login here is started through the activity's own
            // loginActivity method.
            if (!BaseActivity.isLogin()) {
                ((BaseActivity) render.context).loginActivity();
            } else {
                //上传不文明评论
                try {
                    VideoDetailAction.addVideoDetailCommentMenuUpLoadEvent(parcel.getVideoId() + "", parcel.getId() + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }

                // The report params carry the current user token, the comment id and the type
                // "comment"; the URL is set on the task before exceute starts it. Success and fail
                // responses are ignored here, and errors only go to the base handler.
                new ReportTask((BaseActivity) render.context, new Handler(), "VideoDetailCommentItemRender", new IVolleyCallBackImp() {
                    @Override
                    public final void onResponseError(Exception error) {
                        super.onResponseError(error);
                    }

                    @Override
                    public final void onResponseSuccess(Object response) {

                    }

                    @Override
                    public final void onResponseFail(String flag) {

                    }
                }, RrmjApiParams.getReportParam(UserConfig.getInstance().token, String.valueOf(parcel.getId()), "comment")).setUrl(RrmjApiURLConstant.getAccuseCreate()).exceute();
            }
        }
    }

}
