/*
 * A NewsBaseFragment whose onCreate sets iType to TYPE_RATING_INT once the base onCreate has run.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import android.os.Bundle;

public class NewsRatingsFragment extends NewsBaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ratings type: the rating-top carousel header is attached to the list.
        iType = NewsBaseFragment.TYPE_RATING_INT;
    }
}
