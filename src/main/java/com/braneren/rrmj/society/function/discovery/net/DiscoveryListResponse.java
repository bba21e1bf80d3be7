/*
 * Types the generic response wrapper so that its payload is a Response whose info holds one
 * DiscoveryListBean page.
 */
package com.braneren.rrmj.society.function.discovery.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.discovery.bean.DiscoveryListBean;

/**
 * 发现列表
 */
public class DiscoveryListResponse extends BaseResponse<DiscoveryListResponse.Response> {

    public static class Response {
        private DiscoveryListBean info;

        public DiscoveryListBean getInfo() {
            return info;
        }
    }
}
