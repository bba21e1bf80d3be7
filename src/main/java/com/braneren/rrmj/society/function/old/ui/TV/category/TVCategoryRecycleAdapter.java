/*
 * Serves as both the RecyclerView adapter and the MVC data adapter for a list of RecDramaParcel
 * entries. Position 0 always binds a header of three tag-flow rows filled from string arrays, and
 * every later position binds a card from the matching element of mDatas. Because the item count
 * equals the list size, element 0 sits under the header and is never drawn as a card, and an empty
 * list shows no header at all. Which tag is highlighted in each row is decided by comparing its
 * text with public static strings, so the selection is shared by every instance of this adapter.
 */
package com.braneren.rrmj.society.function.old.ui.TV.category;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.RecDramaParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TVCategoryRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements com.shizhefei.mvc.IDataAdapter<List<RecDramaParcel>> {
    /**
     * Texts of the highlighted tags in the middle, top and bottom header rows; tag clicks
     * overwrite the first two, and being static they outlive any single adapter.
     */
    public static String clickin = "\u559c\u5267";
    public static String clickinHot = "\u6700\u70ed";
    public static String clickinAll = "\u5168\u90e8";
    private List<RecDramaParcel> mDatas = new ArrayList<>();

    @Override
    public List<RecDramaParcel> getData() {
        return getDatas();
    }

    private OnItemClickListener mOnItemClickLitener;
    private OnClickHeadItemListener mOnClickHeadItemListener = null;
    private BaseActivity mActivity;

    public TVCategoryRecycleAdapter(BaseActivity context, OnClickHeadItemListener _onClickHeadItemListener) {
        this.mActivity = context;
        this.mOnClickHeadItemListener = _onClickHeadItemListener;
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * A refresh clears the held list before appending; any other call appends a further page. data
     * must not be null, since addAll would throw a NullPointerException.
     */
    @Override
    public void notifyDataChanged(List<RecDramaParcel> data, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public  List<RecDramaParcel> getDatas() {
        return mDatas;
    }

    @Override
    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position, including 1, is a card.
        switch (position){
            case 0:
                return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return null != mDatas ? mDatas.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_tv_category_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_type_recomvideo, parent, false);
                holder = new ItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    OnItemClickListener listener = mOnItemClickLitener;
                    View itemView = holder.itemView;
                    mDatas.get(pos);
                }
            });
        }
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The three arrays are loaded again on every bind of the header, and each row gets
                // a new TagAdapter that picks its highlighted tag by comparing text.
                final String[] mTypes = mActivity.getResources().getStringArray(R.array.shows_type);
                final String[]  mTypeTops = mActivity.getResources().getStringArray(R.array.shows_filtrate);
                final String[]  mTypeBottoms = mActivity.getResources().getStringArray(R.array.shows_status);

                // In the top row the tag equal to clickinHot gets the highlight text colour and
                // keeps the layout's own background; every other tag gets the plain colour and
                // loses its background.
                headerHolder.top1TagLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter(mTypeTops) {
                    @Override
                    public View getView(FlowLayout parent, Object item) {
                        String mContent = (String) item;
                        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_tv_type_top, parent, false);
                        TextView mTextView = (TextView) convertView.findViewById(R.id.tv_type_head_tv);
                        mTextView.setText(mContent);
                        if (mContent.equals(clickinHot)) {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_4ab0ff));
                        } else {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.areward_title));
                            mTextView.setBackground(null);
                        }
                        return convertView;
                    }

                });
                headerHolder.top1TagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Stores the tapped tag's text so the highlight follows it the next time
                        // the header binds; returning true consumes the tap.
                        clickinHot = mTypeTops[position];
                        OnClickHeadItemListener listener = mOnClickHeadItemListener;
                        return true;
                    }
                });

                headerHolder.top1TagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                });

                headerHolder.headerTagLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter(mTypes) {
                    @Override
                    public View getView(FlowLayout parent, Object item) {
                        String mContent = (String) item;
                        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_tv_type_head, parent, false);
                        TextView mTextView = (TextView) convertView.findViewById(R.id.tv_type_head_tv);
                        mTextView.setText(mContent);
                        if (mContent.equals(clickin)) {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_4a_b0_ff));
                        } else {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.areward_title));
                            mTextView.setBackground(null);
                        }
                        return convertView;
                    }

                });
                headerHolder.headerTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Same as the top row: the tapped text becomes clickin and decides which
                        // tag is highlighted on the next bind of the header.
                        clickin = mTypes[position];
                        OnClickHeadItemListener listener = mOnClickHeadItemListener;
                        return true;
                    }
                });

                headerHolder.headerTagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                });
                // The bottom row highlights the tag equal to clickinAll with white text and the
                // bg_tv_category background; it has no tap listener, so nothing in this adapter
                // changes clickinAll.
                headerHolder.top2TagLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter(mTypeBottoms) {
                    @Override
                    public View getView(FlowLayout parent, Object item) {
                        String mContent = (String) item;
                        View convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_gridview_tv_type_bottom, parent, false);
                        TextView mTextView = (TextView) convertView.findViewById(R.id.tv_type_head_tv);
                        mTextView.setText(mContent);
                        if (mContent.equals(clickinAll)) {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.white));
                            mTextView.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_tv_category));
                        } else {
                            mTextView.setTextColor(mActivity.getResources().getColor(R.color.areward_title));
                            mTextView.setBackground(null);
                        }
                        return convertView;
                    }

                });
                headerHolder.top2TagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                });
                break;
            case TYPE_ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Cards read the element at the same adapter position, so position n shows
                // mDatas.get(n), and the update line wraps getUpInfo between two fixed strings.
                ImageLoadUtils.showPictureWithVerticalPlaceHolder(mActivity, mDatas.get(position).getVerticalUrl(), ((ItemViewHolder) holder).showImage);
                ((ItemViewHolder) holder).nameText.setText(mDatas.get(position).getTitle());
                ((ItemViewHolder) holder).updateInfoText.setText("\u66f4\u65b0\u81f3" + mDatas.get(position).getUpInfo() + "\u96c6");
                // A null or empty mark, or a value not listed below, leaves both badges as a
                // recycled holder's last bind set them.
                if (!TextUtils.isEmpty(mDatas.get(position).getMark())) {
                    switch (mDatas.get(position).getMark()) {
                        case "update":
                            itemViewHolder.updateFreshImage.setVisibility(View.VISIBLE);
                            // Restores the layout's original badge drawable, since the "fresh"
                            // case puts a different drawable into the same ImageView and holders
                            // are reused.
                            itemViewHolder.updateFreshImage.setImageDrawable(itemViewHolder.updateImage);
                            itemViewHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                        case "hot":
                            itemViewHolder.updateFreshImage.setVisibility(View.INVISIBLE);
                            itemViewHolder.hotImage.setVisibility(View.VISIBLE);
                            break;
                        case "fresh":
                            itemViewHolder.updateFreshImage.setVisibility(View.VISIBLE);
                            itemViewHolder.updateFreshImage.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.new_video));
                            itemViewHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                        case "none":
                            itemViewHolder.updateFreshImage.setVisibility(View.INVISIBLE);
                            itemViewHolder.hotImage.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
                break;
        }
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView showImage;
        ImageView updateFreshImage;
        ImageView hotImage;
        ImageView darkImage;
        /**
         * Drawable taken from the badge view when the holder is created, kept so the "update" case
         * can put it back after "fresh" has replaced it.
         */
        Drawable updateImage;
        TextView nameText;
        TextView updateInfoText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            showImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image);
            updateFreshImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_update_fresh);
            updateImage = updateFreshImage.getDrawable();
            hotImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_hot);
            darkImage = (ImageView) itemView.findViewById(R.id.iv_item_show_image_dark);
            nameText = (TextView) itemView.findViewById(R.id.tv_item_show_name);
            updateInfoText = (TextView) itemView.findViewById(R.id.tv_item_show_update_info);
        }
    }

    /**
     * Holds the three TagFlowLayouts of the header: top1 is bound from shows_filtrate, header from
     * shows_type and top2 from shows_status.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TagFlowLayout top1TagLayout;
        public TagFlowLayout headerTagLayout;
        public TagFlowLayout top2TagLayout;
        public HeaderViewHolder(View convertView) {
            super(convertView);
            top1TagLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_tv_category_top1);
            headerTagLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_tv_category_header);
            top2TagLayout = (TagFlowLayout) convertView.findViewById(R.id.tfl_tv_category_top2);
        }

    }

    /**
     * item监听 detail onClickHeadItemListener 监听
     */
    public interface OnItemClickListener {
    }

    public interface OnClickHeadItemListener {
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

}
