/*
 * Bottom-anchored dialog that lists recommended videos handed in by the caller; it loads nothing
 * over the network. setSubjectVideos stores the list and a height before the dialog is shown.
 * onCreateDialog builds the window, and initVeiw wires the views, the inner RecommendAdapter and
 * an MVCHelper whose data source returns the stored list, then starts one refresh. Each row shows
 * a cover, title, play count and duration, and tapping it opens that video's detail page and
 * closes the dialog.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.statistics.PendingRequestTracker;
import com.braneren.rrmj.society.common.statistics.StatsUploader;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.DisplayUtils;
import com.braneren.rrmj.society.common.utils.old.FileSizeUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.List;

public class RecommendListDialog extends DialogFragment implements View.OnClickListener {
    private Dialog dialog;
    private ImageButton ibtnClose;
    private ListView rv_content;
    private SwipeRefreshLayout srl_refresh;
    private LinearLayout rlyt_root;
    /**
     * Content height from the caller; initVeiw adds dip2px(50) to it for the root layout.
     */
    private int height;
    /**
     * Held only in memory and set only through setSubjectVideos; mDataSource hands it to the
     * helper unchanged.
     */
    private List<RecommentViewParcel> recommentList;

    private QuickListAdapter<RecommentViewParcel> mAdapter;
    private MVCHelper<List<RecommentViewParcel>> mMVCHelper;
    private TextView tv_text1;


    public IDataSource<List<RecommentViewParcel>> mDataSource = new IDataSource<List<RecommentViewParcel>>() {
        @Override
        public List<RecommentViewParcel> refresh() throws Exception {
            int size = recommentList == null ? 0 : recommentList.size();
            if (size == 0) {
                if (rv_content != null) {
                    rv_content.setVisibility(View.INVISIBLE);
                }
            } else {
                if (rv_content != null) {
                    rv_content.setVisibility(View.VISIBLE);
                }
            }
            return recommentList;
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        dialog = new Dialog(getActivity(), R.style.Dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog_rank);
        dialog.setCanceledOnTouchOutside(true);
        // initVeiw needs the content view in place, and it also starts the first refresh.
        initVeiw();
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        return dialog;
    }

    private void initVeiw() {
        rlyt_root = (LinearLayout) dialog.findViewById(R.id.rlyt_root);

        // For example, height 600 with dip2px(getActivity(), 50) giving 100 makes the root 700
        // tall.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height + (int) DisplayUtils.dip2px(getActivity(), 50));
        rlyt_root.setLayoutParams(layoutParams);
        srl_refresh = (SwipeRefreshLayout) dialog.findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color
                .color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        rv_content = (ListView) dialog.findViewById(R.id.rv_content);
        ibtnClose = (ImageButton) dialog.findViewById(R.id.ibtn_close);
        tv_text1 = (TextView) dialog.findViewById(R.id.tv_text1);
        // The header text is replaced only when a list was given; otherwise the layout's own text
        // stays.
        if (recommentList != null) {
            tv_text1.setText("相关推荐");
        }
        ibtnClose.setOnClickListener(this);
        mAdapter = new RecommendAdapter(getActivity());
        mMVCHelper = new SwipeRefreshAdapter<>(srl_refresh);
        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(mAdapter);
        // Loads at once, because the data is already in memory; onResume does not refresh, so this
        // is the only load.
        mMVCHelper.refresh();
    }

    /**
     * Chained setter to call before show, because initVeiw reads both values during
     * onCreateDialog.
     */
    public RecommendListDialog setSubjectVideos(List<RecommentViewParcel> recommentList, int height) {
        this.recommentList = recommentList;
        this.height = height;
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releases the helper; this dialog has no network requests to cancel.
        if (mMVCHelper != null)
            mMVCHelper.destory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null)
            mMVCHelper.destory();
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
        switch (v.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * Raw-typed adapter: items are cast to RecommentViewParcel, so any other element type throws
     * ClassCastException.
     */
    class RecommendAdapter extends QuickListAdapter {

        private String tag = RecommendAdapter.class.getSimpleName();
        private Activity activity;
        private PendingRequestTracker statistics = StatsUploader.getInstance().createTracker();

        @Override
        public void bindItem(int position, ListViewHolder holder, Object item) {
            super.bindItem(position, holder, (RecommentViewParcel) item);
            try {
                getData().size();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public RecommendAdapter(Activity context) {
            // Inflates item_subject_list_layout for each row.
            super(context, R.layout.item_subject_list_layout);
            activity = context;
        }

        @Override
        protected void convert(ListViewHolder holder, Object itemObject) {
            final RecommentViewParcel item = (RecommentViewParcel) itemObject;

            // Hides the playing indicator and shadow that the row layout contains.
            holder.setVisible(R.id.tv_playing, false);
            holder.setVisible(R.id.iv_shadow, false);
            SimpleDraweeView itemShowImage = holder.getView(R.id.iv_item_show_image);
            // Loads the cover with a horizontal placeholder at the sizes 135 and 75.
            ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(context, item.getCover(), itemShowImage, 135, 75);
            holder.setText(R.id.tv_title, item.getTitle());
            // viewCount is a string parsed with Double.parseDouble, which throws on non-numeric
            // text; FileSizeUtils.formatNumber formats the result before the play-count suffix is
            // appended.
            holder.setText(R.id.tv_play_count, FileSizeUtils.formatNumber(Double.parseDouble(item.getViewCount())) + "次播放");
            // Writes the duration into the view whose id is tv_comment_count.
            Tools.generateTime(item.getDuration(), holder.getTextView(R.id.tv_comment_count));

            holder.setOnClickListener(R.id.relative_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page, then dismisses the dialog, which also tears down the
                    // helper.
                    ActivityUtils.goVideoDetail(getActivity(), item.getId());
                    dismiss();
                }
            });
        }
    }
}
