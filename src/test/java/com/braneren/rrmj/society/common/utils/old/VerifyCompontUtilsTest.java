/*
 * Checks the VerifyCompontUtils form validators on real Robolectric EditText widgets. Each widget
 * is built by field() with its text already set. Each validator returns a boolean, and where the
 * tests read it, it also sets or leaves the field's error text.
 */
package com.braneren.rrmj.society.common.utils.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login / register form checks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCompontUtilsTest {
    /**
     * The one application context is used both to build the widgets and as the context argument of
     * every validator.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private EditText field(String text) {
        EditText et = new EditText(context);
        et.setText(text);
        return et;
    }

    @Test
    public void phoneDependsOnAreaCode() {
        assertTrue(VerifyCompontUtils.etCheckPhone(context, field("13800138000"), "86"));
        EditText shortPhone = field("1380013");
        // The failing check also writes its message into the field's error, which the next line
        // reads back.
        assertFalse(VerifyCompontUtils.etCheckPhone(context, shortPhone, "86"));
        assertEquals("手机号格式不正确", shortPhone.getError().toString());
        // The same seven digits fail under area code 86 and pass under 852, so the phone rule
        // depends on the area code.
        assertTrue(VerifyCompontUtils.etCheckPhone(context, field("1380013"), "852"));
        // An empty number fails under 86.
        assertFalse(VerifyCompontUtils.etCheckPhone(context, field(""), "86"));
    }

    @Test
    public void passwordsCodesAndEmptyFields() {
        assertTrue(VerifyCompontUtils.checkPassword(context, field("secret1")));
        // Five characters fail where the seven of secret1 pass.
        assertFalse(VerifyCompontUtils.checkPassword(context, field("12345")));
        assertFalse(VerifyCompontUtils.checkTwicePassword(context, field("secret1"), field("secret2")));
        assertTrue(VerifyCompontUtils.checkTwicePassword(context, field("secret1"), field("secret1")));
        // A four-digit code passes; a letter among the digits makes it fail.
        assertTrue(VerifyCompontUtils.checkSMS(context, field("1234")));
        assertFalse(VerifyCompontUtils.checkSMS(context, field("12a4")));
        EditText empty = field("  ");
        // A field of only spaces counts as empty, so surrounding whitespace is ignored.
        assertTrue(VerifyCompontUtils.checkIsEmpty(context, empty));
        EditText filled = field("x");
        assertFalse(VerifyCompontUtils.checkIsEmpty(context, filled));
        // A field that passes the empty check gets no error text.
        assertNull(filled.getError());
    }
}
