/*
 * Subclasses register each BaseRequest they use with addRequest. detachView cancels those requests
 * by their tags, then cancels the optional DataLoader and clears mView, so callbacks that arrive
 * later see a null view.
 */
package com.braneren.rrmj.society.common.mvp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter over a view of type V. The requests it adds are cancelled, and the view dropped, when
 * the view detaches it.
 *
 * @param <V> the view contract
 */
public abstract class BasePresenter2<V> implements BasePresenter4 {

    protected V mView;
    /**
     * Null when the view-only constructor was used, like dataLoader.
     */
    protected Activity activity;
    protected DataLoader dataLoader;
    private final List<BaseRequest> requests = new ArrayList<>();

    public BasePresenter2(V view) {
        this.mView = view;
    }

    public BasePresenter2(Activity activity, V view, DataLoader dataLoader) {
        this.activity = activity;
        this.mView = view;
        this.dataLoader = dataLoader;
    }

    /**
     * Finished requests are never taken out, so the list only grows until detachView clears it.
     */
    protected final void addRequest(BaseRequest request) {
        requests.add(request);
    }

    @Override
    public void detachView() {
        for (BaseRequest request : requests) {
            request.cancel();
        }
        requests.clear();
        // Null when the view-only constructor was used.
        if (dataLoader != null) {
            dataLoader.cancel();
        }
        // Subclasses must null-check mView in any callback that can arrive after detach.
        mView = null;
    }
}
