/*
 * Declares the two hooks a content view needs for paging: one installs the end-of-list loadMore
 * trigger, the other sets the adapter and reports whether a footer was added.
 */
package com.shizhefei.mvc.footer;

import android.view.View;
import android.view.View.OnClickListener;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.LoadViewFactory.LoadMoreView;
import com.shizhefei.mvc.MVCHelper;

public interface LoadMoreHelper {

    void attachLoadMore(View contentView, MVCHelper.LoadMoreListener loadMoreListener);

    boolean attachAdapter(View contentView, IDataAdapter<?> adapter, LoadMoreView xListFooter, OnClickListener retryListener);
}
