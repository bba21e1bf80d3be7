/*
 * Checks the update prompt MainActivity shows at start-up by editing the "version" object in the
 * config of StandInApplication.server's store and then launching the activity under Robolectric.
 * updateDialogOnStart sets versionCode to 2 with a notice and a force flag, waits for a new dialog
 * that is showing, and resets the code and flag in a finally block so later starts see no update.
 * One test checks that a forced dialog survives back and that an optional one closes from its
 * later button. The other sets a download URL, taps update now and waits for an ACTION_VIEW intent
 * for the downloaded package.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.function.old.ui.MainActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At start-up MainActivity asks the stand-in's getLastestVersion; a newer version shows the
 * update dialog with its notice, and a forced one offers no way to put it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class UpdateTest {

    /** The update dialog a new start shows (not the one before, which may still be up). */
    private static Dialog updateDialogOnStart(boolean forced, Dialog before) throws Exception {
        // The object is changed in place, so the running server answers the next version check
        // with these values.
        JsonObject version = StandInApplication.server.store().config.getAsJsonObject("version");
        version.addProperty("versionCode", 2);
        version.addProperty("needForceUpdate", forced);
        version.addProperty("updateNotice", "修复了一些问题");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The comparison with before matters when an earlier dialog is still the latest and
            // still showing; without it the wait would return that old dialog at once.
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().isShowing(), "no update dialog");
            return ShadowDialog.getLatestDialog();
        } finally {
            // Runs even when the wait fails, so no later start in this class sees version 2 or a
            // forced update.
            version.addProperty("versionCode", 1);
            version.addProperty("needForceUpdate", false);
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAForcedOneCannotBePutOff() throws Exception {
        // The current latest dialog, possibly null, is passed so the helper waits for one opened
        // by this start.
        Dialog dialog = updateDialogOnStart(true, ShadowDialog.getLatestDialog());
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_update_context)).getText().toString());
        // The forced dialog hides the put-off button entirely.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_time).getVisibility());
        dialog.onBackPressed();
        assertTrue("a forced update is not cancelable", dialog.isShowing());

        // The forced dialog is still showing here, so it is passed as before to make the helper
        // wait for the new one.
        Dialog optional = updateDialogOnStart(false, dialog);
        assertTrue(optional != dialog && optional.isShowing());
        assertEquals("立即更新", ((TextView) optional.findViewById(R.id.tv_update_app)).getText().toString());
        assertEquals("以后再说", ((TextView) optional.findViewById(R.id.tv_update_time)).getText().toString());
        optional.findViewById(R.id.tv_update_time).performClick();
        assertFalse(optional.isShowing());
    }

    @Test
    public void updatingNowDownloadsThePackageAndOffersItForInstall() throws Exception {
        JsonObject version = StandInApplication.server.store().config.getAsJsonObject("version");
        version.addProperty("downloadUrl", StandInApplication.serverUrl + "/stub/media/update.apk");
        Dialog dialog;
        try {
            dialog = updateDialogOnStart(false, ShadowDialog.getLatestDialog());
        } finally {
            // The address is cleared before the click below, so the download relies on the address
            // the app already took from the version check.
            version.addProperty("downloadUrl", "");
        }
        dialog.findViewById(R.id.tv_update_app).performClick();
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents that are not
        // ACTION_VIEW are dropped; the one-slot array lets the lambda hand the match to the
        // asserts below.
        StandIn.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()), "the downloaded package is not offered for install");
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file at the intent's path must hold the whole served body: 188 * 1200 = 225600
        // bytes.
        assertEquals(188 * 1200, new File(install[0].getData().getPath()).length());
    }
}
