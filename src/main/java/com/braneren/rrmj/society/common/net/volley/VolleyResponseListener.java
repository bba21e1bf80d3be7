/*
 * Turns each Volley JSON reply into a ResponseParcel from its "code" and "msg" fields, matches the
 * code against StatuErrorEnum, and then takes one of two paths. For login and token errors it
 * clears the stored user, calls ActivityStack.finishAll and opens LoginActivity without calling
 * getResult. Otherwise it handles silver counts, ticket renewal and unbound phones, hands "data"
 * to the subclass's getResult, and can cache a successful payload with LitePal. setCacheData and
 * shouldOperateIfNotLogin must be called before the reply arrives, since onResponse reads their
 * fields.
 */
package com.braneren.rrmj.society.common.net.volley;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.config.log.StorageConstants;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.db.CacheDataParcel;
import com.braneren.rrmj.society.common.net.old.bean.ResponseParcel;
import com.braneren.rrmj.society.common.net.old.bean.StatuErrorEnum;
import com.braneren.rrmj.society.common.net.old.task.GetTicketTask;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.me.loginregister.LoginActivity;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 解析返回的数据
 */
public abstract class VolleyResponseListener implements Response.Listener<JSONObject>, StorageConstants {

    /**
     * Holds the application context, not the one passed in, so every resource lookup, toast and
     * startActivity call below goes through the application context.
     */
    private Context contextWeakReference;
    /**
     * Set only when a reply's code equals some StatuErrorEnum code, and never cleared, so it keeps
     * that value through later replies on the same listener; it is 0 until the first match.
     */
    private int iServiceStatuCode;
    private String sServiceMsg;
    private boolean bSaveCache;
    private String mCacheURL;
    private int mCachePage;
    /**
     * When true (the default), login and token errors are handled here and getResult is skipped
     * for them; when false those replies reach getResult like any other.
     */
    private boolean shouldOperateIfNotLogin;

    public VolleyResponseListener(Context context) {
        this(context, false);
    }

    public VolleyResponseListener(Context context, boolean saveCache) {
        sServiceMsg = "";
        bSaveCache = false;
        mCacheURL = "";
        mCachePage = 0;
        shouldOperateIfNotLogin = true;
        contextWeakReference = context.getApplicationContext();
        bSaveCache = saveCache;
    }

    /**
     * Chained setter; the url and page pair is the key under which a successful "data" payload is
     * stored.
     */
    public VolleyResponseListener setCacheData(boolean save, String url, int page) {
        bSaveCache = save;
        mCacheURL = url;
        mCachePage = page;
        return this;
    }

    /**
     * Chained setter; pass false when the caller should receive not-logged-in replies through
     * getResult instead of being sent to the login screen.
     */
    public VolleyResponseListener shouldOperateIfNotLogin(boolean value) {
        shouldOperateIfNotLogin = value;
        return this;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        String sResultMsg = null;
        if ((jsonObject == null) || TextUtils.isEmpty(jsonObject.toString())) {
            String str = contextWeakReference.getResources().getString(R.string.response_return_no_data);
        } else {
            JsonParser parser = new JsonParser();
            JsonObject resultObj = parser.parse(jsonObject.toString()).getAsJsonObject();
            ResponseParcel responseObj = new ResponseParcel();
            // A JSON null "code" becomes "-1" so the Integer.valueOf calls below still parse;
            // "0001" parses to 1 and "0" to 0, and 0 is the only value treated as success.
            if (!resultObj.get("code").isJsonNull()) {
                responseObj.setCode(resultObj.get("code").getAsString());
            }else {
                responseObj.setCode("-1");
            }
            if (!resultObj.get("msg").isJsonNull()) {
                responseObj.setMsg(resultObj.get("msg").getAsString());
            }

            // Code "0001" with a non-empty message shows the server's message as a version-expired
            // toast; processing then goes on as for any other code.
            if (responseObj.getCode().equals("0001") && !TextUtils.isEmpty(responseObj.getMsg())) {
                ToastUtils.createVersionExpiredToast(contextWeakReference, responseObj.getMsg()).show();
            }

            if (Integer.valueOf(responseObj.getCode()).intValue() == 9999) {
                sResultMsg = contextWeakReference.getResources().getString(R.string.response_return_fail2);
            }
            if (Integer.valueOf(responseObj.getCode()).intValue() == 0) {
                sResultMsg = contextWeakReference.getResources().getString(R.string.response_return_success);
            }

            // Walks every enum entry; on a match, for example code "0001" against an entry whose
            // getCode() is 1, the code and the entry's toString() are stored and that text is
            // appended to the result text.
            StatuErrorEnum[] errorEnums = StatuErrorEnum.values();
            int length = errorEnums.length;
            for (int i = 0; i < length; i++) {
                StatuErrorEnum errorEnum = errorEnums[i];
                if (Integer.valueOf(responseObj.getCode()).intValue() == errorEnum.getCode()) {
                    iServiceStatuCode = Integer.valueOf(responseObj.getCode());
                    sServiceMsg = errorEnum.toString();
                    sResultMsg = sResultMsg + " \n " + sServiceMsg;
                }
            }

            if (shouldOperateIfNotLogin &&
                    (iServiceStatuCode == StatuErrorEnum.USER_NO_LOGIN.getCode()
                    || iServiceStatuCode == StatuErrorEnum.ACCOUNT_NOT_LOGIN.getCode()
                    || iServiceStatuCode == StatuErrorEnum.USER_NO_TOKEN.getCode()
                    || iServiceStatuCode == StatuErrorEnum.ACCOUNT_LOGOUT.getCode()
                    || iServiceStatuCode == StatuErrorEnum.TOKEN_EXPIRED.getCode())) {
                //此处统一操作 去登录界面
                UserConfig.getInstance().clear();    //退出登录
                ActivityStack.finishAll();
                ToastUtils.showShort("未登录或登录失效，请重新登录");
                // FLAG_ACTIVITY_NEW_TASK is required because the context is the application
                // context rather than an activity; EXCLUDE_FROM_RECENTS keeps the login task out
                // of the recents list.
                contextWeakReference.startActivity(new Intent(contextWeakReference, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS));
            } else {
                // Applies only when both silver keys exist and are non-null; a positive
                // silverCount, say 5, is written into the "data" object as "silverCount": 5, so
                // getResult and the cache below both see it, which requires "data" to be a JSON
                // object.
                if (resultObj.has("silverCount")
                        && resultObj.has("oldSilverCount")) {

                    if (!resultObj.get("silverCount").isJsonNull()
                            && !resultObj.get("oldSilverCount").isJsonNull()) {
                        int silverCount = resultObj.get("silverCount").getAsInt();
                        resultObj.get("oldSilverCount").getAsInt();
                        if (silverCount > 0) {//后台silverCount 大于零 提示银币增加
                            resultObj.get("data").getAsJsonObject().addProperty("silverCount", silverCount);
                        }
                    }
                }

                // Ticket or timestamp errors start a GetTicketTask; the reply is still passed to
                // getResult afterwards.
                if (iServiceStatuCode == StatuErrorEnum.SECRET_PARAM_TICKET_TIME_OUNTer.getCode() ||
                        iServiceStatuCode == StatuErrorEnum.SECRET_PARAM_TIMESTAMP_UNUSUAL.getCode()) {
                    new GetTicketTask(contextWeakReference).exceute();
                }
                if (iServiceStatuCode == StatuErrorEnum.USER_NO_BIND_MOBILE.getCode()) {
                    ToastUtils.showLong(contextWeakReference.getApplicationContext(), "手机号未绑定，不能进行该操作，请绑定手机号！");
                }
                // A JSON null "data" is replaced by an empty JsonObject so subclasses get an
                // object; success is true only when the code parses to 0.
                if (!resultObj.get("data").isJsonNull()) {
                    getResult(Integer.valueOf(responseObj.getCode()).intValue() == 0, responseObj.getMsg(), resultObj.get("data").getAsJsonObject());
                } else {
                    getResult(Integer.valueOf(responseObj.getCode()).intValue() == 0, responseObj.getMsg(), new JsonObject());
                }
                // Only successful responses are cached. The entry stores the raw "data" text with
                // the current time and replaces the earlier entry for this URL and page.
                if (Integer.valueOf(responseObj.getCode()).intValue() == 0 && bSaveCache) {
                    DataSupport.deleteAll(CacheDataParcel.class, "url = ? and page = ?", mCacheURL, String.valueOf(mCachePage));
                    CacheDataParcel cacheDataParcel = new CacheDataParcel();
                    cacheDataParcel.setUrl(mCacheURL);
                    cacheDataParcel.setPage(mCachePage);
                    cacheDataParcel.setCacheTime(System.currentTimeMillis());
                    // The stored text is the serialized "data" object, including any silverCount
                    // added above.
                    cacheDataParcel.setContent(resultObj.get("data").toString());
                    cacheDataParcel.save();
                }
            }
        }
    }

    /**
     * Called at most once per reply, and only when the login branch above was not taken.
     */
    public abstract void getResult(boolean sucess, String msg, JsonObject resultObj);

    /**
     * Returns the last reply code that matched a StatuErrorEnum entry, or 0 if none has.
     */
    public int getErrCode() {
        return iServiceStatuCode;
    }

}
