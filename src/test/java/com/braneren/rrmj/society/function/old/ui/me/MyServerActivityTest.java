/*
 * Checks the server-switch screen by saving two addresses as the debug URL list, tapping one
 * address's row and answering the dialog that appears. The pick helper finds the row, clicks it,
 * drains the main looper and returns the latest dialog. Each test presses one button of that
 * dialog and reads RrmjApiURLConstant.URL and the saved setting afterwards.
 */
package com.braneren.rrmj.society.function.old.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The server switch. The list comes from the saved setting; a confirmed pick becomes the base URL and is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServerActivityTest {
    @Rule
    public final StandIn standIn = StandIn.forEachTest();
    private String base;
    private String before;

    @Before
    public void bothServersAreSaved() throws Exception {
        base = standIn.base;
        // The current base is read before anything changes it, so the cancel test can compare
        // against it and the saved list holds both the old and the new address.
        before = RrmjApiURLConstant.URL;
        AppSettings.setDebugUrlJson(new Gson().toJson(Arrays.asList(before, base)));
    }

    private AlertDialog pick(String address) {
        MyServerActivity activity = Robolectric.buildActivity(MyServerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.user_my_server_list);
        // There is no break, so if an address were listed twice the last matching row wins. An
        // absent address leaves row at -1, which the assertion below turns into a clear failure.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (address.equals(list.getAdapter().getItem(i))) {
                row = i;
            }
        }
        assertTrue("the saved server is listed", row >= 0);
        list.performItemClick(null, row, row);
        // The click's dialog is shown through the main looper; idling runs it before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aConfirmedServerBecomesTheBaseUrlAndIsSaved() {
        pick(base).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base, RrmjApiURLConstant.URL);
        assertEquals(base, AppSettings.getInstance().debugUrl);
        // The login URL is built from the current base, so it follows the switch as well.
        assertEquals(base + "/user/mobileLogin", RrmjApiURLConstant.getUserMobileLoginURL());
    }

    @Test
    public void aCancelledPickLeavesTheServerAsItWas() {
        pick(base).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling must leave the URL read before the test unchanged.
        assertEquals(before, RrmjApiURLConstant.URL);
    }
}
