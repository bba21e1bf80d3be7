/*
 * Serializable record of one click: the current page, the event's source and target, string
 * parameters, the click time and the time spent on the page.
 */
package com.braneren.rrmj.society.common.statistics.items;

import java.io.Serializable;
import java.util.Map;

public class ActionStateEntity2 implements Serializable {
	private static final String TAG = ActionStateEntity2.class.getSimpleName();

	/**
	 * 当前页面
	 */
    private String currentPage;

    /**
     * 事件来源
     */
    private String eventSrc;

    /**
     * 事件目标
     */
    private String eventDest;


    private Map<String, String> map;

    private long clickTime; /** 点击的时间 */

    private long durationTime;  /** 在当前页面停留的时间 */

}
