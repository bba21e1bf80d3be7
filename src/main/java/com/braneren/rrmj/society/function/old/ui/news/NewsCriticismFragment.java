/*
 * Review list screen: reuses NewsBaseFragment and only sets iType to TYPE_REVIEW_INT in onCreate,
 * so no carousel header appears.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;

public class NewsCriticismFragment extends NewsBaseFragment {
    private static final String TAG = NewsCriticismFragment.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	iType = NewsBaseFragment.TYPE_REVIEW_INT;
    }
}
