/*
 * Validates the text of login and sign-up fields. Each check trims the text, tests for empty first
 * and then tests a format. Every failure goes through one helper that marks the field, moves focus
 * to it and gives false, so a check can end with ok || fail(...).
 */
package com.braneren.rrmj.society.common.utils.old;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Checks of the login / register input fields. A failed check marks the field with setError and
 * gives false (checkIsEmpty: true when the field is empty).
 */
public class VerifyCompontUtils {

    private static String text(EditText et) {
        // Because of the trim, a field of only spaces counts as empty, and every length below is
        // measured without the edge spaces.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private static boolean fail(EditText et, String msg) {
        et.setError(msg);
        et.requestFocus();
        return false;
    }

    /** True (and the field marked) when the field is empty. */
    public static boolean checkIsEmpty(Context context, EditText et) {
        if (TextUtils.isEmpty(text(et))) {
            // fail's false is discarded here because this check reports the empty case as true.
            fail(et, "不能为空");
            return true;
        }
        return false;
    }

    /** A mainland number (area code 86) has 11 digits starting with 1; other areas 5 to 15 digits. */
    public static boolean etCheckPhone(Context context, EditText et, String areaCode) {
        String phone = text(et);
        if (TextUtils.isEmpty(phone)) {
            return fail(et, "请输入手机号");
        }
        // Example: with 86, 13912345678 passes, while 2391234567 fails for not starting with 1.
        // With other area codes, 12345 passes and 1234 fails.
        boolean ok = "86".equals(areaCode) ? phone.matches("^1\\d{10}$") : phone.matches("^\\d{5,15}$");
        return ok || fail(et, "手机号格式不正确");
    }

    /** An SMS code is 4 to 6 digits. */
    public static boolean checkSMS(Context context, EditText et) {
        String code = text(et);
        if (TextUtils.isEmpty(code)) {
            return fail(et, "请输入验证码");
        }
        return code.matches("^\\d{4,6}$") || fail(et, "验证码格式不正确");
    }

    /** A password has 6 to 16 characters. */
    public static boolean checkPassword(Context context, EditText et) {
        String password = text(et);
        if (TextUtils.isEmpty(password)) {
            return fail(et, "请输入密码");
        }
        return (password.length() >= 6 && password.length() <= 16) || fail(et, "密码长度为6-16位");
    }

    public static boolean checkTwicePassword(Context context, EditText et, EditText again) {
        // The first field is checked on its own first. Only then are the two fields compared, and
        // a mismatch marks the second field.
        if (!checkPassword(context, et)) {
            return false;
        }
        return text(et).equals(text(again)) || fail(again, "两次密码不一致");
    }

    /** A nickname has 2 to 16 characters. */
    public static boolean checkName(Context context, EditText et) {
        String name = text(et);
        if (TextUtils.isEmpty(name)) {
            return fail(et, "请输入昵称");
        }
        return (name.length() >= 2 && name.length() <= 16) || fail(et, "昵称长度为2-16位");
    }

    public static boolean checkEmail(Context context, EditText et) {
        String email = text(et);
        if (TextUtils.isEmpty(email)) {
            return fail(et, "请输入邮箱");
        }
        return RegExValidator.isEmail(email) || fail(et, "邮箱格式不正确");
    }
}
