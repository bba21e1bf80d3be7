// Stand-in for the Sobot customer-service chat SDK: a status reply (code "1" = ok).
package com.sobot.chat.api.model;

public class StatusResult {
    private String code;
    private StatusData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public StatusData getData() {
        return data;
    }

    public void setData(StatusData data) {
        this.data = data;
    }
}
