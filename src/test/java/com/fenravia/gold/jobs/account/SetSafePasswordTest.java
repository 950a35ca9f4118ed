/*
 * Exercises SetSafePasswordActivity, which takes a new password twice plus an SMS code requested
 * from the backend. It runs its local checks in a fixed order and, on success, finishes with
 * result code 1001 and isSet true. The screen is kept in a field so confirm can refill all three
 * inputs on each attempt.
 */
package com.fenravia.gold.jobs.account;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.SetSafePasswordActivity;
import com.fenravia.gold.utils.CommUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the security password with an SMS code. */
public class SetSafePasswordTest extends AppTestBase {

    /**
     * Built by each test after signIn; confirm needs it set first.
     */
    private SetSafePasswordActivity screen;

    /**
     * Overwrites every input each time, so an attempt never inherits text from the one before, and
     * returns the toast right after the tap, which fits the local checks.
     */
    private String confirm(String pwd, String again, String code) {
        ((EditText) screen.findViewById(R.id.etInputPwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.etInputPwdAgain)).setText(again);
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        tap(screen.findViewById(R.id.btnConfirm));
        return toast();
    }

    @Test
    public void aCompleteFormSetsThePasswordAndReturnsIsSet() throws Exception {
        signIn(Account.PHONE);
        screen = Robolectric.buildActivity(SetSafePasswordActivity.class).setup().get();
        assertEquals("138****0001", ((TextView) screen.findViewById(R.id.tvPhone)).getText().toString());
        Button getCode = screen.findViewById(R.id.btnGetCode);
        tap(getCode);
        // Waiting for the countdown to show 59S makes sure the send request was answered before
        // the issued code is read from backend.state.smsCodes.
        waitFor(() -> "59S".contentEquals(getCode.getText()));

        confirm("135790", "135790", backend.state.smsCodes.get(Account.PHONE));
        waitFor(screen::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(CommUtils.md5Decode32("135790"), Account.ledger(backend).safePasswordMd5);
        // 1001 matches the request code the settings screen starts this one with, and isSet true
        // is what switches that screen to the verify path.
        assertEquals(1001, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("isSet", false));
    }

    @Test
    public void checksRunInOrderAndAWrongCodeIsRefused() throws Exception {
        signIn(Account.PHONE);
        screen = Robolectric.buildActivity(SetSafePasswordActivity.class).setup().get();
        assertEquals("请输入新密码", confirm("", "", ""));
        assertEquals("再次输入密码", confirm("135790", "", ""));
        assertEquals("输入的密码不一致", confirm("135790", "135791", ""));
        assertEquals("请输入验证码", confirm("135790", "135790", ""));

        Button getCode = screen.findViewById(R.id.btnGetCode);
        tap(getCode);
        waitFor(() -> "59S".contentEquals(getCode.getText()));
        String code = backend.state.smsCodes.get(Account.PHONE);
        // Picks six digits that surely differ from the issued code: 111111 if the code happens to
        // be 000000, otherwise 000000.
        confirm("135790", "135790", code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused code stores no password, and the screen stays open for another try.
        assertNull(Account.ledger(backend).safePasswordMd5);
        assertFalse(screen.isFinishing());
    }
}
