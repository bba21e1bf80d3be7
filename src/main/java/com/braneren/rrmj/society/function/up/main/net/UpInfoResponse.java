/*
 * Gson response type whose payload, Response, holds one UpBean read from the JSON "user" key,
 * wrapped by BaseResponse.
 */
package com.braneren.rrmj.society.function.up.main.net;

import com.google.gson.annotations.SerializedName;
import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.up.main.bean.UpBean;

public class UpInfoResponse extends BaseResponse<UpInfoResponse.Response> {

    public static class Response {
        /**
         * The JSON key is "user", not the field name.
         */
        @SerializedName("user")
        private UpBean up;

        public UpBean getUp() {
            return up;
        }

        public void setUp(UpBean up) {
            this.up = up;
        }
    }
}
