/*
 * One-method contract: an implementation drops its view and pending work in detachView.
 */
package com.braneren.rrmj.society.common.mvp;

/**
 * Presenter held by CommonBaseActivity and CommonBaseFragment; detached when the screen goes away.
 */
public interface BasePresenter4 {

    void detachView();
}
