/*
 * Shows, as a bottom sheet fragment, the videos of one series with the current one marked as
 * playing, and opens a video's detail page when an item is tapped. Callers set it up through
 * chained setters before showing it: setSubjectVideos supplies the list, the playing index and the
 * height, while setIsFormAlbum and setPreVideoId add navigation and statistics context.
 * onCreateDialog builds the window and calls initVeiw, which links an MVCHelper to a data source
 * that just returns the stored list. Both dismiss and onDestroy release the helper.
 */
package com.braneren.rrmj.society.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.CategoryIndexListParcel;
import com.braneren.rrmj.society.common.statistics.bean.ActionEvent;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.List;

public class SubjectListDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    private SwipeRefreshLayout srl_refresh;
    private ListView rv_content;
    private ImageButton ibtnClose;
    private List<CategoryIndexListParcel> subjectVideos;
    private TextView tv_text1;
    /**
     * height is added to a 50 dp value converted to pixels, so it is taken as pixels. indexSubject
     * is both the scroll target and the row marked as playing, and it is 0 unless set.
     */
    private int height, indexSubject = 0;
    private LinearLayout rlyt_root;
    boolean isFormAlbum;
    long albumId;
    long preVideoId;
    private QuickListAdapter<CategoryIndexListParcel> mAdapter;
    private MVCHelper<List<CategoryIndexListParcel>> mMVCHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        if (getActivity() == null) return null;

        // The no-title feature must be requested before setContentView, because a window cannot
        // take new features once its content is set.
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);


        initVeiw();


        // Bottom gravity and MATCH_PARENT width make a full-width sheet; its height comes from the
        // root layout params set in initVeiw.
        android.view.Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;// 设置对话框位置
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置宽度

        window.setAttributes(wlp);
        return dialog;
    }

    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);
        // The root height is the caller's height plus 50 dp. If setSubjectVideos was not called
        // first, height stays 0 and only the 50 dp remains.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50));
        rlyt_root.setLayoutParams(flp);

        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);

        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);

        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        // With no list, the header keeps the text from its layout; with 7 items it reads 该系列7个视频.
        if (subjectVideos != null) {
            tv_text1.setText("该系列" + subjectVideos.size() + "个视频");
        }
        ibtnClose.setOnClickListener(this);

        mAdapter = new SubjectItemAdapter(getActivity());

        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);

        // The data source and the adapter are both handed to the helper before the refresh()
        // call.
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);

        mMVCHelper.refresh();

        // Scrolls so the row at indexSubject sits flush with the top of the list; for example,
        // index 3 puts the fourth video first in view.
        rv_content.setSelectionFromTop(indexSubject, 0);

    }


    /**
     * These values are read by initVeiw when the dialog is built, so they must be set before
     * showing; index also drives the playing marker in the adapter.
     */
    public SubjectListDialog setSubjectVideos(List<CategoryIndexListParcel> subjectVideos, int index, int totalMinus60dp) {
        this.subjectVideos = subjectVideos;
        this.indexSubject = index;
        height = totalMinus60dp;
        return this;
    }

    /**
     * When isFormAlbum is true, a tap opens the detail page in album mode with albumId; otherwise
     * albumId is not used.
     */
    public SubjectListDialog setIsFormAlbum(boolean isFormAlbum, long albumId) {
        this.isFormAlbum = isFormAlbum;
        this.albumId = albumId;
        return this;
    }

    /**
     * preVideoId is used only as the first part of the statistics payload built when an item is
     * tapped.
     */
    public SubjectListDialog setPreVideoId(long id) {
        this.preVideoId = id;
        return this;
    }

    public long getPreVideoId() {
        return this.preVideoId;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    // 数据源：列表为空时隐藏列表
    public IDataSource<List<CategoryIndexListParcel>> mDataSource = new IDataSource<List<CategoryIndexListParcel>>() {
        @Override
        public List<CategoryIndexListParcel> refresh() throws Exception {
            // A null list counts as empty. The list view is then set to INVISIBLE, so it keeps its
            // space in the layout, and null is returned as the data.
            int size = subjectVideos == null ? 0 : subjectVideos.size();
            if (size == 0) {
                if (rv_content != null) {
                    rv_content.setVisibility(View.INVISIBLE);
                }
            } else {
                if (rv_content != null) {
                    rv_content.setVisibility(View.VISIBLE);
                }
            }
            return subjectVideos;
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();

        // dismiss and onDestroy both call destory(), so for one dialog it can run twice.
        if (mMVCHelper != null) mMVCHelper.destory();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mMVCHelper != null) mMVCHelper.destory();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
        }
    }

    /**
     * As a raw QuickListAdapter, it receives each item as Object and casts it in convert, so an
     * item of another type would throw ClassCastException there.
     */
    final class SubjectItemAdapter extends QuickListAdapter {
        private Activity activity;

        public SubjectItemAdapter(Activity ctx) {
            super(ctx, R.layout.item_subject_list_layout);
            this.activity = ctx;
        }

        @Override
        protected final void convert(ListViewHolder holder, Object item) {
            final CategoryIndexListParcel randomModel = (CategoryIndexListParcel) item;

            TextView tv_playing = holder.getTextView(R.id.tv_playing);
            ImageView iv_shadow = holder.getImageView(R.id.iv_shadow);
            SimpleDraweeView iv_item_show_image = (SimpleDraweeView) holder.getView(R.id.iv_item_show_image);

            // Only the row at indexSubject shows the playing label and shadow. The else branch
            // clears them because ListView recycles rows, which may still show an earlier
            // position's state.
            if (holder.getPosition() == indexSubject) {
                tv_playing.setVisibility(View.VISIBLE);
                iv_shadow.setVisibility(View.VISIBLE);
            } else {
                tv_playing.setVisibility(View.GONE);
                iv_shadow.setVisibility(View.GONE);
            }

            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, randomModel.getCover(), iv_item_show_image, 135, 75);
            holder.setText(R.id.tv_title, randomModel.getTitle());
            // viewCount is a String. A null or non-numeric value leaves the play count empty.
            String viewCount = randomModel.getViewCount();
            String playCountText = "";
            if (viewCount != null) {
                try {
                    playCountText = FileSizeUtils.formatNumber(Double.parseDouble(viewCount)) + "次播放";
                } catch (NumberFormatException e) {
                    playCountText = "";
                }
            }
            holder.setText(R.id.tv_play_count, playCountText);
            TextView tv_comment_count = holder.getTextView(R.id.tv_comment_count);
            // Tools.generateTime writes the video's duration into the view named tv_comment_count.
            Tools.generateTime(randomModel.getDuration(), tv_comment_count);
            holder.setOnClickListener(R.id.relative_content, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The payload joins the two ids with a comma; for example, preVideoId 12 and
                    // item id 34 give "12,34".
                    new ActionEvent(5000025L, preVideoId + "," + randomModel.getId());
                    if (isFormAlbum) {
                        ActivityUtils.goVideoDetailFormAlbum(getActivity(), randomModel.getId(), true, albumId);
                    } else {
                        ActivityUtils.goVideoDetail(getActivity(), randomModel.getId());
                    }
                    // The dialog closes after navigation starts, and this also runs the helper
                    // release in dismiss.
                    dismiss();
                }
            });


        }
    }


}
