// Stand-in for the Sobot customer-service chat SDK: the reply to chat start.
package com.sobot.chat.api.model;

public class CompanyResult {
    private String code;
    private CompanyInfo data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CompanyInfo getData() {
        return data;
    }

    public void setData(CompanyInfo data) {
        this.data = data;
    }
}
