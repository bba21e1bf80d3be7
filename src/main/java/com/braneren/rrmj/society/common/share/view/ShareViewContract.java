/*
 * Empty view contract that SharePresenter receives in its constructor.
 */
package com.braneren.rrmj.society.common.share.view;

public interface ShareViewContract {

}
