/*
 * Activity that puts a fragment container under the 专辑 title and creates its list fragment only on
 * first creation.
 */
package com.braneren.rrmj.society.function.old.ui.TV.Album;

import android.os.Bundle;
import android.os.Message;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.base.BaseActivity;

/**
 * 专辑列表页面: hosts an AlbumListFragment. The caller's "key_string" (the id) and "key_integer"
 * (the list type) are handed to the fragment as its arguments.
 */
public class AlbumListActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setContentTitle("专辑");
        // Skipped when the container already holds a fragment, as after the system restores one,
        // so the list is never added twice.
        if (fragmentManager.findFragmentById(R.id.id_fragment_container) == null) {
            AlbumListFragment albumListFragment = new AlbumListFragment();
            // The whole extras Bundle is passed, so every extra the caller set reaches the
            // fragment, not only the id and the type.
            albumListFragment.setArguments(getIntent().getExtras());
            fragmentManager.beginTransaction().add(R.id.id_fragment_container, albumListFragment).commit();
        }
    }

    @Override
    public void refreshUI(Message message) {

    }
}
