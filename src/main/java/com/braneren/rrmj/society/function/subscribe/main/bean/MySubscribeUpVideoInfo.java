/*
 * Pairs one subscribed up account's entry with one of its videos, so each video row in the
 * subscription list carries both. The presenter builds one instance per video when flattening the
 * up-video lists, and reads both halves back on clicks to get the video id and the up id.
 */
package com.braneren.rrmj.society.function.subscribe.main.bean;

/**
 * 订阅up主视频列表实体
 */

public class MySubscribeUpVideoInfo {

    private SubscribeUpVideoListBean subscribeUpVideoListBean;
    private SubscribeVideoItemBean subscribeVideoItemBean;

    public MySubscribeUpVideoInfo(SubscribeUpVideoListBean subscribeUpVideoListBean, SubscribeVideoItemBean subscribeVideoItemBean) {
        this.subscribeUpVideoListBean = subscribeUpVideoListBean;
        this.subscribeVideoItemBean = subscribeVideoItemBean;
    }

    public SubscribeUpVideoListBean getSubscribeUpVideoListBean() {
        return subscribeUpVideoListBean;
    }

    public void setSubscribeUpVideoListBean(SubscribeUpVideoListBean subscribeUpVideoListBean) {
        this.subscribeUpVideoListBean = subscribeUpVideoListBean;
    }

    public SubscribeVideoItemBean getSubscribeVideoItemBean() {
        return subscribeVideoItemBean;
    }

    public void setSubscribeVideoItemBean(SubscribeVideoItemBean subscribeVideoItemBean) {
        this.subscribeVideoItemBean = subscribeVideoItemBean;
    }
}
