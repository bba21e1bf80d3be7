// Stand-in for the FenteNix pay/account SDK: the result of an SMS-code check ("OK", "FAIL", "Expired") and its message.
package com.fentenix.interfaces.network.protocol.schemas;

public class VerifySchema {
    public String Result;
    public String Msg;
}
