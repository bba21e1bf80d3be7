/*
 * Collects user feedback: a message box with a live length counter out of 200, a contact field,
 * and four check boxes that act as a single choice of category. Each check box stores a category
 * code in parameter and clears the other three. The submit button checks that the message has at
 * least 15 characters, then posts message, contact and code to the suggestion endpoint through the
 * app-wide Volley queue. Success closes the screen; a server rejection shows its message.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.common.utils.old.VerifyCompontUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 建议
 */
public class MySettingAdviceActivity extends BaseActivity {
    /**
     * The request is queued under this tag, so it can be cancelled by tag through Volley's queue.
     */
    private final static String VOLLEY_TAG_USERINFO_SUGGEST = "USERINFOADVICEACTIVITY_VOLLEY_TAG_USERINFO_SUGGEST";
    private EditText ed_userInfo_advice_mes;
    private TextView tv_userInfo_advice_count;
    private EditText ed_userInfo_advice_from;
    private TextView tv_tittle;
    private Button btn_right;
    private CheckBox cb_suggest;
    private CheckBox cb_video;
    /** 安卓app***/
    private CheckBox cb_app;
    private CheckBox cb_yinbi;
    /**
     * Set once in onCreate from the initial message text; it is not updated while typing.
     */
    int counts = 0;//统计字符串中字符的个数
    /**
     * Category code sent with the feedback; it starts as the suggestion box's code, so a submit
     * with no box tapped is sent as a suggestion.
     */
    private String parameter = "IMPORVE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_addvice);
        ed_userInfo_advice_from = (EditText) findViewById(R.id.ed_userInfo_advice_from);
        ed_userInfo_advice_mes = (EditText) findViewById(R.id.ed_userInfo_advice_mes);
        tv_userInfo_advice_count = (TextView) findViewById(R.id.tv_userInfo_advice_count);
        cb_suggest = (CheckBox) findViewById(R.id.cb_suggest);
        cb_video = (CheckBox) findViewById(R.id.cb_video);
        cb_app = (CheckBox) findViewById(R.id.cb_app);
        cb_yinbi = (CheckBox) findViewById(R.id.cb_yinbi);
        tv_tittle = (TextView) findViewById(R.id.tv_header_title);
        tv_tittle.setText("");
        ed_userInfo_advice_mes.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the full current length, e.g. 12 characters typed gives
                // 12/200.
                tv_userInfo_advice_count.setText(s.length() + "/200");
                selectionStart = ed_userInfo_advice_mes.getSelectionStart();
                selectionEnd = ed_userInfo_advice_mes.getSelectionEnd();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }
        });


        String info = ed_userInfo_advice_mes.getText().toString();
        // Every branch adds one, so counts ends equal to info.length(); e.g. "ab中" gives 3 and the
        // counter reads 3/200 before any typing.
        for (int i = 0; i < info.length(); i++) {
            char c = info.charAt(i);
            if (c >= '0' && c <= '9') {
                counts++;
            } else if (c >= 'a' && c <= 'z') {
                counts++;
            } else if (c >= 'A' && c <= 'Z') {
                counts++;
            } else {// 中文字符
                counts++;
            }
        }
        tv_userInfo_advice_count.setText(counts + "/200");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            // The four boxes behave as one choice: each case sets its code and unchecks the
            // others. Tapping a checked box again unchecks it through the CheckBox toggle, but
            // parameter keeps that box's code.
            case R.id.cb_suggest:
                parameter = "IMPORVE";
                cb_app.setChecked(false);
                cb_video.setChecked(false);
                cb_yinbi.setChecked(false);
                break;
            case R.id.cb_video:
                parameter = "VIDEO_DOSENT_WORK";
                cb_app.setChecked(false);
                cb_suggest.setChecked(false);
                cb_yinbi.setChecked(false);
                break;
            case R.id.cb_app:
                parameter = "SOFTWARE_BUG";
                cb_video.setChecked(false);
                cb_suggest.setChecked(false);
                cb_yinbi.setChecked(false);
                break;
            case R.id.cb_yinbi:
                parameter = "SILVER_RELATIVE";
                cb_video.setChecked(false);
                cb_suggest.setChecked(false);
                cb_app.setChecked(false);
                break;
            case R.id.btn_feedback:
                // This is the raw length, so leading and trailing spaces count toward the 15 even
                // though the sent text is trimmed; e.g. 14 letters plus a space passes.
                int lengths = ed_userInfo_advice_mes.getText().toString().length();
                if (lengths >= 15) {
                    hideKeyboard(ed_userInfo_advice_mes);
                    sendSuggest(ed_userInfo_advice_mes, ed_userInfo_advice_from);
                } else {
                    ToastUtils.showShort(mActivity, getResources().getString(R.string.my_setting_feedback));
                }
                break;
        }
    }

    /***
     * 发送建议编辑框的内容
     **/
    private void sendSuggest(EditText ed1, EditText ed2) {

        boolean cancel = false;
        // 检查数据非空
        if (VerifyCompontUtils.checkIsEmpty(this, ed1)) {
            cancel = true;
        }
        if (cancel) {
        } else {
            // Progress is shown before queuing and hidden in both result branches of the response
            // listener.
            showProgress(true);
            MyVolleyRequest volleyRequest = new MyVolleyRequest(this,
                                                                Request.Method.POST,
                                                                RrmjApiURLConstant.getSuggestURL(),
                                                                RrmjApiParams.getSuggestPageParam(mActivity,
                                                                                                  ed1.getText().toString().trim(),
                                                                                                  ed2.getText().toString().trim(), parameter),
                                                                new VolleyResponseListener(this) {
                                                                    @Override
                                                                    public void getResult(boolean flag, String msg, JsonObject result) {
                                                                        // flag separates accepted from rejected responses;
                                                                        // on rejection the server's msg is shown and the
                                                                        // screen stays open for another try.
                                                                        if (flag) {
                                                                            showProgress(false);
                                                                            ToastUtils.showShort(MySettingAdviceActivity.this, "");
                                                                            finish();
                                                                        } else {
                                                                            showProgress(false);
                                                                            ToastUtils.showShort(MySettingAdviceActivity.this,msg);
                                                                        }
                                                                    }
                                                                },
                                                                new VolleyErrorListener(mActivity, mHandler) {

                                                                    @Override
                                                                    public void onErrorCallback(VolleyError error) {
                                                                        // The base handling runs first, then a short toast.
                                                                        super.onErrorCallback(error);
                                                                        ToastUtils.showShort(MySettingAdviceActivity.this, "");
                                                                    }
                                                                });
            CApplication.getInstance().addToRequestQueue(volleyRequest, VOLLEY_TAG_USERINFO_SUGGEST);
        }
    }

    @Override
    public void onBackPressed() {
        // Either field may hold the keyboard, so each is asked to hide it before the normal back
        // handling closes the screen.
        hideKeyboard(ed_userInfo_advice_mes);
        hideKeyboard(ed_userInfo_advice_from);
        super.onBackPressed();
    }
}
