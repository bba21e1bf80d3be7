// Stand-in for the FenteNix pay/account SDK: a decoded reply: the "Header" object (RetCode, ErrMsg) and the "Body" object.
package com.fentenix.interfaces.network.protocol.response;

import org.json.JSONObject;

public abstract class Response {
    public static final class Header {
        public int RetCode;
        public String ErrMsg;
    }

    private Header mHeader;
    JSONObject body;

    public Header getmHeader() {
        return mHeader;
    }

    /** Returns null when the reply has no header or the class cannot be made. */
    public static Object decodeJson(Class<? extends Response> cls, JSONObject json) {
        JSONObject header = json == null ? null : json.optJSONObject("Header");
        if (header == null) {
            return null;
        }
        try {
            Response r = cls.newInstance();
            r.mHeader = new Header();
            r.mHeader.RetCode = header.optInt("RetCode", -1);
            r.mHeader.ErrMsg = header.optString("ErrMsg");
            r.body = json.optJSONObject("Body");
            return r;
        } catch (Exception e) {
            return null;
        }
    }
}
