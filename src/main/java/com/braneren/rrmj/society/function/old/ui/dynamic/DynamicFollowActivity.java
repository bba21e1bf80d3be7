/*
 * Runs the search screen for activity posts: an edit field above a frame that holds either the
 * history list (DynamicSearchFragment) or the results (DynamicSearchResultFragment). A search from
 * the keyboard action or the search button needs at least two characters. It stores the key under
 * "dynamic_searchKey" through SharedPreferencesMgr, adds it to the history, swaps in the results
 * and sets backFlag. Back, from the key or the back button, returns to the history list while
 * backFlag is set, and otherwise finishes the activity.
 */
package com.braneren.rrmj.society.function.old.ui.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.DynamicSearchHistory;
import com.braneren.rrmj.society.common.utils.ViewUtils;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

public class DynamicFollowActivity extends BaseActivity {

    /**
     * Public so DynamicSearchFragment can set the text after a history pick.
     */
    public EditText et_tv_search;
    private String searchKey = "";
    /**
     * True while results are shown, and decides whether back returns to history or closes the
     * screen. Both this activity and DynamicSearchFragment write it.
     */
    public boolean backFlag = false;
    private String searchName;
    private View tv_wrt;
    private View tv_def;
    private FragmentTransaction transaction;
    private DynamicSearchFragment tvSearchFragment;
    private DynamicSearchResultFragment tvSearchResultFragment;

    @Override
    public void refreshUI(Message msg) {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_follow);

        //Intent
        searchName = getIntent().getStringExtra("key_string");

        //组件
        et_tv_search = (EditText) findViewById(R.id.et_add_search);
        tv_def = findViewById(R.id.view_text_def);
        tv_wrt = findViewById(R.id.view_text_wrt);

        //监听
        et_tv_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The two views swap visibility with the field's focus, so one shows and the other
                // hides.
                if (hasFocus) {
                    tv_wrt.setVisibility(View.VISIBLE);
                    tv_def.setVisibility(View.INVISIBLE);
                } else {
                    tv_wrt.setVisibility(View.INVISIBLE);
                    tv_def.setVisibility(View.VISIBLE);
                }
            }
        });

        et_tv_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME action can arrive with a null KeyEvent, so the event is null-checked
                // before the Enter test.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Empty text does nothing, and one character only shows a hint toast: "a" is
                    // rejected while "ab" searches.
                    if (!v.getText().toString().isEmpty()) {
                        searchKey = v.getText().toString();
                        if (searchKey.length() >= 2) {
                            SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
                            SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
                            et_tv_search.setText(searchKey);
                            startSearch();
                            showFragment(2);
                            backFlag = true;
                            hideKeyboard(et_tv_search);
                        } else {
                            ViewUtils.showToast(ViewUtils.getString(R.string.star_search_condition));
                        }
                    }
                    // The action is consumed even when no search ran.
                    return true;
                }
                return false;
            }
        });

        if (!TextUtils.isEmpty(searchName)) {
            // Moves the cursor to the end of the prefilled text.
            et_tv_search.setText(searchName);
            Editable etable = et_tv_search.getText();
            Selection.setSelection(etable, etable.length());
        }
        showFragment(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_tv_attention_back:
                hideKeyboard(et_tv_search);
                if (backFlag) {
                    showFragment(1);
                } else {
                    this.finish();
                }
                break;
            case R.id.ibtn_tv_attention_search:
                // Same flow as the keyboard search action, including the two-character minimum.
                if (!et_tv_search.getText().toString().isEmpty()) {
                    searchKey = et_tv_search.getText().toString();
                    if (searchKey.length() >= 2) {
                        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
                        SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
                        et_tv_search.setText(searchKey);
                        startSearch();
                        showFragment(2);
                        backFlag = true;
                        hideKeyboard(et_tv_search);
                    } else {
                        ToastUtils.show(mActivity, "请输入2个文字及以上搜索条件", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.ibtn_tv_attention_delete:
                et_tv_search.setText("");
                hideKeyboard(et_tv_search);
                break;
        }
    }

    /**
     * Back is always consumed and returns true; other keys go to the base activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(et_tv_search);
            if (backFlag) {
                showFragment(1);
            } else
                finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Each call builds a new fragment and replaces whatever is in frame_search, so the old
     * fragment's state is dropped. An index other than 1 or 2 commits an empty transaction.
     */
    public void showFragment(int index) {
        transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 1:
                tvSearchFragment = new DynamicSearchFragment();
                transaction.replace(R.id.frame_search, tvSearchFragment, "dynamicSearchFragment");
                break;
            case 2:
                tvSearchResultFragment = new DynamicSearchResultFragment();
                transaction.replace(R.id.frame_search, tvSearchResultFragment, "dynamicSearchResultFragment");
                break;
        }
        // commitAllowingStateLoss lets the swap run after the activity state has been saved
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    public void startSearch() {
        // Leading and trailing spaces are trimmed before the key enters the history.
        String key = et_tv_search.getText().toString().trim();
        saveSearchHistory(key);
    }


    /**
     * Rewrites the comma-separated history so the key appears once, at the end, with six entries
     * kept. Example: "a,b,c," with key "b" splits into [a, b, c], drops b, appends it and saves
     * "a,c,b,".
     */
    public static void saveSearchHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            String history = DynamicSearchHistory.getHistory();
            List<String> oldHis = new ArrayList<>(Arrays.asList(history.split(",")));
            // The index steps back after each removal so the element shifted into that slot is
            // also checked.
            for (int i = 0; i < oldHis.size(); i++) {
                if (oldHis.get(i).equals(key)) {
                    oldHis.remove(i);
                    i--;
                }
            }
            oldHis.add(key);

            int max = 6;
            // When adding the key makes seven entries, the oldest one at index 0 is removed.
            if (oldHis.size() > max) {
                for (int i = 0; i < oldHis.size() - max; i++) {
                    oldHis.remove(0);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < oldHis.size(); i++) {
                // Every entry, including the last, is followed by a comma; split drops the
                // trailing empty piece on the next read.
                builder.append(oldHis.get(i).toString() + ",");
            }
            DynamicSearchHistory.setHistory(builder.toString());
        }
    }
}
