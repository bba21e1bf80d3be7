/*
 * Callback with a single no-argument, no-result method for its implementer to run.
 */
package com.braneren.rrmj.society.common.config.listener;

/**
 * A task run when its fragment is selected.
 */
public interface FragmentSelectListener {

    void exceute();
}
