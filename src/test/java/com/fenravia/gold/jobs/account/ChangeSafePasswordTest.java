/*
 * Drives the security-password screens under Robolectric against the backend field. The settings
 * screen chooses a path from whether a password is set and whether a token is stored: setting one,
 * verifying the old one, or logging in. The verify screen passes the old password on as an extra
 * to the modify screen, which takes the new one twice. Each test signs in, seeds the backend where
 * needed, and then builds each activity from the intent the previous one started, read through
 * nextStarted. check asks the backend directly with the stored token, so a test can prove which
 * password is live after a change without the UI.
 */
package com.fenravia.gold.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ModifyPaymentPasswordActivity;
import com.fenravia.gold.ui.activity.PaymentPasswordSettingActivity;
import com.fenravia.gold.ui.activity.SetSafePasswordActivity;
import com.fenravia.gold.ui.activity.VerifyPasswordActivity;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the security password through the old one. */
public class ChangeSafePasswordTest extends AppTestBase {

    /**
     * Reads the screen title, which is how the first and third tests tell the set state from the
     * unset one.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Posts the password in the form CommUtils.md5Decode32 gives and uses the token saved in
     * SPUtils, so the backend sees the signed-in user.
     */
    private String check(String password) throws Exception {
        JsonObject answer = call("POST", "/platform-api/gold/api/my/assets/verify/payment/password",
                "{\"password\":\"" + CommUtils.md5Decode32(password) + "\"}",
                (String) SPUtils.get(RuntimeEnvironment.getApplication(), Contacts.TOKEN, ""));
        // Returns the data string when the reply has one, else its message, so a single assertion
        // can compare either an accepted or a refused reply.
        return answer.has("data") ? answer.get("data").getAsString() : answer.get("message").getAsString();
    }

    /** The caption above the view. */
    private static String label(android.view.View view) {
        // Relies on the layout putting each caption TextView directly before its view in the same
        // parent; a view that is the first child has no caption, and the lookup fails.
        ViewGroup parent = (ViewGroup) view.getParent();
        return ((TextView) parent.getChildAt(parent.indexOfChild(view) - 1)).getText().toString();
    }

    /**
     * Returns the toast right after the tap, which suits the checks done on the screen before any
     * request; replies from the backend arrive later and are awaited with waitFor.
     */
    private static String modify(ModifyPaymentPasswordActivity screen, String pwd, String again) {
        PasswordView first = screen.findViewById(R.id.passwordViewOld);
        PasswordView second = screen.findViewById(R.id.passwordViewNew);
        Account.type(first, pwd);
        Account.type(second, again);
        tap(screen.findViewById(R.id.btnConfirm));
        return toast();
    }

    /**
     * Walks the whole change: settings in the set state, then verify with the old password, then
     * modify with the new one twice, then back to settings. The backend must then hold and accept
     * only the new password.
     */
    @Test
    public void theOldPasswordLeadsToTheNewOneWhichAloneIsAccepted() throws Exception {
        signIn(Account.PHONE);
        Account.setSafePassword(backend, "111111");
        PaymentPasswordSettingActivity setting = Robolectric.buildActivity(PaymentPasswordSettingActivity.class,
                new Intent().putExtra("isSet", true)).setup().get();
        assertEquals("安全密码（已设置）", title(setting));
        TextView change = setting.findViewById(R.id.tvSettingPassword);
        assertEquals("修改安全密码", change.getText().toString());
        tap(change);
        Intent verify = nextStarted();
        assertEquals(VerifyPasswordActivity.class.getName(), started(verify));

        VerifyPasswordActivity old = Robolectric.buildActivity(VerifyPasswordActivity.class, verify).setup().get();
        // An empty entry is refused on the screen itself, and the null from nextStarted shows
        // nothing was started.
        tap(old.findViewById(R.id.btnNext));
        assertEquals("请输入6位数的旧密码", toast());
        assertNull(nextStarted());
        Account.type(old.findViewById(R.id.passwordView), "111111");
        tap(old.findViewById(R.id.btnNext));
        Intent next = nextStarted();
        assertEquals(ModifyPaymentPasswordActivity.class.getName(), started(next));
        // The old password travels on as a plain extra; the second test shows that the modify
        // screen's request depends on it.
        assertEquals("111111", next.getStringExtra("oldPassword"));

        ModifyPaymentPasswordActivity screen = Robolectric.buildActivity(ModifyPaymentPasswordActivity.class, next)
                .setup().get();
        // The old one was given on the screen before: these two cells take the new one twice.
        assertEquals("请输入新安全密码", label(screen.findViewById(R.id.passwordViewOld)));
        assertEquals("请再次输入安全密码", label(screen.findViewById(R.id.passwordViewNew)));
        modify(screen, "222333", "222333");
        waitFor(() -> "修改成功".equals(toast()));
        // The settings screen is single-task: this start brings back the one opened with isSet.
        Intent back = nextStarted();
        assertEquals(PaymentPasswordSettingActivity.class.getName(), started(back));
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                setting.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // The stored value and a live verification are both checked: 222333 now gives the accepted
        // reply, and 111111 gives the refusal.
        assertEquals(CommUtils.md5Decode32("222333"), Account.ledger(backend).safePasswordMd5);
        assertEquals("验证成功", check("222333"));
        assertEquals("安全密码错误", check("111111"));
    }

    /**
     * The screen is built straight from an intent whose oldPassword, 999999, differs from the
     * stored 111111. The local checks therefore run in order (empty new, empty confirm, mismatch),
     * and only the backend refuses; the stored value stays 111111 and nothing is started.
     */
    @Test
    public void checksRunInOrderAndAWrongOldPasswordIsRefused() throws Exception {
        signIn(Account.PHONE);
        Account.setSafePassword(backend, "111111");
        ModifyPaymentPasswordActivity screen = Robolectric.buildActivity(ModifyPaymentPasswordActivity.class,
                new Intent().putExtra("oldPassword", "999999")).setup().get();
        assertEquals("请输入新密码", modify(screen, "", ""));
        assertEquals("请输入确认密码", modify(screen, "222333", ""));
        assertEquals("输入的密码不一致", modify(screen, "222333", "222334"));
        modify(screen, "222333", "222333");
        waitFor(() -> "原密码错误".equals(toast()));
        assertNull(nextStarted());
        assertEquals(CommUtils.md5Decode32("111111"), Account.ledger(backend).safePasswordMd5);
    }

    /**
     * Without a password, the tap starts SetSafePasswordActivity for a result with request code
     * 1001. Feeding back a result with isSet true switches the next tap to the verify screen,
     * while a cleared token sends the tap to login and leaves the settings screen open.
     */
    @Test
    public void withoutAPasswordTheSettingScreenSetsOneFirst() throws Exception {
        signIn(Account.PHONE);
        PaymentPasswordSettingActivity setting = Robolectric.buildActivity(PaymentPasswordSettingActivity.class,
                new Intent().putExtra("isSet", false)).setup().get();
        assertEquals("安全密码（未设置）", title(setting));
        TextView change = setting.findViewById(R.id.tvSettingPassword);
        assertEquals("设置安全密码", change.getText().toString());
        tap(change);
        ShadowActivity shadow = shadowOf(setting);
        ShadowActivity.IntentForResult set = shadow.getNextStartedActivityForResult();
        assertEquals(SetSafePasswordActivity.class.getName(), started(set.intent));
        assertEquals(1001, set.requestCode);

        // Once set there, the next tap goes through the old password.
        shadow.receiveResult(set.intent, 1001, new Intent().putExtra("isSet", true));
        tap(change);
        assertEquals(VerifyPasswordActivity.class.getName(), started(nextStarted()));

        // An empty token counts as signed out for this screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.TOKEN, "");
        tap(change);
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        assertFalse(setting.isFinishing());
    }
}
