/*
 * Event carrying one cover-image string, which stays null until setImg is called.
 */
package com.braneren.rrmj.society.common.event;

/**
 * 上传者视频下载时带上封面图的消息
 */
public class DownloadUperVideoEvent {
    private String img;

    public DownloadUperVideoEvent() {
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
