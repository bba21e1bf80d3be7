/*
 * Empty contract that SharePresenter implements.
 */
package com.braneren.rrmj.society.common.share.presenter;

public interface SharePresenterContract {

}
