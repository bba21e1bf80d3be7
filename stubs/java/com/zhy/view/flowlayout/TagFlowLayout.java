// Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of its adapter's tag views,
// rebuilt when the adapter's tags change. A tap toggles the tag's selected state and is reported to the
// OnTagClickListener; OnSelectListener is the selection listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
    }

    private TagAdapter adapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.onDataChangedListener = this;
        onChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap flips the selected state here, with no limit, and the stored
                    // OnSelectListener is never called. zhy's TagFlowLayout caps selections at its
                    // max-select setting and reports the set of selected positions to its
                    // OnSelectListener.
                    tagView.setSelected(!tagView.isSelected());
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
