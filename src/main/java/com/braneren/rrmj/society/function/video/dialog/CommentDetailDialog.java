/*
 * Shows one video comment and its replies in a dialog, and lets the user reply to them or like
 * them. onCreate reads the video and comment ids, and initVeiw then builds the presenter, the
 * list, the input box and the loading view before requesting the first page. The presenter reports
 * back through the DataLoadView callbacks, tagged with TYPE_DETAIL. commentClick sets the shared
 * reply state (bReply, mReplyParcel), the send listener reads it, and a successful send clears it
 * and reloads the list. EventBus messages pause playback while the user writes and let it continue
 * on send.
 */
package com.braneren.rrmj.society.function.video.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.bean.CommentParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.event.VideoPauseContinueEvent;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.LikeTask;
import com.braneren.rrmj.society.common.net.old.task.SendCommentVolleyTask;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.common.ui.fragment.BaseDialogFragment;
import com.braneren.rrmj.society.common.ui.mvc.TypedStateViewFactory;
import com.braneren.rrmj.society.common.ui.widget.VideoCommentView;
import com.braneren.rrmj.society.common.utils.old.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.function.video.presenter.VideoDetailPresenter;
import com.braneren.rrmj.society.function.video.bean.CommentDetailParcel;
import com.braneren.rrmj.society.function.video.comment.VideoDetailCommentRender;
import com.braneren.rrmj.society.function.video.commnet.CommentDetailAdapter;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;
import com.braneren.rrmj.society.function.video.net.CommentDetailLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentDetailDialog extends BaseDialogFragment implements DataLoadView{
	/**
	 * Flag passed to every loadData call here and matched in onLoadSuccess and onShowProgress, so
	 * that only results of this request are applied.
	 */
	private static final int TYPE_DETAIL = 1024;
    private long commentId;//评论id
    private long mVideoId;//视频id

    private CommentDetailAdapter adapter;
	private RecyclerView recyclerView;
	private ImageButton ibtn_close;
	private VideoCommentView videoCommentView;
	private com.shizhefei.mvc.LoadViewFactory.LoadView mLoadView;


    /**
     * Page number sent with each detail request; it starts at 1 and is reset to 1 after each
     * successful send, so every reload fetches the first page of 10.
     */
    private int page=1;
    /**
     * The same list object is handed to the adapter in initVeiw and refilled in place by
     * onLoadSuccess.
     */
    private List<CommentParcel> commentList=new ArrayList<>();

    /**
     * Comment being replied to; it is set only through commentClick, and bReply tells the send
     * listener whether to use it.
     */
    private CommentParcel mReplyParcel;
	private boolean bReply = false;

	@Override
	public int getLayoutID() {
		return R.layout.comment_detail_dialog;
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments both ids stay 0, and those zeros are still sent in the detail request.
		if (getArguments() != null) {
			mVideoId = getArguments().getLong("key_long");
            commentId = getArguments().getLong("key_long_one");
		}
	}
	
	@Override
	public void initVeiw() {
        // The presenter has to exist before the load at the end of this method, and the send
        // callback reuses it to reload.
        presenter = new VideoDetailPresenter(this, new CommentDetailLoader());

		ibtn_close = (ImageButton) dialog.findViewById(R.id.ibtn_close);
		ibtn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

        recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_content);
        adapter = new CommentDetailAdapter(getContext(), commentList, null, new BRVLinearLayoutManager(getContext()),commentClick,likeClick,mVideoId);
        recyclerView.setLayoutManager(adapter.getLayoutManager());
        recyclerView.setAdapter(adapter);

		initCommentView();

		// The load view wraps the RecyclerView, so its loading and failure states are shown in
		// place of the list until restore is called.
		mLoadView = new TypedStateViewFactory(6).createLoadView();
		mLoadView.init(recyclerView, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Shows loading right away because the request below is asynchronous; onLoadSuccess or
		// onHideProgress later restores the list.
		mLoadView.showLoading();
        if (presenter != null) {
            presenter.loadData(getContext(), RrmjApiURLConstant.getCommentDetailURL(),
                    RrmjApiParams.getCommentDetialParam(String.valueOf(mVideoId), String.valueOf(page), "10", String.valueOf(commentId)), TYPE_DETAIL);
        }
	}

    private void initCommentView() {
        videoCommentView = (VideoCommentView) dialog.findViewById(R.id.v_comment);
        videoCommentView.setBaseActivity(mActivity);
        // The input box stays hidden until the first successful load makes it visible, so the user
        // cannot send before the comment has loaded.
        videoCommentView.setVisibility(View.GONE);
        videoCommentView.setEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPauseContinueEvent event = new VideoPauseContinueEvent();
                event.setCanContinue(false);
                event.setWrite(true);
                // Reads the first row, which is the main comment. If the list is still empty,
                // get(0) throws, and the error is reported and swallowed so that the pause event
                // below is still posted.
                try {
                    VideoDetailAction.addVideoDetailCommentDetailEditEvent(adapter.getData().get(0).getVideoId() + "", adapter.getData().get(0).getId() + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                EventBus.getDefault().post(event);
            }
        });
        videoCommentView.setSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    VideoDetailAction.addVideoDetailCommentDetailSendEvent(mVideoId + "", commentId + "");
                } catch (Exception e) {
                    ErrorReporter.reportError(e, "");
                }
                // Playback is allowed to continue as soon as send is pressed, even if the text is
                // then rejected as empty.
                VideoPauseContinueEvent event = new VideoPauseContinueEvent();
                event.setCanContinue(true);
                event.setWrite(true);
                EventBus.getDefault().post(event);

                // Rejects both empty text and text that is still empty after replaceBlank, so
                // input of only spaces or line breaks gets the toast. The message differs between
                // replying and commenting.
                if (TextUtils.isEmpty(videoCommentView.getContentText().toString()) || (CommonUtils.replaceBlank(videoCommentView.getContentText().toString()).equals(""))) {
                    ToastUtils.showShort(mActivity, bReply ? "回复内容不能为空":"评论内容不能为空");

                } else {
                    // When bReply is false, the reply id, quoted content and author id are sent as
                    // empty strings, so the same call creates a top-level comment. When it is
                    // true, mReplyParcel must be non-null, which commentClick ensures.
                    Map<String, String> commentVideoCreateParam = RrmjApiParams.getCommentVideoCreateParam(
                            UserConfig.getInstance().token, String.valueOf(mVideoId)
                            , videoCommentView.getContentText(), bReply?String.valueOf(mReplyParcel.getId()):"",
                            bReply?mReplyParcel.getContent():"",bReply?String.valueOf(mReplyParcel.getAuthor().getId()):"","0");
					mActivity.showProgress(true);
					new SendCommentVolleyTask(mActivity,
							null, RrmjApiURLConstant.getCommentCreateURL(),
							new IVolleyCallBackImp() {

								@Override
								public void onResponseSuccess(Object object) {
                                    mActivity.showProgress(false);

                                    // Clears the reply state before reloading, so the next send is
                                    // a plain comment unless the user taps a comment again.
                                    bReply = false;
                                    mReplyParcel = null;
                                    // Resets to the first page so that the reload shows the new
                                    // reply together with the main comment.
                                    page = 1;
                                    if (presenter != null) {
                                        presenter.loadData(CommentDetailDialog.this.getContext(), RrmjApiURLConstant.getCommentDetailURL(),
                                                RrmjApiParams.getCommentDetialParam(String.valueOf(mVideoId), String.valueOf(page), "10", String.valueOf(commentId)), TYPE_DETAIL);
                                    }
                                    mActivity.hideKeyboard(videoCommentView.getEditTextContent());
                                    videoCommentView.resetCommentBox();
								}

								// On error or failure only the progress is hidden. The reply state
								// and the typed text are kept, so the user can press send again.
								@Override
								public void onResponseError(Exception exception) {
									super.onResponseError(exception);
									mActivity.showProgress(false);
								}

								@Override
								public void onResponseFail(String msg) {
									super.onResponseFail(msg);
									mActivity.showProgress(false);
								}
							}, commentVideoCreateParam).exceute();
                }
            }
        });
    }

    /**
     * Runs when the user taps a comment in the list: it pauses playback, switches the box to input
     * mode and stores the target. A null comment is ignored, which leaves the reply state
     * unchanged.
     */
    public VideoDetailCommentRender.CommentReplyListener commentClick  = new VideoDetailCommentRender.CommentReplyListener() {
        @Override
        public void onClick(CommentParcel commentParcel) {
            if (commentParcel != null) {
                VideoPauseContinueEvent event = new VideoPauseContinueEvent();
                event.setCanContinue(false);
                event.setWrite(true);
                EventBus.getDefault().post(event);
                mReplyParcel = commentParcel;

                videoCommentView.switchInputMode(true);
                // The hint takes the form "回复" + nickname + ": ", so the user can see whose
                // comment is being answered.
                videoCommentView.getEditTextContent().setHint("回复" + mReplyParcel.getAuthor().getNickName() + ": ");
                bReply = true;
            }
        }
    };

    /**
     * Handlers the adapter calls for like and unlike. Both build a LikeTask with the same token
     * and comment-id parameters and differ in the URL given to setUrl.
     */
    public VideoDetailCommentRender.CommentLikeListener likeClick  = new VideoDetailCommentRender.CommentLikeListener() {
        @Override
        public void onLike(final CommentParcel commentParcel) {
            try {
                // The tracking call is wrapped so that a failure to report it cannot stop the like
                // request below.
                VideoDetailAction.addVideoDetailCommentDetailLikeEvent(commentParcel.getVideoId()+"" , commentParcel.getId() + "");
            } catch (Exception e) {
                ErrorReporter.reportError(e, "");
            }
            new LikeTask(mActivity, null, RrmjApiURLConstant.getLikeDelURL(),
                    new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object object) {

                        }

                        @Override
                        public void onResponseFail(String msg) {

                        }

                        @Override
                        public void onResponseError(Exception exception) {

                        }
                    }, RrmjApiParams.getLikeCommentParam(
                    UserConfig.getInstance().token, commentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeAddURL()).exceute();
        }

        @Override
        public void onUnlike(CommentParcel commentParcel) {
            new LikeTask(mActivity, null, RrmjApiURLConstant.getLikeDelURL(),
                    new IVolleyCallBack() {
                        @Override
                        public void onResponseSuccess(Object object) {

                        }

                        @Override
                        public void onResponseFail(String msg) {

                        }

                        @Override
                        public void onResponseError(Exception exception) {

                        }
                    }, RrmjApiParams.getLikeCommentParam(
                    UserConfig.getInstance().token, commentParcel.getId() + ""))
                    .setUrl(RrmjApiURLConstant.getLikeDelURL()).exceute();
        }
    };


    @Override
    public void onLoadSuccess(List<?> data, int flag) {
        // Acts only when the first element is a CommentDetailParcel. Null, empty or other payloads
        // leave the list, the load view and the input box as they were.
        if(data!=null&&!data.isEmpty()&&data.get(0)!=null&&data.get(0) instanceof CommentDetailParcel) {
            switch (flag) {
                case TYPE_DETAIL:
                    if (mLoadView != null) {
                        mLoadView.restore();
                    }
                    if (videoCommentView != null) {
                        videoCommentView.setVisibility(View.VISIBLE);
                    }

                    // Rebuilds the rows with the main comment first and its replies after it. For
                    // example, a detail with 3 replies gives 4 rows, and row 0 is what the edit
                    // listener reads.
                    List<CommentParcel> temps = new ArrayList<>();
                    temps.add(((CommentDetailParcel) data.get(0)).getCommentView());
                    temps.addAll(((CommentDetailParcel) data.get(0)).getSubCommentList());
                    // Clears the list before adding, so each reload replaces the rows and does not
                    // append a duplicate set.
                    commentList.clear();
                    commentList.addAll(temps);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onLoadFailure(String code, int errorCode, int flag, Exception e) {
        if (mLoadView != null) {
            // Switches the wrapped list to the failure state for any flag, passing along the
            // exception from the loader.
            mLoadView.showFail(e);
        }
    }

    @Override
    public void onHideProgress(int flag) {
        if (mLoadView != null) {
            mLoadView.restore();
        }
    }

    @Override
    public void onShowProgress(int flag) {
        // Loading is shown only for a first-page detail request. Any other flag or page leaves the
        // current list on screen.
        if (page == 1&&flag == TYPE_DETAIL) {
            mLoadView.showLoading();
        }
    }
}
