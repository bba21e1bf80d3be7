/*
 * Lets the user pick or add the API base address the app sends requests to. initData builds the
 * address list either from JSON stored in AppSettings or from a built-in default list. It makes
 * sure the live RrmjApiURLConstant.URL is in the list, then writes the list back as JSON.
 * ServerListAdapter draws each address with a radio button that is checked when the address equals
 * currentAddress. Tapping a row makes it current and asks for confirmation: confirming changes and
 * stores the live URL and closes the screen, while cancelling restores oldAddress. The save button
 * opens a dialog that appends a typed address to the list in memory.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改服务器地址
 */
public class MyServerActivity extends BaseActivity {
    /**
     * The dialog view and its input field are inflated again on every showAddDialog call, and the
     * OK handler reads the latest field.
     */
    private View ll_userSave;
    private EditText tvAddress;
    private ListView mListView;
    private ServerListAdapter mMyAdapter;
    /**
     * The adapter, the row click handler and the add dialog all share this list.
     */
    private List<String> mServerList;
    /**
     * Starts at the live URL so its row is checked when the screen opens; oldAddress keeps that
     * value for the cancel path of the confirm dialog.
     */
    private String currentAddress = RrmjApiURLConstant.URL;
    private String oldAddress = RrmjApiURLConstant.URL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_server);
        this.setContentTitle(this.getTitle().toString());
        // initData has to run before initView, because the adapter set there reads mServerList in
        // getCount.
        initData();
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        Button rightBtn = (Button) findViewById(R.id.btn_right);
        rightBtn.setVisibility(View.INVISIBLE);
        mListView = (ListView) findViewById(R.id.user_my_server_list);
        mMyAdapter = new ServerListAdapter(mActivity);
        mListView.setAdapter(mMyAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The selection is changed and redrawn before the dialog appears, so the radio
                // button already marks the address being confirmed.
                currentAddress = mServerList.get(position);
                mMyAdapter.notifyDataSetChanged();
                showSaveDialog();

            }
        });

    }

    private void initData() {
        mServerList = new ArrayList<String>();
        String json = AppSettings.getInstance().debugUrlJson;

        // If no list has been stored, the built-in default addresses are used; otherwise the
        // stored JSON is parsed as a list of strings.
        if (TextUtils.isEmpty(json)) {
            mServerList.add("https://api.service.example");
            mServerList.add("http://api.service.example");
            mServerList.add("http://beta.service.example");
            mServerList.add("http://dev.service.example:28080");
            mServerList.add("http://10.10.4.11:8086");// 局域网
            mServerList.add("http://203.0.113.10:8086");
        } else {
            Gson json1 = new Gson();
            List<String> configURLList = json1.fromJson(json,
                    new TypeToken<List<String>>() {
                    }.getType());
            mServerList.addAll(configURLList);
        }

        // A linear scan using equals; the live URL is appended only if no entry matches it
        // exactly, so reopening the screen does not add it again.
        boolean needAdd = true;
        for (int i = 0; i < mServerList.size(); i++) {
            if (mServerList.get(i).equals(RrmjApiURLConstant.URL)) {
                needAdd = false;
                break;
            }
        }
        if (needAdd) {
            mServerList.add(RrmjApiURLConstant.URL);
        }
        Gson json1 = new Gson();

        // Stores the list, including any appended live URL, so the next visit reads it from
        // AppSettings instead of using the defaults.
        AppSettings.setDebugUrlJson(json1.toJson(mServerList));

    }

    /**
     * 显示添加服务器地址的对话框
     */
    private void showAddDialog() {
        ll_userSave = LayoutInflater.from(mActivity).inflate(
                R.layout.layout_my_server_save, null);
        tvAddress = (EditText) ll_userSave
                .findViewById(R.id.user_my_server_address);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                mActivity).setView(ll_userSave).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String address = tvAddress.getText().toString();
                        // Empty input adds nothing. Duplicates are not checked, so the same
                        // address can be listed twice.
                        if (TextUtils.isEmpty(address)) return;
                        mServerList.add(address);
                        mMyAdapter.notifyDataSetChanged();
                        dialog.dismiss();

                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.create().show();

    }

    /**
     * 显示是否切换服务器地址的对话框
     */
    private void showSaveDialog() {
        // An empty currentAddress shows an error toast instead of the confirm dialog.
        if (!TextUtils.isEmpty(currentAddress)) {
            new AlertDialog.Builder(mActivity).setTitle("是否切换成新的服务器地址")
                    .setMessage(currentAddress).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Setting the static URL redirects later requests, and setDebugUrl
                            // stores the choice as well. The screen then closes.
                            RrmjApiURLConstant.URL = currentAddress;
                            AppSettings.getInstance();
                            AppSettings.setDebugUrl(
                                    currentAddress);
                            ToastUtils.showLong(mActivity, "当前地址："
                                    + currentAddress);
                            finish();
                        }
                    }).setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Reverting to the address the screen opened with and redrawing moves
                            // the checked radio button back to it.
                            currentAddress = oldAddress;
                            mMyAdapter.notifyDataSetChanged();
                        }
                    }).create().show();
        } else {
            ToastUtils.showLong(mActivity, "error：当前地址为空");
        }
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            // The save button opens the add dialog; any other id is left to the base class, which
            // was called first.
            case R.id.btn_user_my_save:
                showAddDialog();
                break;
            default:
                break;
        }
    }

    private final class ServerListAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ServerListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mServerList.size();
        }

        @Override
        public Object getItem(int position) {
            return mServerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ServerViewHolder holder = null;
            // A new row is inflated only when there is no view to recycle, and its child views are
            // cached in a ServerViewHolder stored as the tag.
            if (convertView == null) {
                holder = new  ServerViewHolder();
                convertView = inflater.inflate(R.layout.item_server, null);
                holder.deviceNameView = (TextView) convertView
                        .findViewById(R.id.tv_device_name);
                holder.lightRadio = (RadioButton) convertView
                        .findViewById(R.id.rb_light);
                convertView.setTag(holder);
            } else {
                holder = (ServerViewHolder) convertView.getTag();
            }
            holder.deviceNameView.setText(mServerList.get(position));
            // The radio button is set in both cases because recycled rows keep their previous
            // checked state; only rows equal to currentAddress are checked.
            if (currentAddress.equals(mServerList.get(position))) {
                holder.lightRadio.setChecked(true);
            } else {
                holder.lightRadio.setChecked(false);
            }

            return convertView;
        }

    }

    /**
     * Caches the address text and radio button of one row so getView does not look them up again.
     */
    public final class ServerViewHolder {
        public TextView deviceNameView;
        public RadioButton lightRadio;
    }

}
