/*
 * Supplies the fixed entries of the discovery page's top row. Labels come from a string array
 * resource and icons from a parallel drawable array, and both are matched by list position. The
 * holder binds its views through ButterKnife, then sets the icon and label for each position.
 */
package com.braneren.rrmj.society.function.discovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.CommonRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.ViewUtils;

import java.util.Arrays;

public class DiscoveryTopItemAdapter extends CommonRecyclerViewAdapter<String> {

    private static String[] mTextArray = ViewUtils.getStringArray(R.array.array_discovery_top);
    /**
     * Indexed by the same position as mTextArray, so both arrays must keep the same order, and the
     * text array may hold at most four entries or bindData throws ArrayIndexOutOfBoundsException.
     */
    private static int[] mDrawableArray = {R.drawable.ic_quan, R.drawable.ic_shop, R.drawable.ic_game, R.drawable.ic_ping};

    public DiscoveryTopItemAdapter(final Context context) {
        super(context);
        // The list is a fixed-size view over the shared static array, so items cannot be added to
        // it or removed from it.
        mList = Arrays.asList(mTextArray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_discovery_top_item;
    }

    @Override
    public BaseViewHolder getViewHolder(Context context, View view) {
        return new DiscoveryTopItemViewHolder(context, view);
    }

    public class DiscoveryTopItemViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.iv_discovery_top_image)
        ImageView iv_discovery_top_image;
        @BindView(R.id.tv_discovery_top_text)
        TextView tv_discovery_top_text;

        public DiscoveryTopItemViewHolder(Context context, View view) {
            super(context, view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(String data, int position) {
            iv_discovery_top_image.setImageResource(mDrawableArray[position]);
            tv_discovery_top_text.setText(data);
        }
    }
}
