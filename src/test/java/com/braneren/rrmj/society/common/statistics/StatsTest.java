/*
 * Follows one statistics batch from StatsReporter to the StandInApplication server, which stores
 * each upload under "stats". It then checks that the uploader took its period and batch size from
 * the answer, and that ErrorReporter logs a crash report. The splash screen must run first so the
 * events carry an address. The queue is filled from its current size up to uploadCapacity, so
 * exactly one full batch goes out whatever events were queued earlier.
 */
package com.braneren.rrmj.society.common.statistics;

import android.util.Log;

import com.braneren.rrmj.society.common.config.log.ErrorReporter;
import com.braneren.rrmj.society.common.statistics.bean.ActionEventV2;
import com.braneren.rrmj.society.function.old.ui.AppSplashActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User actions queued through StatsReporter go to the stand-in's primus/matrix as one batch
 * once the batch is full, with the address the splash found, and the uploader takes the period
 * and batch size the answer gives;
 * ErrorReporter hands a caught error with its payload to the crash reporter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class StatsTest {

    @Test
    public void aFullBatchOfActionsIsSentAndTheAnswerSetsTheNextPeriodAndSize() throws Exception {
        // The app starts with the splash, which finds the address the events carry.
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        // The splash has done its start-up work once it starts the next activity; only then are
        // events built with the found address.
        StandIn.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, "the splash did not go on");
        StatsUploader uploader = StatsUploader.getInstance();
        // A count taken before sending; the wait and the index of the new upload both depend on
        // it.
        int before = StandInApplication.server.store().all("stats").size();
        int batch = uploader.uploadCapacity;
        int queued = StatsUploader.actionEventQueue.size();
        // Tops the queue up to one batch. With a capacity of 20 and 3 events already queued, it
        // adds item3 to item19, so the last event is item(batch-1).
        for (int i = queued; i < batch; i++) {
            StatsReporter.addEvent(new ActionEventV2("10001", "item" + i));
        }
        // Both conditions must hold: a stored upload alone does not show that the answer has been
        // applied to the uploader.
        StandIn.waitFor(() -> StandInApplication.server.store().all("stats").size() != before && uploader.uploadCapacity == 50, "the batch was not sent and answered");
        List<JsonObject> stats = StandInApplication.server.store().all("stats");
        assertEquals(before + 1, stats.size());
        // The stored body is a JSON array whose first element holds the events list.
        JsonArray sent = new JsonParser().parse(stats.get(before).get("body").getAsString()).getAsJsonArray();
        JsonArray events = sent.get(0).getAsJsonObject().getAsJsonArray("events");
        assertEquals(batch, events.size());
        assertEquals("item" + (batch - 1), events.get(batch - 1).getAsJsonObject().get("item").getAsString());
        // "0" in the ip field would mean the events were built before the splash found an address.
        assertNotEquals("the events carry no address", "0", events.get(batch - 1).getAsJsonObject().get("ip").getAsString());
        // The stand-in's answer: a period of 300 s and batches of 50.
        assertEquals(300 * 1000, uploader.delayMillis);
        assertEquals(50, uploader.uploadCapacity);

        ErrorReporter.reportError(new IllegalStateException("bad list"), "{\"results\":1}");
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CrashReport")) {
            // The throwable's message must be the error message and the payload joined by
            // "-json-", logged at WARN under the CrashReport tag.
            reported |= item.type == Log.WARN && "bad list-json-{\"results\":1}".equals(item.throwable.getMessage());
        }
        assertTrue(reported);
    }
}
