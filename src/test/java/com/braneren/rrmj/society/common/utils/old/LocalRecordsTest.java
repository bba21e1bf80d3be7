/*
 * Runs CollectVideoUtil and SubscribeUpUtil against their LitePal tables under Robolectric.
 * LitePalApplication is the application so LitePal has a context. Each part clears its table
 * first, so rows left by other tests cannot change the counts.
 */
package com.braneren.rrmj.society.common.utils.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braneren.rrmj.society.common.db.CollectVideoParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The local copies of favourited videos and subscribed uploaders (LitePal tables). */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class LocalRecordsTest {

    @Test
    public void favouritesAndSubscriptions() {
        CollectVideoUtil.clearALL();
        CollectVideoUtil.collectVideo(5);
        // Calling mainNewestCollectVideo for id 5 after collectVideo(5) must not add a second row:
        // the total after adding 6 is 2.
        CollectVideoUtil.mainNewestCollectVideo(5);
        CollectVideoUtil.collectVideo(6);
        assertEquals(2, CollectVideoUtil.findALL().size());
        // Removing id 5 leaves only the row for 6.
        CollectVideoUtil.unCollectVideo(5);
        assertEquals(1, CollectVideoUtil.findALL().size());
        assertEquals(6, CollectVideoUtil.findALL().get(0).getVideoId());

        CollectVideoParcel a = new CollectVideoParcel();
        a.setVideoId(7);
        CollectVideoUtil.clearALL();
        // saveALL stores the given parcels, so the row read back has video id 7.
        CollectVideoUtil.saveALL(Arrays.asList(a));
        assertEquals(7, CollectVideoUtil.findALL().get(0).getVideoId());

        SubscribeUpUtil.clearALL();
        // isSubscribed takes the id as a string while subscribeUper takes a number; "42" must
        // match 42.
        assertFalse(SubscribeUpUtil.isSubscribed("42"));
        SubscribeUpUtil.subscribeUper(42);
        assertTrue(SubscribeUpUtil.isSubscribed("42"));
        SubscribeUpUtil.unSunscribeUper(42);
        assertFalse(SubscribeUpUtil.isSubscribed("42"));
    }
}
