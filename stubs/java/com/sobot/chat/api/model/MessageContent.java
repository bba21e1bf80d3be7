// Stand-in for the Sobot customer-service chat SDK: the content of a message (kind 0 text, 1 picture, 2 voice, ...).
package com.sobot.chat.api.model;

public class MessageContent {
    public String msgType;
    public String msg;
    public String content;
    public String msgId;
    public String duration;
    public String kind;
    public String imageUrl;
    public String linkUrl;
    public String richpricurl;
    public String richmoreurl;
    public int contentType;
    public boolean showBackground;
}
