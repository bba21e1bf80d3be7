// Stand-in for the Sobot customer-service chat SDK: an event pushed over the chat channel.
package com.sobot.chat.api.model;

public class DialogItem implements java.io.Serializable {
    public int type;
    public String aname;
    public String aface;
    public String content;
    public String status;
    public String msgType;
    public String count;
    public String name;
    public String face;
}
