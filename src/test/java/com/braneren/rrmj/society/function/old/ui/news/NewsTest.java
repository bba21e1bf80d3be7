package com.braneren.rrmj.society.function.old.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.InfoView4ListParcel;
import com.braneren.rrmj.society.common.bean.ReportView4ListParcel;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.old.ui.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * The news list and the reviews tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    private static ListView rowsOf(final Activity activity, final int listId) throws Exception {
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(listId);
        Callable<Boolean> loaded = () -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getHeaderViewsCount() + shown.call().getFooterViewsCount();
        StandIn.idleUntil(loaded);
        return shown.call();
    }

    @Test
    public void theNewsListShowsTheInfosAndOpensOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityUtils.goNewsListActivity(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, started).setup().get();
        ListView list = rowsOf(news, R.id.list_view);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        InfoView4ListParcel first = (InfoView4ListParcel) list.getAdapter().getItem(0);

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(first.getId(), ((InfoView4ListParcel) detail.getParcelableExtra("key_parcel")).getId());
    }

    @Test
    public void theReviewsTabListsOnlyReviews() throws Exception {
        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), NewsBaseActivity.class).putExtra("key_integer", 0);
        NewsBaseActivity activity = Robolectric.buildActivity(NewsBaseActivity.class, reviews).setup().get();
        ListView list = rowsOf(activity, R.id.id_stickynavlayout_innerscrollview);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("第一季：慢热但值得", ((ReportView4ListParcel) list.getAdapter().getItem(0)).getTitle());
    }
}
