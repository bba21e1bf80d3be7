// Stand-in for the FenteNix pay/account SDK: reply to the SMS-code check.
package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.protocol.schemas.VerifySchema;

public class VerifyPhoneSmsCodeRep extends Response {
    public VerifySchema getVerifySchema() {
        if (body == null) {
            return null;
        }
        VerifySchema schema = new VerifySchema();
        schema.Result = body.optString("Result");
        schema.Msg = body.optString("Msg");
        return schema;
    }
}
