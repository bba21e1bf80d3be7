// Stand-in for the FenteNix pay/account SDK: request checking a phone's SMS code.
package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.interfaces.bean.RegisterBean;

public class VerifyPhoneSmsCodeReq {
    public final RegisterBean registerBean;

    public VerifyPhoneSmsCodeReq(RegisterBean registerBean) {
        this.registerBean = registerBean;
    }
}
