/*
 * Checks the schedule tab that ActivityUtils.goNewsOtherActivity opens with index 2, driven
 * through Robolectric with a signed-in StandIn. Each test builds a bare host activity, takes the
 * intent it queued and builds NewsBaseActivity from it, then waits until the first two rows exist.
 * Row 0 is expected to be an airing entry that opens DramaDetailActivity when tapped; row 1 is a
 * stopped entry that starts nothing.
 */
package com.braneren.rrmj.society.function.old.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.function.movie.activity.DramaDetailActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Today's broadcast schedule (NewsBaseActivity's 排期表 tab, ScheduleFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        standIn.signIn("13800000001");
    }

    /** The schedule's row at position, as the grid shows it. */
    private static BaseAdapterHelper row(RecyclerView list, int position) {
        // The cast holds only while the schedule's adapter creates BaseAdapterHelper holders;
        // StandIn.row supplies the row view for the position.
        return (BaseAdapterHelper) list.getChildViewHolder(StandIn.row(list, position));
    }

    /**
     * opened is a one-slot out-parameter: the list is returned, and the caller also needs the page
     * to read which activity it started next.
     */
    private static RecyclerView openSchedule(Activity[] opened) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent is only queued on the host's shadow, not launched; the next line takes it and
        // builds the real page from it.
        ActivityUtils.goNewsOtherActivity(host, 2);
        NewsBaseActivity page = Robolectric.buildActivity(NewsBaseActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        opened[0] = page;
        // Looked up each time: the list is swapped out for the loading view while a page loads.
        final Callable<RecyclerView> list = () -> (RecyclerView) page.getSupportFragmentManager().findFragmentById(R.id.id_fragment_container)
                .getView().findViewById(R.id.rv_content);
        // Both rows must be laid out, not just counted, because the tests read positions 0 and 1
        // straight away.
        StandIn.waitFor(() -> list.call() != null && list.call().getAdapter() != null && list.call().getAdapter().getItemCount() >= 2
                && StandIn.row(list.call(), 0) != null && StandIn.row(list.call(), 1) != null, "the schedule is not listed");
        return list.call();
    }

    @Test
    public void todaysScheduleIsListedAndAnAiringRowOpensTheSeason() throws Exception {
        Activity[] page = new Activity[1];
        RecyclerView list = openSchedule(page);
        BaseAdapterHelper airing = row(list, 0);
        assertEquals("Example Drama", ((TextView) airing.getView(R.id.tv_title)).getText().toString());
        assertEquals("第3集", ((TextView) airing.getView(R.id.tv_uper)).getText().toString());
        // The tap goes to ll_tv_main, the row's container, which is where the click is handled.
        airing.getView(R.id.ll_tv_main).performClick();
        Intent next = shadowOf(page[0]).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), next.getComponent().getClassName());
        // getLongExtra returns the default 0 when key_long is missing, so a missing id fails the
        // comparison with 1002 instead of throwing.
        assertEquals(1002L, next.getLongExtra("key_long", 0));
    }

    @Test
    public void aStoppedRowOpensNothing() throws Exception {
        Activity[] page = new Activity[1];
        RecyclerView list = openSchedule(page);
        BaseAdapterHelper stopped = row(list, 1);
        assertEquals("东京日记", ((TextView) stopped.getView(R.id.tv_title)).getText().toString());
        stopped.getView(R.id.ll_tv_main).performClick();
        // A stopped row starts nothing, so the shadow's queue stays empty and
        // getNextStartedActivity returns null.
        assertNull(shadowOf(page[0]).getNextStartedActivity());
    }
}
