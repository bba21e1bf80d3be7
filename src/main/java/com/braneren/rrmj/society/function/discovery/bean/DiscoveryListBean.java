/*
 * One page of results with an end flag; the fields are only read through getters.
 */
package com.braneren.rrmj.society.function.discovery.bean;

import java.util.List;

/**
 * 发现列表的一页
 */
public class DiscoveryListBean {
    private List<DiscoveryItemBean> results;
    private boolean isEnd;

    public List<DiscoveryItemBean> getResults() {
        return results;
    }

    public boolean isEnd() {
        return isEnd;
    }
}
