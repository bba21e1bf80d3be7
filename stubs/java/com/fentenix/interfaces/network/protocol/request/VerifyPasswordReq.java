// Stand-in for the FenteNix pay/account SDK: request checking the old password.
package com.fentenix.interfaces.network.protocol.request;

public class VerifyPasswordReq {
    public final String password;

    public VerifyPasswordReq(String password) {
        this.password = password;
    }
}
