/*
 * Types BaseResponse's payload for the silver log: Response carries one page of SilverRecordBean
 * rows in results. results has no setter, so it is filled reflectively and can be null when
 * absent.
 */
package com.braneren.rrmj.society.function.me.main.net;

import com.braneren.rrmj.society.common.net.BaseResponse;
import com.braneren.rrmj.society.function.me.main.bean.SilverRecordBean;

import java.util.List;

/**
 * Response of user/silverLog: one page of the silver log.
 */
public class SilverRecordResponse extends BaseResponse<SilverRecordResponse.Response> {

    public static class Response {
        private List<SilverRecordBean> results;

        public List<SilverRecordBean> getResults() {
            return results;
        }
    }
}
