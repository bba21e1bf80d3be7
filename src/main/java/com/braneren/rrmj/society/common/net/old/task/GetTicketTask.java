/*
 * Holds a context, an optional handler, a request tag and a callback for ticket requests.
 * createKey builds a time-based key by randomly merging a fixed string with the digits of the
 * offset clock, then passing the mix to CaesarUtil.caesarEncryption.
 */
package com.braneren.rrmj.society.common.net.old.task;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.common.net.old.task.base.IVolleyTask;
import com.braneren.rrmj.society.common.utils.old.CaesarUtil;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.Random;

public class GetTicketTask implements IVolleyTask {
    private Context mContext;
    private Handler mHandler;
    /**
     * Default tag; only the four-argument constructor replaces it.
     */
    private String tag = "volley_get_ticket";
    private IVolleyCallBack mCallBack;

    public GetTicketTask(Context context) {
        mContext = context;
    }

    public GetTicketTask(Context context, Handler handler, IVolleyCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        mHandler = handler;

    }

    public GetTicketTask(BaseActivity activity, Handler handler, IVolleyCallBack callBack) {
        mContext = activity;
        mCallBack = callBack;
        mHandler = handler;

    }

    public GetTicketTask(BaseActivity activity, Handler handler, String tag, IVolleyCallBack callBack) {
        mContext = activity;
        this.tag = tag;
        mCallBack = callBack;
        mHandler = handler;
    }

    @Override
    public void exceute() {
    }

    /**
     * Randomly interleaves the characters of "yyets" with the digits of the offset timestamp
     * and Caesar-encrypts the result.
     */
    public String createKey() {
        String key = "yyets";
        // RrmjApiURLConstant.OFFEN_TIME is added to the device clock before the digits are taken.
        Long l = System.currentTimeMillis() + RrmjApiURLConstant.OFFEN_TIME;
        if (l == null || l == 0) {
            l = System.currentTimeMillis();
        }
        String timeStr = l.toString();
        char[] timeChars = timeStr.toCharArray();
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        int j = 0;
        Random rd = new Random();
        Boolean takeKey = null;
        // Each pass flips a coin, and a flip toward an exhausted source appends nothing and the
        // loop flips again. So every character of both sources appears exactly once, each source
        // keeps its own order, and the length is 5 plus the digit count. Example with digits "42"
        // and flips time, key, key, time: "4", "4y", "4yy", "4yy2", then later key flips add
        // "ets", giving "4yy2ets". Two calls in the same millisecond can still differ.
        while (i < key.length() || j < timeChars.length) {
            takeKey = rd.nextBoolean();

            if (takeKey) {
                if (i != key.length()) {
                    buffer.append(key.charAt(i));
                    i++;
                }
            } else {
                if (j != timeChars.length) {
                    buffer.append(timeChars[j]);
                    j++;
                }

            }
        }
        return CaesarUtil.caesarEncryption(buffer.toString());
    }
}
