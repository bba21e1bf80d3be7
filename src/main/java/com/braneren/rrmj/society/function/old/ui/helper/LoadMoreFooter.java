/*
 * Footer for a paged list that becomes visible on each state change and shows a loading, finished
 * or tap-to-retry text. onFail sets a click listener on the footer, and that listener forwards
 * taps to the listener given to the constructor.
 */
package com.braneren.rrmj.society.function.old.ui.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterStateListener;
import com.braneren.rrmj.society.function.old.adapter.recyclerview.callback.FooterView;

/**
 * 加载更多的footview
 * LoadMoreFooter
 */
public final class LoadMoreFooter extends FooterView {

    private TextView loadingText;
    /**
     * This may be null; the click handler checks for that before forwarding.
     */
    private FooterStateListener.OnLoadingViewClickListener listener;

    public LoadMoreFooter(Context context, int width, FooterStateListener.OnLoadingViewClickListener listener) {
        super(context, width);
        // The footer layout must contain R.id.textView; it is looked up once, here.
        loadingText = (TextView) getView().findViewById(R.id.textView);
        this.listener = listener;
    }

    @Override
    public void onLoading() {
        makeVisible();
        loadingText.setText(R.string.londing);

    }

    @Override
    public void onOver() {
        makeVisible();
        loadingText.setText(R.string.load_over);
    }

    @Override
    public void onFail() {
        makeVisible();
        loadingText.setText(R.string.load_more_on_click);
        // Each onFail sets a new click listener in place of the previous one; onLoading and onOver
        // do not remove it.
        getView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (null != listener)listener.onLoadingViewClick(view);
            }
        });
    }

    private void makeVisible() {
        getView().setVisibility(View.VISIBLE);
    }
}
