/*
 * Searches for stars by name and lists the matches as tappable rows that open the star's page.
 * Pressing search on the soft keyboard, or the Enter key, checks the query. A valid query shows
 * the list and calls listViewHelper.refresh(). The helper asks mDataSource for pages; mDataSource
 * posts the trimmed query, the page number and a page size of 10, and passes the parsed results
 * back. The helper then hands them to DynamicAddFollowAdapter.notifyDataChanged. Emptying the
 * search box, by typing or by the delete button, clears the adapter and resets the loader.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic.add;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.DiscoveryActiveAuthorParcel;
import com.braneren.rrmj.society.common.click.CenterStarClickListener;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.adapter.listview.ItemTypeDelegate;
import com.braneren.rrmj.society.common.ui.adapter.listview.ListViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.listview.QuickAdapter;
import com.braneren.rrmj.society.common.ui.mvc.SwipeRefreshAdapter;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.adapter.paging.PagedLoader;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态 - 关注 - 添加新朋友，关注明星或用户 activity
 */
public class DynamicAddFollowActivity extends BaseActivity {

    /**
     * Also used as the prefix of the Volley request tag below.
     */
    private static final String TAG = DynamicAddFollowActivity.class.getSimpleName();
    private View add_wrt;
    private View add_def;
    /**
     * Shown only while the search box has focus.
     */
    private ImageButton ibtn_add_delete;// 搜索框右边圆叉
    protected ListView mListView;
    /**
     * Stays GONE until the first accepted search, and its swipe gesture is disabled, so a refresh
     * starts only from the keyboard search action.
     */
    protected SwipeRefreshLayout srl_refresh;// 搜索结果列表的刷新布局

    private EditText et_add_search;// 搜索框

    /**
     * Links mDataSource to myAdapter; it must exist before the first editor action calls
     * refresh().
     */
    private MVCHelper<List<DiscoveryActiveAuthorParcel>> listViewHelper;

    private DynamicAddFollowAdapter myAdapter;// 自定义的动态适配器

    /**
     * Tag given to every search request added to the application request queue.
     */
    private static final String VOLLEY_SEARCH_ACTOR = TAG + "_VOLLEY_SEARCH_ACTOR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attention);
        initViews();
    }

    /** 初始化view */
    private void initViews() {
        et_add_search = (EditText) findViewById(R.id.et_add_search);
        if (et_add_search != null) {
            et_add_search.requestFocus();
        }
        add_def = findViewById(R.id.view_text_def);
        add_wrt = findViewById(R.id.view_text_wrt);
        ibtn_add_delete = (ImageButton) findViewById(R.id.ibtn_add_attention_delete);

        // Focus switches between two hint views: add_wrt and the delete button are shown while
        // editing, add_def when focus leaves.
        et_add_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if (arg1) {
                    add_wrt.setVisibility(View.VISIBLE);
                    add_def.setVisibility(View.INVISIBLE);
                    ibtn_add_delete.setVisibility(View.VISIBLE);
                } else {
                    add_wrt.setVisibility(View.INVISIBLE);
                    add_def.setVisibility(View.VISIBLE);
                    ibtn_add_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        et_add_search.addTextChangedListener(watcher);
        et_add_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // IME_ACTION_SEARCH is set just above, so the keyboard's action key arrives here; hardware
        // Enter is matched by key code because its action id can differ.
        et_add_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int action, KeyEvent event) {
                if ((action == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Emptiness is tested on the trimmed text but the two-character minimum on the
                    // raw text, so " a" passes both and the query sent is "a".
                    if (!TextUtils.isEmpty(et_add_search.getText().toString().trim())) {
                        if (et_add_search.getText().toString().length() >= 2) {
                            srl_refresh.setVisibility(View.VISIBLE);
                            listViewHelper.refresh();
                        } else {
                            ToastUtils.showShort(mActivity, R.string.star_search_condition);
                        }
                    } else {
                        ToastUtils.showShort(mActivity, "不允许为空");
                    }
                    // The event is consumed even when a toast rejects the query, so the keyboard
                    // does not run its default action.
                    return true;
                }
                return false;
            }
        });
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
            // Disabling the layout turns off pull-to-refresh; the helper still drives the spinner.
            srl_refresh.setEnabled(false);
        }
        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The helper wraps the refresh layout so loading state shows on its spinner.
        listViewHelper = new SwipeRefreshAdapter<List<DiscoveryActiveAuthorParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        myAdapter = new DynamicAddFollowAdapter(mActivity);
        listViewHelper.setAdapter(myAdapter);

        srl_refresh.setVisibility(View.GONE);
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
            case R.id.iv_back:
                hideKeyboard(et_add_search);
                finish();
                break;

            // setText("") also fires the watcher, which repeats the same clear and reset; both
            // calls are idempotent.
            case R.id.ibtn_add_attention_delete:
                et_add_search.setText("");
                myAdapter.clear();
                mDataSource.reset();
                break;
            default:
                break;
        }
    }

    /**
     * 嵌套类 自定义的动态适配器(添加新朋友，关注明星或用户)
     *
     */
    final class DynamicAddFollowAdapter extends QuickAdapter implements IDataAdapter {

        /**
         * Given to the base adapter as its backing list in the constructor.
         */
        private List<DiscoveryActiveAuthorParcel> items = new ArrayList<DiscoveryActiveAuthorParcel>();

        /**
         * Every row uses the same layout and one view type.
         */
        private ItemTypeDelegate<DiscoveryActiveAuthorParcel> itemTypeSupport = new ItemTypeDelegate<DiscoveryActiveAuthorParcel>() {

            @Override
            public int getLayoutId(int position, DiscoveryActiveAuthorParcel arg1) {
                return R.layout.item_listview_dynamic_add_follow;
            }

            @Override
            public int getItemViewType(int position, DiscoveryActiveAuthorParcel arg1) {
                return 1;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }
        };

        public DynamicAddFollowAdapter(Activity activity) {
            super(activity);
            setData(items);
            setItemTypeDelegate(itemTypeSupport);
        }

        /**
         * 填充每一项的显示内容：明星名、"后援团"标记和角色信息
         *
         * @param viewHolder
         * @param dynamic
         *            对应的ListView中存放的数据
         */
        @SuppressWarnings("deprecation")
        @Override
        protected void convert(ListViewHolder viewHolder, Object dynamic) {
            // Builds the nickname line as the styled name, two spaces, then a styled "后援团" tag.
            DiscoveryActiveAuthorParcel baseDynamic = (DiscoveryActiveAuthorParcel) dynamic;
            viewHolder.setVisible(R.id.iv_flag, true);
            viewHolder.setImageDrawable(R.id.iv_flag, mActivity.getResources().getDrawable(R.drawable.ic_star));

            SpannableStringBuilder style = new SpannableStringBuilder(baseDynamic.getName());
            style.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_name_style), 0, baseDynamic.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) viewHolder.getView(R.id.tv_nick)).setText(style);
            SpannableStringBuilder style2 = new SpannableStringBuilder("后援团");
            // The span end of 3 is the length of the three-character tag.
            style2.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) viewHolder.getView(R.id.tv_nick)).append("  ");
            ((TextView) viewHolder.getView(R.id.tv_nick)).append(style2);
            String s = "";
            // An empty or null role becomes "", so the span below covers zero characters and the
            // signature is blank.
            if (TextUtils.isEmpty(baseDynamic.getRoleInfo())) {
              s = "";
            } else {
              s = ((DiscoveryActiveAuthorParcel) dynamic).getRoleInfo();
            }
            SpannableStringBuilder style1 = new SpannableStringBuilder(s);
            style1.setSpan(new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) viewHolder.getView(R.id.tv_signature)).setText(style1);

            // Rows hide the type icon and follow button and show only the enter arrow; tapping the
            // row opens the star page for this item's id.
            viewHolder.setVisible(R.id.iv_type, false);
            viewHolder.setVisible(R.id.tv_add_attention, false);
            viewHolder.setVisible(R.id.iv_enter, true);
            viewHolder.setOnClickListener(R.id.rlyt_dynamic_add_item, new CenterStarClickListener(mActivity, baseDynamic.getId()));

        }

        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void notifyDataChanged(Object data, boolean isRefresh) {
            List<DiscoveryActiveAuthorParcel> result = (List<DiscoveryActiveAuthorParcel>) data;
            if (isRefresh) {
                replaceAll(result);
            } else {
                addAll(result);
            }
        }

    }

    // 分页
    public PagedLoader<List<DiscoveryActiveAuthorParcel>> mDataSource = new PagedLoader<List<DiscoveryActiveAuthorParcel>>() {
        @Override
        public RequestHandle loadPage(final ResponseSender<List<DiscoveryActiveAuthorParcel>> callback, final int currentPage) {
            VolleyResponseListener responseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccessful, String message, JsonObject result) {
                    if (isSuccessful) {
                        // Parses the "results" array into star parcels using a TypeToken for the
                        // generic list type.
                        List<DiscoveryActiveAuthorParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<DiscoveryActiveAuthorParcel>>() {
                                }.getType());
                        // The loader gets the server's current page, the total and the count
                        // received, which is 0 when parsing yields null.
                        updateCounts(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list == null ? 0 : list.size());
                        callback.sendData(list);
                    }else{
                        callback.sendError(new Exception(message));
                    }
                    // HideKeyBord
                    hideKeyboard(et_add_search);
                }

            }.setCacheData(currentPage == 1, RrmjApiURLConstant.getActiveSearchURL(), currentPage);
            // The query is reread from the box on every page, so later pages use whatever the box
            // holds at load time.
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getActiveSearchURL(),
                    RrmjApiParams.getActorSearchParam(et_add_search.getText().toString().trim(), String.valueOf(currentPage), "10"),
                    responseListener, new VolleyErrorListener(mActivity,mHandler){
                @Override
                public void onErrorCallback(VolleyError error) {
                    // Network errors go to the helper the same way server-reported failures do.
                    callback.sendError(error);
                }
            }.setCacheData(currentPage == 1 ? responseListener : null, RrmjApiURLConstant.getActiveSearchURL(), currentPage));
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_SEARCH_ACTOR);
            // The application instance serves as the RequestHandle returned to the helper.
            return CApplication.getInstance();
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            // Only a completely empty box clears results; whitespace-only text keeps the current
            // list.
            if (et_add_search.getText().toString().equals("")) {
                myAdapter.clear();
                mDataSource.reset();
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

}
