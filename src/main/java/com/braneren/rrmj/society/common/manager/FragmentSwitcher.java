/*
 * Switches child fragments inside a host fragment. The constructor adds the listed fragments to
 * one container, tagged by index, and reuses any already restored under the same tag. showFragment
 * hides all of them and then shows the chosen one. The list is shared with the caller, and its
 * entries may be replaced by restored instances.
 */
package com.braneren.rrmj.society.common.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braneren.rrmj.society.R;

import java.util.List;

/**
 * 用宿主fragment的childFragmentManager管理并切换子fragment
 */
public final class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private int containerId = R.id.fl_fragment;

    public FragmentSwitcher(Fragment fragment, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragment.getChildFragmentManager();
        addFragments();
    }

    private void addFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int index = 0; index < fragments.size(); index++) {
            Fragment fragment = fragments.get(index);
            // The tag is the list index, so the list order must stay the same across recreation
            // for restored fragments to line up.
            Fragment restored = fragmentManager.findFragmentByTag(String.valueOf(index));
            if (restored != null) {
                // One restored with the host is switched instead of adding a second.
                fragments.set(index, restored);
                continue;
            }
            transaction.add(containerId, fragment, String.valueOf(index));
        }
        transaction.commit();
    }

    public final void showFragment(int index) {
        //全部隐藏
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Both commits allow state loss, so a call after the host has saved its state does not
        // throw; fragments.get throws for an index outside the list.
        transaction.commitAllowingStateLoss();

        Fragment nextFragment = fragments.get(index);
        transaction = fragmentManager.beginTransaction();
        transaction.show(nextFragment);
        transaction.commitAllowingStateLoss();
    }
}
