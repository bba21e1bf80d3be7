/*
 * Shows a list of recommended items in a dialog anchored to the bottom of the screen at full
 * width. In onCreate it reads the arguments: a parcelable list under "key_parcel_list" and a long
 * under "key_long". onCreateDialog then builds the dialog from the held activity, looks up its
 * views and fills a vertical list adapter with those recommendations. The back button dismisses
 * the dialog, and so does any click the adapter reports through the listener it is given.
 */
package com.braneren.rrmj.society.function.old.ui.main.dramaDetail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecommentViewParcel;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.function.old.adapter.tv.TVDetailGuessLikeAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class DialogMoreRecom extends DialogFragment implements View.OnClickListener, StorageConstants {
    private static final String TAG = DialogMoreRecom.class.getSimpleName();
    private ImageButton ibtnBack;
    private TextView tvHeaderTitle;
    private List<RecommentViewParcel> recommentViewParcelList;
    private Dialog dialog;
    private RecyclerView rvContent;
    private QuickListAdapter<RecommentViewParcel> seasonAdapter;
    /**
     * Held weakly so the fragment does not keep the activity alive; onCreateDialog checks it
     * before building anything.
     */
    private WeakReference<Activity> mActivityReference;
    /**
     * Read from the arguments in onCreate; stays 0 when no arguments were supplied.
     */
    private long playId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because the framework calls onCreateDialog after onCreate, and that method
        // needs the activity.
        mActivityReference = new WeakReference<Activity>(getActivity());
        // Without arguments, the recommendation list stays null and playId stays 0.
        if (getArguments() != null) {
            recommentViewParcelList = getArguments().getParcelableArrayList("key_parcel_list");
            playId = getArguments().getLong("key_long");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity mActivity = mActivityReference.get();
        if (mActivity == null) {
            return null;
        }
        dialog = new Dialog(mActivity, R.style.Dialog_style);
        // Window features must be requested before setContentView, so this call has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_more_recom);
        dialog.setCanceledOnTouchOutside(true);
        // initVeiw looks up views inside the dialog, so it must run after setContentView. It also
        // sets rvContent, which the layout manager and adapter below depend on.
        initVeiw();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog window to the bottom edge and stretches it to the full screen width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(linearLayoutManager);
        // The adapter is given a listener that dismisses this dialog whenever the adapter calls
        // it.
        seasonAdapter = new TVDetailGuessLikeAdapter(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rvContent.setAdapter(seasonAdapter);
        // Fills the list with the recommendations read in onCreate.
        seasonAdapter.replaceAll(recommentViewParcelList);
        return dialog;
    }

    /**
     * Wires the header's back button to this fragment's onClick, sets the fixed header title and
     * stores the list view. The dialog must already have its content view, because every lookup
     * goes through dialog.findViewById.
     */
    private void initVeiw() {
        //头部
        ibtnBack = (ImageButton) dialog.findViewById(R.id.ibtn_back);
        ibtnBack.setOnClickListener(this);
        tvHeaderTitle = (TextView) dialog.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText("相关推荐");
        rvContent = (RecyclerView) dialog.findViewById(R.id.rv_content);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                dismiss();
                break;
            default:
                break;
        }
    }


}
