/*
 * Abstract footer container that inflates the footer layout and adds it as a child at the given
 * width and full height. The three state callbacks are left to subclasses.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braneren.rrmj.society.R;

public abstract class FooterView extends LinearLayout implements FooterStateListener {

    @SuppressWarnings("unused") private static final String TAG = FooterView.class.getSimpleName();

    View view;

    public FooterView(Context context, int width) {
        super(context);
        // The layout is inflated with no parent, so its root layout params are dropped and
        // replaced by the ones given to addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_type_footer, null);
        addView(inflate, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        view = inflate;
    }

    public View getView() {
        return view;
    }

}
