/*
 * Lets the user who signed in through a social platform choose between a new account and an
 * existing one. onCreate reads the platform type and the profile parcel from the intent and sets
 * the header title to match the type. The activity adds itself to the player group, so
 * finishPlayerActivities in the account fragments can close it. The "old" button opens the account
 * activity with the parcel, while the "new" button only adds this activity to the login group.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.config.ActivityStack;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseColorActivity;

public class UnRegisterActivity extends BaseColorActivity {
    private Button btn_sns_login_new;
    private Button btn_sns_login_old;
    /**
     * Taken from the "key_integer" extra, which defaults to 0 when absent: 0 gives the WeChat
     * title, 1 Weibo, 2 QQ, and any other value leaves the layout's title unchanged.
     */
    private int fromType = 0;
    private TextView tvTitle;
    private SnsUserInfoParcel parcel=new SnsUserInfoParcel();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister);
        ActivityStack.addPlayerActivity(this);
        this.fromType = getIntent().getIntExtra("key_integer", 0);
        // Replaces the empty default with the "key_parcel" extra; this parcel is what the "old"
        // button forwards.
        parcel=(SnsUserInfoParcel)getIntent().getExtras().get("key_parcel");
        // init must come before the switch, because the switch writes to tvTitle, which is only
        // looked up here.
        init();
        switch (this.fromType) {
            case 0:
                this.tvTitle.setText("微信账号登录");
                return;
            case 1:
                this.tvTitle.setText("微博账号登录");
                return;
            case 2:
                this.tvTitle.setText("QQ账号登录");
                return;
            default:
                return;
        }
    }

    public void init() {
        this.tvTitle = (TextView) findViewById(R.id.tv_header_title);
    }

    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                return;
            case R.id.btn_sns_login_new:
                ActivityStack.addLoginActivity(this.mActivity);
                return;
            case R.id.btn_sns_login_old:
                // Opening the account screen with the parcel and then adding this activity to the
                // login group means a later finishLoginActivities call covers this activity as
                // well.
                ActivityUtils.goRegisterAccountActivityAndTypeAndPracel(this.mActivity,parcel);
                ActivityStack.addLoginActivity(this.mActivity);
                return;
            default:
                return;
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void refreshUI(Message msg) {
    }
}
