/*
 * Binds MainHelloFragment's views: bind casts the target to the fragment and builds an unbinder
 * whose constructor looks up four views by id in source and writes them into the fragment's
 * package-private fields. The unbinder is the only state kept, and unbind drops its reference to
 * the fragment.
 */
package com.braneren.rrmj.society.function.main.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.CustomWithBottomPagerIndicator;

public class MainHelloFragment$$ViewBinder<T extends MainHelloFragment> implements ViewBinder {
    protected static final class MainHelloViewUnbinder<T extends MainHelloFragment> implements Unbinder {
        protected T target;

        @Override
        public void unbind() {
            // Only the unbinder's own reference is cleared; the four view fields on the fragment
            // keep their values.
            target = null;
        }

        protected MainHelloViewUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup requires the view to exist and be of the given class; the quoted text
            // names the field in the error ButterKnife raises when it is not.
            target.mainHelloTablayout = finder.findRequiredViewAsType(source, R.id.tl_main_hello_tablayout, "field 'mainHelloTablayout'", CustomWithBottomPagerIndicator.class);
            target.mainHelloViewpage = finder.findRequiredViewAsType(source, R.id.vp_main_hello_viewpage, "field 'mainHelloViewpage'", ViewPager.class);
            target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
            target.ll_tab_line = finder.findRequiredViewAsType(source, R.id.ll_tab_line, "field 'll_tab_line'", LinearLayout.class);
        }
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        MainHelloFragment fragment = (MainHelloFragment) target;
        MainHelloViewUnbinder<MainHelloFragment> unbinder = new MainHelloViewUnbinder<>(fragment, finder, source);
        return unbinder;
    }
}
