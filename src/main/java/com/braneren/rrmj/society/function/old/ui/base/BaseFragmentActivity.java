/*
 * Shows a single fragment in a container layout. A new fragment comes from createFragment only
 * when the container is empty, so after recreation the restored fragment is reused instead of
 * being added a second time.
 */
package com.braneren.rrmj.society.function.old.ui.base;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.braneren.rrmj.society.R;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract Fragment createFragment();

    public int getLayout() {
        return R.layout.activity_single_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        FragmentManager fm = fragmentManager;
        Fragment f = fm.findFragmentById(R.id.id_fragment_container);
        if (f == null) {
            f = createFragment();
            fm.beginTransaction().add(R.id.id_fragment_container, f).commit();
        }
    }

    /**
     * Left empty, so messages sent to the activity itself cause no UI change.
     */
    public void refreshUI(Message msg) {

    }
}
