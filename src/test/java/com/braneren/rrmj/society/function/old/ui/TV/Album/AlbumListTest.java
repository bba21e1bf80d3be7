/*
 * Tests the album list reached two ways: from the signed-in user's own page, and directly with the
 * official-list type. openOwnAlbums drives UserIndexActivity and captures the intent it starts.
 * firstRow then waits for the first laid-out album row of either list. Each test checks that row's
 * texts, clicks it and checks which detail activity the click starts. The user test also builds
 * that detail page from the captured intent and waits for its video list to be laid out.
 */
package com.braneren.rrmj.society.function.old.ui.TV.Album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.UserIndexActivity;
import com.braneren.rrmj.society.function.up.album.activity.OfficialAlbumDetailActivity;
import com.braneren.rrmj.society.function.up.album.activity.UpAlbumDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A user's albums, opened from the own user page (UserIndexActivity -> AlbumListActivity), and the official albums.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumListTest {
    /**
     * Declared through StandIn.savedForEachTest(), which provides the signIn and the server calls
     * these tests rely on.
     */
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    /** Signs in as the UP user 2 and taps 专辑 on the own user page, as UserIndexActivity offers it. */
    private AlbumListActivity openOwnAlbums() throws Exception {
        // Signing in first sets the session that the user page sees when it is built on the next
        // lines.
        standIn.signIn("13800000002");
        Intent own = new Intent(RuntimeEnvironment.getApplication(), UserIndexActivity.class).putExtra("key_long", 2L);
        UserIndexActivity userPage = Robolectric.buildActivity(UserIndexActivity.class, own).setup().get();
        // The click must start AlbumListActivity; the assertion two lines down stops the test
        // there if it starts anything else.
        userPage.findViewById(R.id.ll_user_special).performClick();
        Intent started = shadowOf(userPage).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is used as is, so AlbumListActivity gets exactly the extras
        // UserIndexActivity put on it.
        return Robolectric.buildActivity(AlbumListActivity.class, started).setup().get();
    }

    /** The list's first row once the first page has been laid out (the list is swapped out while loading). */
    private static BaseAdapterHelper firstRow(AlbumListActivity activity) throws Exception {
        // The cast fails if id_fragment_container holds a fragment of any other type.
        final AlbumListFragment fragment = (AlbumListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.id_fragment_container);
        // A Callable rather than a stored view, so each check finds whichever rv_content the
        // fragment's view holds at that moment.
        final Callable<RecyclerView> list = () -> (RecyclerView) fragment.getView().findViewById(R.id.rv_content);
        // Requiring a BaseAdapterHelper holder on the first child keeps the wait going while the
        // first child is bound by any other holder type.
        StandIn.waitFor(() -> list.call() != null && list.call().getChildCount() > 0
                && list.call().getChildViewHolder(list.call().getChildAt(0)) instanceof BaseAdapterHelper);
        // The cast holds because the wait above already checked the holder type of this same
        // child.
        return (BaseAdapterHelper) list.call().getChildViewHolder(list.call().getChildAt(0));
    }

    @Test
    public void anUpsAlbumsAreListedAndARowOpensTheAlbum() throws Exception {
        AlbumListActivity activity = openOwnAlbums();
        BaseAdapterHelper row = firstRow(activity);
        assertEquals("阿狸的美剧解说", ((TextView) row.getView(R.id.tv_title)).getText().toString());
        // tv_album_count is compared as text, so "2" must be exactly what the row's binding wrote.
        assertEquals("2", ((TextView) row.getView(R.id.tv_album_count)).getText().toString());
        // Updated when its newest video came.
        assertTrue(((TextView) row.getView(R.id.tv_desc)).getText().toString().matches("最近更新于  \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        row.getView(R.id.ll_album).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpAlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra_album_id fail this check instead of matching by
        // accident.
        assertEquals(4002L, next.getLongExtra("extra_album_id", 0));

        // The album page shows its videos once answered, below its header.
        UpAlbumDetailActivity album = Robolectric.buildActivity(UpAlbumDetailActivity.class, next).setup().get();
        final View videos = album.findViewById(R.id.rv_content);
        // isShown alone is true for an attached view of zero size, so a height above 0 is also
        // needed to show the list was laid out.
        StandIn.waitFor(() -> videos.isShown() && videos.getHeight() > 0, "the album page stays hidden");
    }

    @Test
    public void theOfficialAlbumsAreListedAndARowOpensTheOfficialAlbum() throws Exception {
        // No user is signed in and no user id is passed; only the key_integer type picks the
        // official list.
        Intent official = new Intent(RuntimeEnvironment.getApplication(), AlbumListActivity.class).putExtra("key_integer", AlbumListFragment.type_official);
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class, official).setup().get();
        BaseAdapterHelper row = firstRow(activity);
        assertEquals("官方精选", ((TextView) row.getView(R.id.tv_title)).getText().toString());
        row.getView(R.id.ll_album).performClick();
        // Clicking the same ll_album view that opened UpAlbumDetailActivity in the user's list
        // must start OfficialAlbumDetailActivity here.
        assertEquals(OfficialAlbumDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
