/*
 * Implemented by the host activity; CommonBaseFragment calls it with itself from onCreate.
 */
package com.braneren.rrmj.society.common.ui.fragment;

/**
 * Host activity told which fragment gets the back key first.
 */
public interface FragmentSelectListener {

    void setSelectedFragment(CommonBaseFragment fragment);
}
