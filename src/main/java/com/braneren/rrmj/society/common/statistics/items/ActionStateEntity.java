/*
 * Serializable record of a move from one action state to another, holding string parameters and
 * the entry and leave times.
 */
package com.braneren.rrmj.society.common.statistics.items;

import java.io.Serializable;
import java.util.Map;

public class ActionStateEntity implements Serializable {

	private static final String TAG = ActionStateEntity.class.getSimpleName();

    private String srcActionState;
    private String destActionState;
    private Map<String, String> map;
    private long entryTime;
    private long leaveTime;

}
