/*
 * Shows the signed-in user's system notifications as a list. initDatas points the inherited data
 * source at the system-message endpoint using the current token, installs SystemMessageAdapter,
 * and sets the Gson type so the response parses into DynamicParcel items. Each row shows the
 * target's title or a default label, the creation time and the content. Tapping the avatar opens
 * the level page, but only for level-explanation messages.
 */
package com.braneren.rrmj.society.function.old.ui.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DynamicParcel;
import com.braneren.rrmj.society.common.bean.TargetParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickListAdapter;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseListActivity;

import java.util.ArrayList;

public class SystemMessageActivity extends BaseListActivity<DynamicParcel> {


    @Override
    public void initIntent(Bundle bundle) {
        super.initIntent(bundle);
        // INVISIBLE hides the header's right button but keeps its space, so the header layout does
        // not shift.
        findViewById(R.id.ibtn_header_rigth).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        setContentTitle("系统通知");
        mDataSource.setKey(RrmjApiURLConstant.getSystemMesgURL());
        mAdapter = new SystemMessageAdapter(mActivity);
        // The parameters are built once, from the token held at this moment, with the fixed
        // arguments "1" and "10".
        mDataSource.setRequestParams(RrmjApiParams.getCommonWithTokenAndPRParam(UserConfig.getInstance().token, "1", "10"));
        // The anonymous TypeToken subclass keeps the generic ArrayList<DynamicParcel> type at
        // runtime, which Gson needs to deserialize a JSON array into typed elements.
        type = new TypeToken<ArrayList<DynamicParcel>>() {
        }.getType();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    final class SystemMessageAdapter extends QuickListAdapter {

        protected Activity activity;

        public SystemMessageAdapter(Activity activity) {
            super(activity, R.layout.item_listview_my_system);
            this.activity = activity;
        }

        @Override
        protected final void convert(ListViewHolder holder, final Object object) {
            final DynamicParcel dynamicParcel = (DynamicParcel) object;
            final TargetParcel targetParcel = dynamicParcel.getTarget();
            // A message without a target leaves tv_nick untouched; one with a blank title shows
            // the default "系统消息" label instead.
            if (targetParcel != null) {
                holder.setText(R.id.tv_nick, StringUtils.isEmpty(targetParcel.getTitle()) ? "系统消息" : targetParcel.getTitle());
            }
            holder.setVisible(R.id.tv_time, true);
            holder.setText(R.id.tv_time, dynamicParcel.getCreateTimeStr());
            holder.setText(R.id.tv_content, dynamicParcel.getContent());
            holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only targets whose type equals "level_explain" respond to the avatar tap,
                    // opening the level explanation page; any other message ignores the tap.
                    if (targetParcel != null && "level_explain".equals(targetParcel.getTargetType())) {
                        ActivityUtils.goHtmlActivity(activity, RrmjApiURLConstant.getlevelExplainURL(), "等级与特权", false);
                    }
                }
            });
        }
    }
}
