/*
 * Drives the code-login screen. A phone gets an SMS code from the backend, the code logs in, and
 * the session is stored and returned to the caller with result code 10001 and the token. After
 * each request the code button counts down one step per second. Refused inputs show their message
 * and store nothing. The helpers read the login field, so open must come first.
 */
package com.fenravia.gold.jobs.me;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in with the phone and an SMS code. */
public class LoginTest extends MeTestBase {

    private LoginActivity login;

    private LoginActivity open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private Button getCode() {
        return login.findViewById(R.id.btnGetCode);
    }

    @Test
    public void codeLoginStoresTheSessionAndReturnsIt() throws Exception {
        open();
        type(R.id.etPhone, "13912345678");
        click(getCode());
        // The button reads 59S once a code has been requested, so this is the wait point before
        // smsCodes is read.
        waitFor(() -> "59S".equals(getCode().getText().toString()));
        assertFalse(getCode().isEnabled());
        String code = backend.state.smsCodes.get("13912345678");

        type(R.id.etCode, code);
        click(login.findViewById(R.id.btnLogin));
        waitFor(login::isFinishing);

        assertEquals("登录成功", toast());
        String token = SPUtils.getToken();
        assertEquals(backend.state.users.get("13912345678").token, token);
        assertEquals("13912345678", SPUtils.getString(Contacts.USER_PHONE));
        assertEquals(backend.state.users.get("13912345678").id, SPUtils.getUserId());
        // The default nickname carries the last four digits of the phone, 5678.
        assertEquals("用户5678", SPUtils.getString(Contacts.NICKNAME));
        assertEquals(10001, shadowOf(login).getResultCode());
        assertEquals(token, shadowOf(login).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void codeButtonCountsDownSixtySecondsThenOffersAgain() throws Exception {
        open();
        type(R.id.etPhone, "13912345678");
        click(getCode());
        waitFor(() -> "59S".equals(getCode().getText().toString()));
        // Only the looper's clock moves here, so each second of idling is one step of the
        // countdown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("58S", getCode().getText().toString());
        // From 59S the test steps 59 seconds in all: one to reach 58S, 57 through this loop down
        // to 1S, and the last one below. The button stays disabled throughout.
        for (int left = 57; left >= 1; left--) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(left + "S", getCode().getText().toString());
            assertFalse(getCode().isEnabled());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After 1S, the next step ends the countdown, restores the label and re-enables the
        // button.
        assertEquals("重新获取", getCode().getText().toString());
        assertTrue(getCode().isEnabled());
    }

    @Test
    public void badInputIsRefusedWithItsMessage() throws Exception {
        open();
        // empty phone, for the code and for the login
        click(getCode());
        assertEquals("请输入手机号", toast());
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入手机号", toast());
        // a malformed phone (16 is no mobile prefix; 10 digits)
        type(R.id.etPhone, "16912345678");
        click(getCode());
        assertEquals("请输入正确的手机号", toast());
        type(R.id.etPhone, "1391234567");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入正确的手机号", toast());
        // None of these refusals reached the backend, as no code was recorded.
        assertTrue(backend.state.smsCodes.isEmpty());
        // an empty code
        type(R.id.etPhone, "13912345678");
        click(login.findViewById(R.id.btnLogin));
        assertEquals("请输入验证码", toast());

        // a wrong code: the stand-in refuses it, the code button comes back and nothing is stored
        click(getCode());
        waitFor(() -> "59S".equals(getCode().getText().toString()));
        String code = backend.state.smsCodes.get("13912345678");
        // Picks a six-digit code that surely differs from the one sent.
        type(R.id.etCode, code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btnLogin));
        waitFor(() -> "验证码错误".equals(toast()));
        // A refused login re-enables the code button at once.
        assertTrue(getCode().isEnabled());
        // a new code restarts the countdown, one step a second
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The countdown kept running through the refusal: five seconds on from 59S leaves 54S.
        assertEquals("54S", getCode().getText().toString());
        click(getCode());
        waitFor(() -> "59S".equals(getCode().getText().toString()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A single step after the second request shows the old countdown was replaced rather than
        // run beside the new one, which would have given 57S.
        assertEquals("58S", getCode().getText().toString());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getToken());
        // No user record was created for this phone on the backend.
        assertNull(backend.state.users.get("13912345678"));
        // RESULT_CANCELED is the default result of an activity that set none.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }
}
