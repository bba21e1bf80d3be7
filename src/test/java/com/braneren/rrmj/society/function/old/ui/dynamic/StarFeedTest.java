package com.braneren.rrmj.society.function.old.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.ActiveParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The star feed's recommended list, most liked first.
 */
@RunWith(RobolectricTestRunner.class)
public class StarFeedTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Test
    public void theRecommendedFeedListsTheStarsPostsMostLikedFirst() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goDynamicDiscoverActivity(from);
        final Activity feed = Robolectric.buildActivity(DynamicDiscoverActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) feed.findViewById(R.id.id_stickynavlayout_innerscrollview);
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getHeaderViewsCount() + shown.call().getFooterViewsCount();
        StandIn.idleUntil(loaded);
        ListView list = shown.call();
        int first = list.getHeaderViewsCount();
        assertEquals(2, list.getAdapter().getCount() - first - list.getFooterViewsCount());
        assertEquals("第三季开拍了！", ((ActiveParcel) list.getAdapter().getItem(first)).getCnText());
        assertEquals("谢谢大家的支持。", ((ActiveParcel) list.getAdapter().getItem(first + 1)).getCnText());
    }
}
