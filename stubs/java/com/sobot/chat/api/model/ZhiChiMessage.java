// Stand-in for the Sobot customer-service chat SDK: a message reply.
package com.sobot.chat.api.model;

public class ZhiChiMessage {
    private String code;
    private ChatMessage data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ChatMessage getData() {
        return data;
    }

    public void setData(ChatMessage data) {
        this.data = data;
    }
}
