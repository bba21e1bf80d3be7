/*
 * Robolectric tests of the signed-in user's screens: silver-coin record, logout, city list, about
 * page, avatar picking, signature editing and password change. Each test starts from the StandIn
 * rule's saved state with user 13800000001 signed in, after a "user/sign" post made with that
 * user's token. Tests that load data wait on StandIn conditions rather than a fixed looper idle,
 * and tests that end in a dialog press its positive button before checking UserConfig.
 */
package com.braneren.rrmj.society.function.old.ui.me.mysetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SilverRecordParcel;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.function.old.ui.HtmlActivity;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.StandInApplication;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoActivity;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoResetPasswordActivity;
import com.braneren.rrmj.society.function.old.ui.me.mysilvercoinlevel.SilverCoinRecActivity;
import com.braneren.rrmj.society.function.old.ui.picture.PhotoPicker;
import com.braneren.rrmj.society.function.old.ui.picture.SelectMultiLocalPictureActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * The signed-in user's silver-coin record, logging out from the settings, and the about page on the saved server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signIn() throws Exception {
        standIn.signIn("13800000001");
        // theSilverRecordListsTheSignInReward expects a 签到 entry worth 5 silver coins, which
        // follows from this call.
        standIn.post("user/sign", "token=" + UserConfig.getInstance().token);
    }

    @Test
    public void theSilverRecordListsTheSignInReward() throws Exception {
        final SilverCoinRecActivity activity = Robolectric.buildActivity(SilverCoinRecActivity.class).setup().get();
        // While a page loads, the list's place is taken by the loading view.
        Callable<ListView> shown = () -> (ListView) activity.findViewById(R.id.listView);
        // Waits until the adapter holds more rows than the list's footers. With one footer, a
        // count of 2 means one record has arrived.
        StandIn.waitFor(() -> shown.call() != null && shown.call().getAdapter() != null
                && shown.call().getAdapter().getCount() > shown.call().getFooterViewsCount(), "the record lists nothing");
        ListView list = shown.call();
        SilverRecordParcel record = (SilverRecordParcel) list.getAdapter().getItem(0);
        assertEquals("签到", record.getContent());
        assertEquals(5, record.getSilverCount());
    }

    @Test
    public void confirmedLogoutForgetsTheUserAndTakesAnAnonymousOne() throws Exception {
        // The anonymous token held before logout, compared afterwards to show a new one was taken.
        final String before = UserConfig.getInstance().anonymousToken;
        final MySettingActivity activity = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertEquals("退出登录", ((android.widget.TextView) activity.findViewById(R.id.btn_user_exit_login)).getText().toString());
        // The update row must be laid out with a height, not just present in the view tree.
        assertTrue(activity.findViewById(R.id.tv_userInfo_update).isShown() && activity.findViewById(R.id.tv_userInfo_update).getHeight() > 0);
        activity.findViewById(R.id.btn_user_exit_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The logout question is the dialog whose "yes" reads 是 (other dialogs of the screen may be up too).
        AlertDialog question = null;
        // Scans every dialog shown and keeps the last one that is still showing with 是 on its
        // positive button.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()
                    && "是".contentEquals(((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).getText())) {
                question = (AlertDialog) shown;
            }
        }
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The settings may still hold an anonymous token from earlier in the run: wait for a new one.
        StandIn.idleUntil(() -> activity.isFinishing() && !before.equals(UserConfig.getInstance().anonymousToken));
        assertTrue(activity.isFinishing());
        assertTrue(UserConfig.getInstance().token.isEmpty());
        assertFalse(UserConfig.getInstance().anonymousToken.isEmpty());
        assertNotEquals(before, UserConfig.getInstance().anonymousToken);
    }

    @Test
    public void theCityListComesFromTheBundledDatabaseSortedByLetterAndAPickIsReturned() {
        // The manager copies the database into the app's data folder, /data/data/<package> as on a device.
        File dir = new File("/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + RuntimeEnvironment.getApplication().getPackageName());
        assertTrue("the device data folder can be made here", dir.isDirectory() || dir.mkdirs());
        // Deletes any earlier copy so the list below is read from a fresh copy of the bundled city
        // database.
        new File(dir, "china_city_name.db").delete();
        CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_city);
        // 11 cities are expected, and row 0 is 北京 with code "1", matching the sort by letter.
        assertEquals(11, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals("北京", picked.getStringExtra("city_name"));
        assertEquals("1", picked.getStringExtra("city_num"));
    }

    @Test
    public void theAboutPageOpensOnTheSavedServer() throws Exception {
        MySettingAboutActivity settings = Robolectric.buildActivity(MySettingAboutActivity.class).setup().get();
        settings.findViewById(R.id.tv_about_us).performClick();
        // Opens the page with the exact intent the settings screen started, so the URL under test
        // is the one the app built.
        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The server saved when the app started (StandInApplication's).
        String url = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The URL is the server saved by StandInApplication followed by the about-page path.
        assertEquals(StandInApplication.serverUrl + "/app/aboutApp/aboutUs.html", url);
        // Fetches the page over the network; the \A delimiter makes next() return the whole body,
        // whose title is checked.
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(html.next().contains("<title>关于我们</title>"));
        }
    }

    @Test
    public void anAvatarPickedFromTheGalleryComesBackToTheProfile() throws Exception {
        // A picture in the device's gallery: the media store names its file, the file is written there.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "avatar.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting returns the new row's URI; querying it gives the file path the media store
        // assigned in its DATA column.
        Cursor row = gallery.query(gallery.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), null, null, null, null);
        row.moveToFirst();
        File picture = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
        row.close();
        assertTrue(picture.getParentFile().isDirectory() || picture.getParentFile().mkdirs());
        // Writes the bytes decoded from the Base64 text to that path, so the gallery row has a
        // real file behind it.
        Files.write(picture.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));

        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        profile.findViewById(R.id.im_userInfo_Head).performClick();
        // Item index 1 of the avatar dialog is the choice that starts the picture picker for a
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The picker is built from the intent the profile started for result, so it sees the same
        // request.
        SelectMultiLocalPictureActivity picker = Robolectric.buildActivity(SelectMultiLocalPictureActivity.class, pick.intent).setup().get();
        // The checkbox appears only once the picker has listed the gallery picture.
        StandIn.waitFor(() -> picker.findViewById(R.id.ckbox_choose) != null);
        picker.findViewById(R.id.ckbox_choose).performClick();
        picker.findViewById(R.id.ibtn_sure).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Hands the picker's result back to the profile under its original request, as the system
        // would on return.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, PhotoPicker.photoList.size());
        // Exactly one path is kept, and it ends with the gallery file's name.
        assertTrue(PhotoPicker.photoList.get(0).endsWith(picture.getName()));
    }

    @Test
    public void anEditedSignatureIsOfferedForSavingOnBack() throws Exception {
        MyInfoActivity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        EditText signature = (EditText) profile.findViewById(R.id.ed_userInfo_mes);
        // Starts from the signed-in user's saved signature.
        assertEquals("爱看美剧", signature.getText().toString());
        signature.requestFocus();
        // Editing in place after focusing marks the profile as changed.
        signature.getText().append("和电影");
        profile.findViewById(R.id.ibtn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back does not close the screen while the save question is up.
        assertFalse(profile.isFinishing());
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        // StandIn.shows is given the dialog's window content and the exact question text.
        assertTrue(prompt != null && prompt.isShowing() && StandIn.shows(prompt.getWindow().getDecorView(), "资料已修改,是否保存？"));
    }

    @Test
    public void aChangedPasswordLogsTheUserOutOnceConfirmed() throws Exception {
        // Kept as the login screen keeps it; the screen checks the old password against it.
        UserConfig.setPassword("123456");
        // The screen is built after the stored password is set, since it checks the old password
        // against it.
        ActivityController<MyInfoResetPasswordActivity> screen = Robolectric.buildActivity(MyInfoResetPasswordActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_input_old_password)).setText("123456");
        ((EditText) screen.get().findViewById(R.id.et_input_new_password)).setText("abc12345");
        ((EditText) screen.get().findViewById(R.id.et_input_new_password_again)).setText("abc12345");
        screen.get().findViewById(R.id.btn_password_next).performClick();
        // Waits for a showing AlertDialog, the confirmation of the change, before pressing its
        // positive button.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the change is not confirmed");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.destroyedOnFinishUntil(screen, () -> UserConfig.getInstance().token.isEmpty());
        assertTrue("the user stays signed in", UserConfig.getInstance().token.isEmpty());
        // After confirming, the token is cleared and the screen finishes.
        assertTrue(screen.get().isFinishing());
    }
}
