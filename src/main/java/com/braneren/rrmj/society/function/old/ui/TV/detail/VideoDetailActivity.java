/*
 * Hosts a video detail screen split into a player area on top and an info area below. Each area is
 * filled by a fragment, and the bottom one receives the video id, next flag and album id from the
 * launching Intent. The screen stays on while shown, and the system brightness mode read at
 * creation is written back on destroy. A new Intent keeps the top fragment and calls its
 * updateFragment, but swaps in a freshly built bottom fragment. goFullScreen and goSmallScreen
 * switch between hiding the bottom fragment with the top container stretched to fill the parent
 * and the normal split. The fullscreen flag they set decides what the back key does.
 */
package com.braneren.rrmj.society.function.old.ui.TV.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.umeng.socialize.UMShareAPI;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

import java.lang.reflect.Field;

public class VideoDetailActivity extends BaseActivity {
    private final String TAG = "VideoDetail";
    public FrameLayout flytTop;
    public FrameLayout flytBottom;
    VideoDetailTopFragment topFragment;
    VideoDetailBottomFragment bottomFragment;
    private ImageButton ibtnBack;
    /**
     * Set by goFullScreen and cleared by goSmallScreen. While it is true, onBackPressed does not
     * close the screen.
     */
    boolean isOnFullscreen = false;
    /**
     * When true during fullscreen, back presses are ignored entirely.
     */
    boolean isLocked = false;
    long mVideoId;
    /**
     * Defaults to automatic, so if the setting cannot be read, automatic is the mode onDestroy
     * writes back.
     */
    private int mBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Captured at creation so that onDestroy can write the same mode back.
        mBrightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        setContentView(R.layout.activity_tv_detail);
        // Missing extras default to 0 or false. The bottom fragment gets all three values, while
        // the top fragment is created here with no arguments.
        mVideoId = getIntent().getLongExtra("key_long", 0);
        boolean hasNext = getIntent().getBooleanExtra("key_boolean", false);
        long albumId = getIntent().getLongExtra("albumId", 0);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        flytTop = (FrameLayout) findViewById(R.id.flyt_top);
        flytBottom = (FrameLayout) findViewById(R.id.flyt_bottom);
        topFragment = new VideoDetailTopFragment();
        bottomFragment = VideoDetailBottomFragment.newInstance(mVideoId, hasNext, albumId);
        // Two separate transactions fill the two containers. Because they use replace rather than
        // add, any fragment already in a container is removed first.
        FragmentTransaction topTransaction = getSupportFragmentManager().beginTransaction();
        topTransaction.replace(R.id.flyt_top, topFragment);
        topTransaction.commit();
        FragmentTransaction bottomTransaction = getSupportFragmentManager().beginTransaction();
        bottomTransaction.replace(R.id.flyt_bottom, bottomFragment);
        bottomTransaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen writes back the brightness mode that was in effect when it was
        // created.
        try {
            // Writing a system setting can throw SecurityException when the app lacks permission.
            // It is caught so that destroy still goes on to the input method cleanup below.
            android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mBrightnessMode);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // Runs as the screen is torn down, to drop the InputMethodManager's view references that
        // point at this screen.
        VideoDetailActivity.fixInputMethodManagerLeak(mActivity);
    }

    /**
     * 解决InputMethodManager导致的泄漏
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // Reaches the InputMethodManager's private view fields by reflection and clears any that
        // hold a view of the given context. A null context or a missing service makes the call a
        // no-op.
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order. A name that does not exist on the running platform
        // makes getDeclaredField throw NoSuchFieldException, which the catch below logs before the
        // loop moves on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Null fields and values that are not Views are skipped, and the loop continues.
                if (obj_get != null && obj_get instanceof View) {
                    // For example, if mCurRootView belongs to this screen it is set to null. If it
                    // belongs to another screen instead, the loop stops before mServedView and
                    // mNextServedView are even read.
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new Intent, which the next lines rely
        // on for hasNext and albumId.
        setIntent(intent);
        mVideoId = intent.getLongExtra("key_long", 0);
        boolean hasNext = getIntent().getBooleanExtra("key_boolean", false);
        long albumId = getIntent().getLongExtra("albumId", 0);
        // The top fragment is kept and only told the new id. The bottom one is rebuilt through
        // newInstance so that it carries the new id, next flag and album id.
        topFragment.updateFragment(mVideoId);
        bottomFragment = null;
        bottomFragment = VideoDetailBottomFragment.newInstance(mVideoId, hasNext, albumId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.flyt_bottom, bottomFragment);
        transaction.commit();
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    public void onBackPressed() {
        // Fullscreen and locked: the press is swallowed. Fullscreen and unlocked: the top
        // fragment's backClick handles it. Otherwise the screen closes normally.
        if (isOnFullscreen) {
            if (!isLocked) {
                topFragment.backClick();
            }
        } else {
            super.onBackPressed();
        }
    }

    public void goFullScreen() {
        isOnFullscreen = true;
        ibtnBack.setVisibility(View.GONE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The layout changes only while the bottom fragment is showing, so a repeated call leaves
        // it alone. The flag and the back button change either way.
        if (bottomFragment != null && !bottomFragment.isHidden()) {
            transaction.hide(bottomFragment).commit();
            flytTop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void goSmallScreen() {
        isOnFullscreen = false;
        ibtnBack.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets this transaction go through even after the activity state
        // has been saved. The plain commit used in goFullScreen throws in that case.
        if (bottomFragment != null && bottomFragment.isHidden()) {
            transaction.show(bottomFragment).commitAllowingStateLoss();
            // WRAP_CONTENT returns the top container to its own height, undoing the MATCH_PARENT
            // that goFullScreen set.
            flytTop.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the Umeng share API, so share flows started from this
        // screen receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
