/*
 * Hosts the search screen: an input box on top and a frame that swaps between the search home
 * fragment and a results fragment. A search can start from the keyboard's search key, the Enter
 * key or the search button. It stores the query in shared preferences under "searchKey", records
 * it in the comma-separated search history, and replaces the frame with a new results fragment,
 * which reads the query back from those preferences. The backFlag field decides whether back
 * returns to the home fragment or finishes the activity.
 */
package com.braneren.rrmj.society.function.old.ui.main.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.VideoSearchHistory;
import com.braneren.rrmj.society.common.utils.old.ToastUtils;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索
 */
public class TVSearchActivity extends BaseActivity {
    public EditText et_tv_search;
    private ImageButton ibtn_tv_delete;
    private TVSearchFragment tvSearchFragment;
    private TVSearchResultFragment tvSearchResultFragment;
    private View tv_def;
    private View tv_wrt;
    private FragmentTransaction transaction;
    private String searchKey = "";
    /**
     * True while the results page is shown. Back then returns to the search home page instead of
     * finishing. The fragments set it too: TVSearchFragment clears it in onResume and sets it on
     * clicks.
     */
    public boolean backFlag = false;
    private String searchName;

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_search);
        // Optional query passed in by the caller under "key_string"; when it is present it is
        // prefilled into the box below.
        searchName = getIntent().getStringExtra("key_string");
        et_tv_search = (EditText) findViewById(R.id.et_tv_search);
        ibtn_tv_delete = (ImageButton) findViewById(R.id.ibtn_tv_attention_delete);
        tv_def = findViewById(R.id.view_text_def);
        tv_wrt = findViewById(R.id.view_text_wrt);

        et_tv_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        et_tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the IME search action and also a hardware Enter key; the event can be
                // null, hence the null check. Returning true consumes the action in both branches,
                // even when the box is empty.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (v.getText().toString().isEmpty()) {
                        ibtn_tv_delete.setVisibility(View.INVISIBLE);
                    } else {
                        searchKey = v.getText().toString();
                        // The key must be written before startSearch, because startSearch builds a
                        // new results fragment whose onCreate reads "searchKey" from these
                        // preferences.
                        SharedPreferencesMgr.init(TVSearchActivity.this.mActivity.getApplicationContext(), "searchKey");
                        SharedPreferencesMgr.setString("searchKey", TVSearchActivity.this.searchKey);
                        startSearch();
                        backFlag = true;
                        hideKeyboard(et_tv_search);
                    }

                    return true;
                }
                return false;
            }
        });

        et_tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is visible only while the box holds text. The setText calls
                // from startSearch, the prefill and the delete button all pass through here.
                if (et_tv_search.getText().toString() != null && !et_tv_search.getText().toString().equals("")) {
                    ibtn_tv_delete.setVisibility(View.VISIBLE);
                } else {
                    ibtn_tv_delete.setVisibility(View.INVISIBLE);
                }
            }
        });

        if (!TextUtils.isEmpty(searchName)) {
            // This is set after the watcher is attached, so the delete button appears; the cursor
            // is then moved to the end of the prefilled text.
            et_tv_search.setText(searchName);
            Editable etext = et_tv_search.getText();
            Selection.setSelection(etext, etext.length());
        }

        showFragment(1);
    }

    @Override
    public void btnClickEvent(View view) {
        super.btnClickEvent(view);
        switch (view.getId()) {
            case R.id.ibtn_tv_attention_back:

                // Same back rules as onKeyDown, plus a MainAction cancel-search event.
                hideKeyboard(et_tv_search);
                if (backFlag) {
                    showFragment(1);
                } else {
                    finish();
                }

                //   数数点击事件
                MainAction.cancelSearchButtonEvent();
                break;
            case R.id.ibtn_tv_attention_search:
                // Same steps as the editor action handler, except that a MainAction search event
                // carrying the key is also sent.
                if (et_tv_search.getText().toString().isEmpty()) {
                    ibtn_tv_delete.setVisibility(View.INVISIBLE);
                } else {
                    searchKey = et_tv_search.getText().toString();
                    SharedPreferencesMgr.init(TVSearchActivity.this.mActivity.getApplicationContext(), "searchKey");
                    SharedPreferencesMgr.setString("searchKey", TVSearchActivity.this.searchKey);
                    startSearch();
                    backFlag = true;
                    hideKeyboard(et_tv_search);

                    //数数搜索事件传递
                    MainAction.searchButtonEvent(searchKey);
                }
                break;
            case R.id.ibtn_tv_attention_delete:
                // Clearing the text lets the watcher hide the delete button.
                et_tv_search.setText("");
                hideKeyboard(et_tv_search);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ok = true;
        // The back key is always consumed here; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(et_tv_search);
            if (backFlag) {
                showFragment(1);
            } else {
                finish();
            }
            return ok;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showFragment(int fragmentIndex) {
        // Each call builds a new fragment instance and replaces whatever is in frame_search, so a
        // results page never carries state from an earlier search. commitAllowingStateLoss keeps
        // the commit from throwing if it runs after the activity has saved its state. An index
        // other than 1 or 2 commits an empty transaction.
        transaction = fragmentManager.beginTransaction();
        switch (fragmentIndex) {
            case 1:
                tvSearchFragment = new TVSearchFragment();
                transaction.replace(R.id.frame_search, tvSearchFragment, "tvSearchFragment");
                break;
            case 2:
                tvSearchResultFragment = new TVSearchResultFragment();
                transaction.replace(R.id.frame_search, tvSearchResultFragment, "tvSearchResultFragment");
                break;

        }
        transaction.commitAllowingStateLoss();
    }

    public void startSearch() {
        String searchKey = this.searchKey;
        // Writes the key back into the box, which fires the text watcher again. Only plain spaces
        // are stripped for the emptiness test: "   " shows the toast and leaves the page as it is,
        // while " ab " passes and is saved trimmed as "ab".
        et_tv_search.setText(searchKey);
        if (TextUtils.isEmpty(searchKey.replace(" ", ""))) {
            ToastUtils.showShort(getResources().getString(R.string.star_search_null));
        } else {
            ibtn_tv_delete.setVisibility(TextUtils.isEmpty(searchKey) ? View.INVISIBLE : View.VISIBLE);
            saveSearchHistory(et_tv_search.getText().toString().trim());// 保存搜索关键字
            showFragment(2);
        }
    }

    /**
     * History is one string of entries, each followed by a comma, with the newest last. Every
     * entry equal to str is removed (i-- rechecks the element that shifts into slot i), str is
     * appended, and the front is trimmed. Example: history "a,b," with str "a" splits to [a, b]
     * because split drops the trailing empty part. It then becomes [b], then [b, a], and is stored
     * as "b,a,". With six stored entries plus a new key the list reaches seven, and the trim loop
     * removes the oldest.
     */
    public static void saveSearchHistory(String str) {
        if (!TextUtils.isEmpty(str)) {
            String searchHistory = VideoSearchHistory.getHistory();
            List<String> historyList = new ArrayList<>(Arrays.asList(searchHistory.split(",")));
            for (int i = 0; i < historyList.size(); i++) {
                String liString = historyList.get(i);
                if (liString.equals(str)) {
                    historyList.remove(i);
                    i--;
                }
            }
            historyList.add(str);
            if (historyList.size() > 6) {
                for (int i = 0; i < historyList.size() - 6; i++) {
                    historyList.remove(0);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                builder.append(historyList.get(i).toString() + ",");
            }
            VideoSearchHistory.setHistory(builder.toString());
        }
    }
}
