/*
 * Robolectric tests that drive the login, registration, password-reset, country-code and QQ
 * sign-in screens against the StandIn backend and check what lands in UserConfig. The StandIn rule
 * and the signedOut step run before each test, so every test starts from the rule's saved state
 * with nobody signed in. The login helper is shared by the plain login tests and by the reset
 * test, which signs in with the new password. The SMS flows read the code the backend last sent
 * through smsCodeSentTo. prompt() gives the tests that end in a dialog its message.
 */
package com.braneren.rrmj.society.function.old.ui.me.loginregister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.bean.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.bean.UserInfoParcel;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserConfig;
import com.braneren.rrmj.society.common.net.api.RrmjApiParams;
import com.braneren.rrmj.society.common.net.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.net.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.VolleyErrorListener;
import com.braneren.rrmj.society.common.net.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.old.ui.StandIn;
import com.braneren.rrmj.society.function.old.ui.me.myinfo.MyInfoBindActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/**
 * Phone login through LoginActivity against the backend stand-in; registering and resetting a password with the SMS code; the
 * country-code list from res/raw; a third-party sign-in, which the stand-in answers "cancelled"; a new account made for
 * an unbound QQ sign-in, which the next QQ sign-in finds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final StandIn standIn = StandIn.savedForEachTest();

    @Before
    public void signedOut() throws Exception {
        // The user settings outlive each test's app in the runner: start signed out.
        UserConfig.getInstance().clear();
    }

    /**
     * Creates and sets up a fresh LoginActivity, fills phone and password, presses login, then
     * runs StandIn.idleUntil on an end condition. The activity is returned so callers can check
     * isFinishing() and the toast.
     */
    private LoginActivity login(String mobile, String password) throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        // Zeroes the toast count so toasts from earlier screens or tests cannot satisfy the end
        // condition below.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_login_login).performClick();
        // Because && binds tighter than ||, this reads finishing || (a toast exists && its text is
        // not the success text). A correct password ends the wait when the activity finishes. A
        // wrong one ends it on the server's toast. A "login success" toast alone does not end it,
        // since the screen may show that toast before it finishes.
        StandIn.idleUntil(() -> activity.isFinishing() || ShadowToast.shownToastCount() > 0 && !ShadowToast.getTextOfLatestToast().equals(activity.getString(R.string.login_success_txt)));
        return activity;
    }

    @Test
    public void phoneLoginKeepsTheUsersTokenAndClosesTheScreen() throws Exception {
        LoginActivity activity = login("13800000001", "123456");
        assertTrue(activity.isFinishing());
        // Account 13800000001 is expected to be user id 1 on the backend; the binding test relies
        // on the same pair.
        assertEquals(1, UserConfig.getInstance().id);
        assertFalse(UserConfig.getInstance().token.isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndLogsNoOneIn() throws Exception {
        LoginActivity activity = login("13800000001", "654321");
        assertFalse(activity.isFinishing());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UserConfig.getInstance().token.isEmpty());
    }

    @Test
    public void theQqButtonOnTheLoginScreenStartsASignIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();
        activity.findViewById(R.id.btn_login_SNS_qq).performClick();
        // Runs the click's queued main-thread work so the toast is up before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in answers the sign-in as the user backing out of it.
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountryCodeListComesFromTheBundledDatabaseAndAPickIsReturned() {
        // The manager copies the database into the app's data folder, /data/data/<package> as on a device.
        File dir = new File("/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + RuntimeEnvironment.getApplication().getPackageName());
        // Short-circuit: an existing folder passes without mkdirs, and a missing one passes only
        // if it can be created.
        assertTrue("the device data folder can be made here", dir.isDirectory() || dir.mkdirs());
        // Removes any copy left by an earlier run so the list below is read from a fresh copy of
        // the bundled database.
        new File(dir, "phone_code.db").delete();
        PhoneCodeActivity activity = Robolectric.buildActivity(PhoneCodeActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_city);
        // The bundled list has 12 rows, so the last index is 11; 86/中国 is expected in that last
        // row.
        assertEquals(12, list.getAdapter().getCount());
        int last = list.getAdapter().getCount() - 1;
        // Passes the same value, 11, as both position and row id, as a list does for an adapter
        // whose ids are positions; a null view is enough for the screen's handler here.
        list.performItemClick(null, last, last);
        // Robolectric keeps the intent and code passed to setResult, so the pick can be read
        // without a caller activity.
        Intent picked = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("中国", picked.getStringExtra("city_name"));
        assertEquals("86", picked.getStringExtra("city_num"));
    }

    @Test
    public void aThirdPartySignInIsAnsweredCancelled() {
        MyInfoBindActivity activity = Robolectric.buildActivity(MyInfoBindActivity.class).setup().get();
        ShadowToast.reset();
        activity.findViewById(R.id.btn_userInfo_bind_qq).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns "" when the status is not 200 or the body is empty. Callers treat "" as "no code
     * yet" and keep waiting.
     */
    private String smsCodeSentTo(String mobile) throws Exception {
        // The stand-in's view of the SMS gateway: the last code it sent to that phone.
        HttpURLConnection c = (HttpURLConnection) new URL(AppSettings.getInstance().debugUrl + "/stub/captcha?mobile=" + mobile).openConnection();
        if (c.getResponseCode() != 200) {
            return "";
        }
        // The \A delimiter matches only at the start of input, so the first next() returns the
        // whole body as one token; hasNext() is false only for an empty body.
        try (InputStream in = c.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return body.hasNext() ? body.next() : "";
        }
    }

    @Test
    public void registeringWithTheSmsCodeCreatesAndSignsInTheUser() throws Exception {
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13900000009");
        activity.findViewById(R.id.tv_send_code).performClick();
        // A one-element array lets the lambda store the fetched code, which the following lines
        // then type in.
        final String[] code = {""};
        // The assignment inside the condition records the latest answer on each check, so the loop
        // ends with the code already in code[0].
        StandIn.waitFor(() -> !(code[0] = smsCodeSentTo("13900000009")).isEmpty(), "no SMS code was sent");
        ((EditText) activity.findViewById(R.id.et_input_code)).setText(code[0]);
        // Checks the next button is actually laid out on screen, not just present in the view
        // tree.
        assertTrue(activity.findViewById(R.id.btn_register_next).isShown() && activity.findViewById(R.id.btn_register_next).getHeight() > 0);
        activity.findViewById(R.id.btn_register_next).performClick();
        final View nickname = activity.findViewById(R.id.ll_input_nickname);
        StandIn.waitFor(() -> nickname.getVisibility() == View.VISIBLE, "the nickname step does not show");

        ((EditText) activity.findViewById(R.id.et_input_nickname)).setText("新来的");
        ((EditText) activity.findViewById(R.id.et_input_password)).setText("abc12345");
        ((EditText) activity.findViewById(R.id.et_input_password_again)).setText("abc12345");
        activity.findViewById(R.id.btn_nickname_next).performClick();
        // Registration ends by signing the new user in, which shows as a non-empty token.
        StandIn.idleUntil(() -> !UserConfig.getInstance().token.isEmpty());
        assertFalse(UserConfig.getInstance().token.isEmpty());
        // The stored nickname is the one typed on the nickname step.
        assertEquals("新来的", UserConfig.getInstance().getNickName());
    }

    /** The message of the dialog shown last, "" if it has none. */
    private static String prompt() {
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // A missing dialog, a dismissed one or one without the standard message view all lead to
        // "" below, so callers can poll this without null checks.
        android.widget.TextView message = shown == null || !shown.isShowing() ? null : (android.widget.TextView) shown.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void aWrongSmsCodeDoesNotLeadToTheNicknameStep() throws Exception {
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13900000008");
        activity.findViewById(R.id.tv_send_code).performClick();
        StandIn.waitFor(() -> !smsCodeSentTo("13900000008").isEmpty(), "no SMS code was sent");
        // Takes whichever six-digit code differs from the one sent. If the backend sent 000000 the
        // test types 111111; otherwise it types 000000. The typed code is therefore always wrong.
        String wrong = smsCodeSentTo("13900000008").equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.et_input_code)).setText(wrong);
        activity.findViewById(R.id.btn_register_next).performClick();
        // The server's answer shows in a prompt (a toast may still come from sending the code).
        StandIn.waitFor(() -> "验证码错误".equals(prompt()), "the wrong code is not answered");
        // The step after the code check stays hidden and no token is stored.
        assertTrue(activity.findViewById(R.id.ll_input_nickname).getVisibility() != View.VISIBLE);
        assertTrue(UserConfig.getInstance().token.isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        final ForgetPassWordActivity activity = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        // The phone and email tabs above the pages take room on the screen.
        assertTrue(activity.findViewById(R.id.cpi_tab_title).isShown() && activity.findViewById(R.id.cpi_tab_title).getHeight() > 0);
        ((EditText) activity.findViewById(R.id.et_input_phone)).setText("13800000003");
        activity.findViewById(R.id.tv_send_code).performClick();
        final String[] code = {""};
        // Same capture-in-condition pattern as the registration test, for the account being reset.
        StandIn.waitFor(() -> !(code[0] = smsCodeSentTo("13800000003")).isEmpty(), "no SMS code was sent");
        ((EditText) activity.findViewById(R.id.et_input_code)).setText(code[0]);
        activity.findViewById(R.id.btn_register_next).performClick();
        final View password = activity.findViewById(R.id.ll_input_password);
        StandIn.waitFor(() -> password.getVisibility() == View.VISIBLE, "the new password step does not show");

        ((EditText) activity.findViewById(R.id.et_input_password)).setText("newpass99");
        ((EditText) activity.findViewById(R.id.et_input_password_again)).setText("newpass99");
        activity.findViewById(R.id.btn_password_next).performClick();
        // The prompt that confirms it (the progress dialog shown while sending is a dialog too).
        StandIn.waitFor(() -> activity.getString(R.string.dialog_reset_success).equals(prompt()), "the reset is not confirmed");

        // Signing in with the new password must succeed and land on user id 3, the account whose
        // password was reset.
        LoginActivity login = login("13800000003", "newpass99");
        assertTrue(login.isFinishing());
        assertEquals(3, UserConfig.getInstance().id);
    }

    @Test
    public void leavingThePasswordResetAgainWhileTheResendCountdownRunsDoesNotCrash() throws Exception {
        ActivityController<ForgetPassWordActivity> first = Robolectric.buildActivity(ForgetPassWordActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.et_input_phone)).setText("13800000003");
        first.get().findViewById(R.id.tv_send_code).performClick();
        final TextView resend = (TextView) first.get().findViewById(R.id.tv_resend_code);
        // The pattern matches text ending in a bracketed 50 to 58. The countdown has then started
        // and ticked a few times but is still well short of finishing when the screens are torn
        // down.
        StandIn.waitFor(() -> resend.getText().toString().matches(".*\\(5[0-8]\\)"), 15000, Duration.ofSeconds(1), "the resend countdown does not run");
        // The user leaves, comes back while the countdown runs and leaves again before it ends.
        first.pause().stop().destroy();
        ActivityController<ForgetPassWordActivity> again = Robolectric.buildActivity(ForgetPassWordActivity.class).setup();
        // The second screen is set up while the first one's countdown would still be running; its
        // resend view must be on screen.
        assertTrue(again.get().findViewById(R.id.tv_resend_code).isShown());
        again.pause().stop().destroy();
        // Advances the main looper five seconds so pending countdown ticks from both destroyed
        // screens run. The test passes if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** What LoginActivity hands over when a QQ sign-in is not bound yet ("账号未被绑定"): the register screen's intent. */
    private static Intent unboundQq(String name, String openId) {
        SnsUserInfoParcel qq = new SnsUserInfoParcel();
        qq.setmUserName(name);
        qq.setmUsid(openId);
        qq.setmPlatformName("qq");
        qq.setmIconUrl("");
        return new Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity.class).putExtra("key_parcel", qq);
    }

    @Test
    public void aNewAccountForAQqSignInIsFoundByTheNextQqSignIn() throws Exception {
        Intent unbound = unboundQq("QQ昵称小K", "qq-openid-1");
        RegisterAccountActivity page = Robolectric.buildActivity(RegisterAccountActivity.class, unbound).setup().get();
        ((EditText) page.findViewById(R.id.et_input_nickname)).setText("小K");
        // Holds the dialog that was latest before the click, so the wait below accepts only an
        // AlertDialog shown after it.
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.btn_confirm).performClick();
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before, "the new account is not confirmed");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored nickname is the one typed here, not the QQ name carried in the intent.
        assertEquals("小K", UserConfig.getInstance().getNickName());

        // The request LoginActivity's QQ sign-in sends.
        final JsonObject[] answer = new JsonObject[1];
        // Sends the platform-login request for the same openId used above, tagged "qq", on the
        // app's shared request queue.
        CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(page, 1, RrmjApiURLConstant.getUserPlatLoginURL(),
                RrmjApiParams.getAppUserPlatformLoginParam("qq-openid-1", "qq"), new VolleyResponseListener(page) {
                    @Override
                    public void getResult(boolean success, String msg, JsonObject result) {
                        answer[0] = result;
                    }
                }, new VolleyErrorListener(page)), "qq");
        StandIn.waitFor(() -> answer[0] != null);
        // The backend answers with the account just made: its user id equals the one signed in
        // after registering.
        assertEquals(UserConfig.getInstance().id, answer[0].getAsJsonObject("user").get("id").getAsLong());
    }

    @Test
    public void settingAPasswordLogsTheUserOutOnceConfirmed() throws Exception {
        // A user signed up without a password (settings open this screen for one).
        JsonObject user = standIn.post("user/mobileReg", "mobile=13900000007").getAsJsonObject("user");
        // Converts the reply's user JSON into UserInfoParcel with Gson and stores it, which signs
        // that user in before the screen opens.
        UserConfig.getInstance().updateFrom(new Gson().fromJson(user, UserInfoParcel.class));
        ActivityController<ResetPasswordActivity> screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_input_password)).setText("abc12345");
        ((EditText) screen.get().findViewById(R.id.et_input_password_again)).setText("abc12345");
        screen.get().findViewById(R.id.btn_password_next).performClick();
        // The reset-success text doubles as the confirmation for setting a first password.
        StandIn.waitFor(() -> screen.get().getString(R.string.dialog_reset_success).equals(prompt()), "the new password is not confirmed");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.destroyedOnFinishUntil(screen, () -> UserConfig.getInstance().token.isEmpty());
        // The message is printed if the token is still present after the confirmation.
        assertTrue("the user stays signed in", UserConfig.getInstance().token.isEmpty());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void bindingAQqSignInToAnExistingAccountSignsThatAccountIn() throws Exception {
        Intent unbound = unboundQq("QQ昵称小王", "qq-openid-2");
        ActivityController<RegisterAccountActivity> screen = Robolectric.buildActivity(RegisterAccountActivity.class, unbound).setup();
        // The second page binds an existing account.
        ((ViewPager) screen.get().findViewById(R.id.view_dl_pager)).setCurrentItem(1);
        // Lets the page switch settle on the main thread before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.get().findViewById(R.id.et_input_account)).setText("13800000001");
        ((EditText) screen.get().findViewById(R.id.et_input_password)).setText("123456");
        screen.get().findViewById(R.id.btn_finish).performClick();
        // The QQ sign-in becomes bound to account 13800000001, so that account, id 1, is the one
        // signed in.
        StandIn.destroyedOnFinishUntil(screen, () -> !UserConfig.getInstance().token.isEmpty());
        assertEquals(1, UserConfig.getInstance().id);
        assertTrue(screen.get().isFinishing());
    }
}
