/*
 * Builds a new SimpleStateViewFactory and a new TypedStateViewFactory on every call, keeping only
 * the single view each one returns. No state is shared between calls or between the two views.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import com.shizhefei.mvc.LoadViewFactory;

/**
 * The plain state pages of SimpleStateViewFactory together with the load-more footer of
 * TypedStateViewFactory's default type.
 */
public final class DefaultViewFactory implements LoadViewFactory {

    @Override
    public LoadViewFactory.LoadView createLoadView() {
        return new SimpleStateViewFactory().createLoadView();
    }

    @Override
    public LoadViewFactory.LoadMoreView createLoadMoreView() {
        return new TypedStateViewFactory(6).createLoadMoreView();
    }
}
