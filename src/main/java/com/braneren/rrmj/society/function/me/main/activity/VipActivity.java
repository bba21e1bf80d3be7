/*
 * Shows the user's nickname, avatar and current membership tier, and lets the user buy one of
 * three tiers through the FenteNix payment SDK. A tap on a checkbox stores the chosen ware id,
 * price, level and name in fields and unchecks the other two boxes. A tap on pay builds a signed
 * order string from those fields and opens the SDK payment screen. The SDK answers through
 * iPayResultCallback. On a verified success, that callback queues a level-update request tagged
 * "VipActivity" and closes the screen; onDestroy cancels any request still pending under that tag.
 */
package com.braneren.rrmj.society.function.me.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.FenteNix;
import com.fentenix.sdk.main.FenteNixOrderUtils;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils2;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;

/**
 * Description：人人VIP详情
 */
public class VipActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_name, tv_msg;
    private SimpleDraweeView sv_header;
    private ImageButton ibtn_back;
    private TextView tv_pay, tv_cancel;
    private CheckBox checkBox1, checkBox2, checkBox3;

    /**
     * -1 means no tier has been picked yet, and the pay case ignores taps until a checkbox click
     * sets this to 2, 3 or 4.
     */
    private int waresid = -1; // 商品ID
    /**
     * The tier sent in the level-update request after payment: 1, 2 or 3, the same codes initData
     * turns into labels.
     */
    private int level = 0;

    /**
     * Set to 10, 15 or 20 by the checkbox cases and passed unchanged into the order.
     */
    private float price = 0; // 商品价格，单位为RMB
    private String vip_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Only sets the header title when the layout has that view, so a layout without it does
        // not cause a null dereference.
        if (findViewById(R.id.tv_header_title) != null) {
            ((TextView) findViewById(R.id.tv_header_title)).setText("人人会员");
        }
        initView();
        initData();
        // The SDK is set up in onCreate, so it is ready before any pay tap can reach startPay.
        FenteNix.init(this, 1, "YOUR_FENTENIX_APP_ID");
    }

    private void initView() {
        tv_name = (TextView) this.findViewById(R.id.tv_username);
        tv_msg = (TextView) this.findViewById(R.id.tv_msg);
        tv_pay = (TextView) this.findViewById(R.id.tv_pay);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        ibtn_back = (ImageButton) this.findViewById(R.id.ibtn_back);
        // Back closes the screen without starting a payment or sending any request.
        ibtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipActivity.this.finish();
            }
        });
        tv_pay.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        sv_header = (SimpleDraweeView) this.findViewById(R.id.iv_item_head_image);

        checkBox1 = (CheckBox) this.findViewById(R.id.ckbox1);
        checkBox2 = (CheckBox) this.findViewById(R.id.ckbox2);
        checkBox3 = (CheckBox) this.findViewById(R.id.ckbox3);

        checkBox1.setOnClickListener(this);
        checkBox2.setOnClickListener(this);
        checkBox3.setOnClickListener(this);


    }

    private void initData() {
        tv_name.setText(UserConfig.getInstance().getNickName());
        ImageLoadUtils2.showThumb(sv_header, UserConfig.getInstance().avatar, VipActivity.this, 65.0F, 65.0F);
        // Turns the stored vip code 0 to 3 into a label; any other value leaves tv_msg with its
        // text from the layout.
        switch (UserConfig.getInstance().vip) {
            case 0:
                tv_msg.setText("未开通");
                break;
            case 1:
                tv_msg.setText("人人白银会员");
                break;
            case 2:
                tv_msg.setText("人人黄金会员");
                break;
            case 3:
                tv_msg.setText("人人钻石会员");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The three checkboxes act as one choice: each case sets all four order fields together
        // and unchecks the other two boxes. For example, ckbox2 gives ware 3, 15 RMB, level 2,
        // "黄金会员".
        switch (view.getId()) {

            case R.id.ckbox1:
                waresid = 2;
                price = 10;
                level = 1;
                vip_name = "白银会员";
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                break;

            case R.id.ckbox2:
                waresid = 3;
                price = 15;
                level = 2;
                vip_name = "黄金会员";
                checkBox1.setChecked(false);
                checkBox3.setChecked(false);
                break;

            case R.id.ckbox3:
                waresid = 4;
                price = 20;
                level = 3;
                vip_name = "钻石会员";
                checkBox2.setChecked(false);
                checkBox1.setChecked(false);
                break;
            case R.id.tv_cancel:
                this.finish();
                break;
            // 执行购买
            case R.id.tv_pay:
                // Without this check an order would be built with ware id -1 and price 0.
                if (waresid != -1) {
                    // 启动充值界面
                    FenteNix.startPay(VipActivity.this, getTransdata(waresid, price, vip_name), iPayResultCallback);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag as the level-update request, so an update still queued when the screen
        // closes is cancelled.
        RRVolley.getInstance().cancelPendingRequests("VipActivity");
    }

    /**
     * Builds the order the SDK charges. It sets the app id, the ware id, the current time in
     * milliseconds as the order number, the user id as the app user id, the price and the name,
     * then signs them into one transdata string.
     */
    private String getTransdata(int waresId, float price, String waresName) {

        FenteNixOrderUtils tOrderUtils = new FenteNixOrderUtils();
        tOrderUtils.setAppid("YOUR_FENTENIX_APP_ID");
        tOrderUtils.setWaresid(waresId);// 该商品在应用中对应的id
        tOrderUtils.setCporderid("" + System.currentTimeMillis());// 商品订单号
        tOrderUtils.setAppuserid(String.valueOf(UserConfig.getInstance().id));// 用户在商户应用的唯一标识
        tOrderUtils.setPrice(price);
        tOrderUtils.setWaresname(waresName);// 商品名称

        String Transdata = tOrderUtils.getTransdata("YOUR_APP_PRIVATE_KEY");

        return Transdata;

    }

    /**
     * Code 0 is success; any other code only shows resultInfo in a toast and leaves the screen
     * open.
     */
    IPayResultCallback iPayResultCallback = new IPayResultCallback() {
        @Override
        public final void onPayResult(int resultCode, String signvalue,
                                      String resultInfo) {
            switch (resultCode) {
                // 支付成功
                case 0:
                    // 判断验签是否通过
                    boolean isSuccessful = FenteNixOrderUtils.checkPayResult(
                            signvalue, "YOUR_FENTENIX_PUBLIC_KEY");
                    // 验签通过
                    if (isSuccessful) {
                        // The server is told about the new level only after the signature check
                        // passes. The request sends the user id and the level set by the last
                        // checkbox tap.
                        MyVolleyRequest vipUpdateRequest = new MyVolleyRequest(
                                CApplication.getContext(),
                                1,
                                RrmjApiURLConstant.getVipUpdateLevelURL(),
                                RrmjApiParams.getVipUpdateParam(
                                        UserConfig.getInstance().id, level),
                                new VolleyResponseListener(CApplication
                                        .getContext()) {

                                    // Runs when the level-update call returns: shows a
                                    // payment-success toast and closes the screen.
                                    @Override
                                    public void getResult(boolean isSuccess,
                                                          String message, JsonObject arg2) {
                                        ToastUtils.showShort("支付成功");
                                        VipActivity.this.finish();
                                    }

                                }, null);
                        RRVolley.getInstance().addToRequestQueue(
                                vipUpdateRequest, "VipActivity");
                    }
                    break;
                default:
                    ToastUtils.showShort(resultInfo);
                    break;
            }

            StringBuilder sb = new StringBuilder("requestCode:");
            sb.append(resultCode).append(",signvalue:").append(signvalue)
                    .append(",resultInfo:").append(resultInfo);

        }
    };



}
