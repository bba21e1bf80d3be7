/*
 * Logs each outgoing request's URL, optional file path and parameters as one line, then passes the
 * same arguments to the shared HttpManager instance, which sends the request and reports back
 * through the callback.
 */
package com.sobot.chat.api.parser;

import com.sobot.chat.utils.HttpManager;
import com.sobot.chat.utils.LogUtil;

import java.util.Map;

/**
 * 记录请求参数并发送HTTP请求
 */
public final class HttpRequestHelper {
   public static void request(String url,Map<String,String>params,HttpManager.HttpCallback callback){
       StringBuilder builder = new StringBuilder();
       builder.append("chatsdk---请求参数： url = " + url+"  ");
       for(String key:params.keySet()){
           builder.append(key + "=" + params.get(key) + ", ");
       }
       // Cutting the last two characters removes the trailing ", " after the final pair; with no
       // parameters it drops the two spaces after the URL instead.
       LogUtil.log(builder.toString().substring(0, builder.toString().length() - 2));
       HttpManager.getInstance().request(url, params, callback);
   }

    public static void request(String url, Map<String,String>params, String filePath,HttpManager.HttpCallback callback){
        StringBuilder builder = new StringBuilder();
        builder.append("chatsdk---请求参数： url = " + url + ", filePath=" + filePath + "  ");
        for(String key:params.keySet()){
            builder.append(key + "=" + params.get(key) + ", ");
        }
        LogUtil.log(builder.toString().substring(0, builder.toString().length() - 2));
        HttpManager.getInstance().requestWithFile(url, params, filePath, callback);
    }
}
