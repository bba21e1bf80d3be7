package com.braneren.rrmj.society.function.subscribe.main.bean;

import java.util.List;

/**
 * Result payload of the my-subscription list: the subscribed up accounts and their latest videos.
 * The presenter passes both lists through ListUtils.isEmpty before use.
 */
public class MySubscribeListBean {


    private List<SubscribeUpItemBean> uperList;         //订阅UP主列表
    private List<SubscribeUpVideoListBean> uperVideoList;   //订阅UP主发的最新视频

    public List<SubscribeUpVideoListBean> getUperVideoList() {
        return uperVideoList;
    }

    public void setUperVideoList(List<SubscribeUpVideoListBean> uperVideoList) {

        this.uperVideoList = uperVideoList;
    }

    public List<SubscribeUpItemBean> getUperList() {
        return uperList;
    }

    public void setUperList(List<SubscribeUpItemBean> uperList) {
        this.uperList = uperList;
    }
}
