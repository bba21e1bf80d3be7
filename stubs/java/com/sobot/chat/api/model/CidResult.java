// Stand-in for the Sobot customer-service chat SDK: the reply listing past conversations.
package com.sobot.chat.api.model;

public class CidResult {
    private String code;
    private CidList data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CidList getData() {
        return data;
    }

    public void setData(CidList data) {
        this.data = data;
    }
}
