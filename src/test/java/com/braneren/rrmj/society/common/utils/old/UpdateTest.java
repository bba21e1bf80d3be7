/*
 * Starts MainActivity against the StandInApplication server with its stored version config
 * changed, then checks the update dialog the app shows. updateDialogOnStart raises versionCode to
 * 2 with the given forced flag and notice, then waits for a new dialog that is showing. It always
 * restores versionCode 1 and the unforced flag afterwards, so later starts see no update. The test
 * runs a forced start and then an optional one, passing the first dialog so the second wait can
 * tell the two apart.
 */
package com.braneren.rrmj.society.common.utils.old;

import android.app.Dialog;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * At start-up MainActivity asks the stand-in's getLastestVersion; a newer version shows the
 * update dialog with its notice, and a forced one offers no way to put it off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApplication.class)
public class UpdateTest {

    /** The update dialog a new start shows (not the one before, which may still be up). */
    private static Dialog updateDialogOnStart(boolean forced, Dialog before) throws Exception {
        // Edits the server's stored version object in place; the test relies on the next start
        // being answered from it.
        JsonObject version = StandInApplication.server.store().config.getAsJsonObject("version");
        version.addProperty("versionCode", 2);
        version.addProperty("needForceUpdate", forced);
        version.addProperty("updateNotice", "修复了一些问题");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Checking against before matters because the earlier dialog may still be the latest
            // one and still showing.
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                    && ShadowDialog.getLatestDialog().isShowing(), "no update dialog");
            return ShadowDialog.getLatestDialog();
        } finally {
            version.addProperty("versionCode", 1);
            version.addProperty("needForceUpdate", false);
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndAForcedOneCannotBePutOff() throws Exception {
        // Whatever dialog was latest before this start is passed so it is not mistaken for the new
        // one.
        Dialog dialog = updateDialogOnStart(true, ShadowDialog.getLatestDialog());
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.tv_update_context)).getText().toString());
        // A forced update hides the option to put it off.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_time).getVisibility());
        // Back must not dismiss a forced update.
        dialog.onBackPressed();
        assertTrue("a forced update is not cancelable", dialog.isShowing());

        Dialog optional = updateDialogOnStart(false, dialog);
        assertTrue(optional != dialog && optional.isShowing());
        assertEquals("立即更新", ((TextView) optional.findViewById(R.id.tv_update_app)).getText().toString());
        assertEquals("以后再说", ((TextView) optional.findViewById(R.id.tv_update_time)).getText().toString());
        // The put-off option of an optional update dismisses the dialog.
        optional.findViewById(R.id.tv_update_time).performClick();
        assertFalse(optional.isShowing());
    }
}
