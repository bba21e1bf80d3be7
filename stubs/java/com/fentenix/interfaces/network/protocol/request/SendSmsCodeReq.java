// Stand-in for the FenteNix pay/account SDK: request for an SMS code.
package com.fentenix.interfaces.network.protocol.request;

public class SendSmsCodeReq {
    public final String phoneNumber;

    public SendSmsCodeReq(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
