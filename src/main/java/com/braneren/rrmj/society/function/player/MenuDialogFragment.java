/*
 * Shows a small menu dialog for one video, with a "not interested" row and a cancel row; the share
 * row is hidden. initVeiw creates the presenter and wires the clicks, and the caller must set a
 * positive videoID before any click has an effect. A "not interested" click records an analytics
 * event and then sends a request through DataPresenter with NotInterestLoader. The result comes
 * back through the DataLoadView callbacks: success or failure shows a toast and dismisses the
 * dialog.
 */
package com.braneren.rrmj.society.function.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.click.ShareClickListener;
import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.mvp.BasePresenter;
import com.braneren.rrmj.society.common.mvp.DataLoadView;
import com.braneren.rrmj.society.common.mvp.DataPresenter;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.fragment.BaseDialogFragment;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.main.bean.IVideoBean;
import com.braneren.rrmj.society.function.main.recommend.NotInterestLoader;
import com.braneren.rrmj.society.function.video.event.VideoDetailAction;

import java.util.List;

public class MenuDialogFragment extends BaseDialogFragment implements View.OnClickListener, DataLoadView {

    /**
     * These fields are package-private so that the generated MenuDialogFragment$$ViewBinder can
     * assign them and null them on unbind.
     */
    @BindView(R.id.ll_menu_interests) LinearLayout llNoInterests;
    @BindView(R.id.ll_menu_share) LinearLayout llShare;
    @BindView(R.id.ll_menu_cancel) LinearLayout llCancel;

    private BasePresenter presenter;
    /**
     * Zero means no video has been set, and onClick ignores every click until setVideoID stores a
     * positive id.
     */
    private long videoID=0;

    @Override public int getLayoutID() {
        return R.layout.fragment_category_menu;
    }

    /**
     * The presenter must exist before the first click, since the interests branch of onClick calls
     * it without a null check. The share row is hidden and gets no listener, so only the interests
     * and cancel rows react.
     */
    @Override public void initVeiw() {
        presenter = new DataPresenter(this, new NotInterestLoader());
        llNoInterests.setOnClickListener(this);
        llShare.setVisibility(View.GONE);
        llCancel.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // The id guard wraps the whole switch, so with videoID at 0 or below even the cancel row
        // does nothing.
        if (videoID > 0) {
            switch (v.getId()) {
                case R.id.ll_menu_interests:
                    // The analytics call is wrapped so that an exception there is only reported,
                    // and the request on the next step is still sent.
                    try{
                        VideoDetailAction.addVideoDetail_Not_LikeEvent("" + videoID);
                    }catch (Exception e){
                        ErrorReporter.reportError(e, "addVideoDetail_Not_LikeEvent");
                    }
                    // The numeric id goes as a string with the type "Video". The reply arrives
                    // later in onLoadSuccess or onLoadFailure, and those callbacks dismiss the
                    // dialog.
                    presenter.loadData(getContext(), RrmjApiURLConstant.getRrmjNotInterestURL(), RrmjApiParams.getRrmjNotInterestParam(videoID+"", "Video"));
                    break;
                case R.id.ll_menu_cancel:
                    cancelDialog();
                    break;
                default:
                    break;
            }
        }
    }

    public long getVideoID() {
        return videoID;
    }

    /**
     * The value set here is the one both click branches read, so it must be positive before the
     * dialog is used.
     */
    public void setVideoID(long videoID) {
        this.videoID = videoID;
    }

    /**
     * No progress indicator is shown while the request runs; both progress callbacks do nothing.
     */
    @Override public void onShowProgress(int requestCode) {

    }

    @Override public void onHideProgress(int requestCode) {

    }

    /**
     * Only the first element is read, so data must hold at least one item or get(0) throws. A
     * String there is shown as a toast; any other type just closes the dialog.
     */
    @Override public void onLoadSuccess(List<?> data, int requestCode) {
        Object o = data.get(0);
        if(o instanceof String) {
            ToastUtils.show(getContext(), (String) o, Toast.LENGTH_SHORT);
        }
        cancelDialog();
    }

    /**
     * The failure message is shown as-is, and the dialog closes just as it does on success, so the
     * user cannot retry from this menu.
     */
    @Override public void onLoadFailure(String msg, int errorCode, int requestCode, Exception e) {
        ToastUtils.show(getContext(), msg, Toast.LENGTH_SHORT);
        cancelDialog();
    }

    /**
     * The cancel row and both load callbacks close the dialog through this one method.
     */
    private void cancelDialog() {
        dismiss();
    }
    private void setLlShare(IVideoBean jubatsu) {
        String playUrl = "";
        String cover = "";
        String subTitle = "";
        String expBrief = jubatsu.getBrief();
        int proposedSubTitleLength = expBrief.length();
        String imgUrl = null;
        if(expBrief.contains("From")) {
            String from = expBrief.substring(expBrief.indexOf("From"), expBrief.length());
            int varCount;
            if(expBrief.length() > 100) {
                varCount = 100;
                if(proposedSubTitleLength > varCount)
                    proposedSubTitleLength = 70;
                else if(proposedSubTitleLength > from.length() + 27)
                    proposedSubTitleLength -= from.length() + 27;
                subTitle = "#示例影音#"+expBrief.substring(0, proposedSubTitleLength).replace("\\s*|\t|\r|\n","") + from + " - @示例影音app |播放:";
            } else {
                imgUrl = expBrief;
                subTitle = "#示例影音#";
                subTitle += imgUrl.replace("\\s*|\t|\r|\n","");
                subTitle += "@示例影音app |播放:";
            }
        } else {
            if(expBrief.length() > 100) {
                if(proposedSubTitleLength > 100)
                    proposedSubTitleLength = 70;
                else if(proposedSubTitleLength > 27)
                    proposedSubTitleLength -= 27;
                subTitle = "#示例影音#"+expBrief.substring(0, proposedSubTitleLength).replace("\\s*|\t|\r|\n","") + "…@示例影音app |播放:";
            } else {
                imgUrl = expBrief;
                subTitle = "#示例影音#";
                subTitle += imgUrl.replace("\\s*|\t|\r|\n","");
                subTitle += "@示例影音app |播放:";
            }
        }
        int brief_bak = proposedSubTitleLength;
        if (proposedSubTitleLength > 100) {
            brief_bak = 70;
        }

        if (jubatsu != null) {
            long l = 0;
            try {
                l = Long.parseLong(jubatsu.getVideoId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            playUrl = RrmjApiURLConstant.getVideoShareURL(l);
            if (jubatsu.getCover() != null) {
                cover = jubatsu.getCover();
            }

            ShareClickListener shareListener = new ShareClickListener(
                    mActivity, jubatsu.getTitle() + " | " + "示例影音", expBrief
                    .substring(0, brief_bak).replace("\\s*|\t|\r|\n", ""),
                    playUrl, cover, subTitle);
            shareListener.shareStyle = 7;
            shareListener.targetId = String.valueOf(l);
            shareListener.onClick(null);
        }
    }
}
