/*
 * Checks the security-password confirmation screen, using type 7 with a weight of 2.5 as the
 * action. With the right password the backend performs the sale; the screen then starts
 * SubmitSuccessActivity with the same type, sets RESULT_OK and finishes. An empty, unset or wrong
 * password starts nothing and leaves the gold weight alone. The forget link and the back button
 * are covered too, the latter depending on the type.
 */
package com.fenravia.gold.jobs.account;

import android.app.Activity;
import android.content.Intent;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.CustomOrderDetailActivity;
import com.fenravia.gold.ui.activity.PaymentPasswordSettingActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming with the security password. Its own rules, with selling gold (type 7, as
 * SellGoldFragment opens it) as the action; the other types are driven by their own jobs.
 */
public class PaymentPwdVerificationTest extends AppTestBase {

    /**
     * Builds and fully sets up the screen from the given extras; each test passes a type, and type
     * 7 also carries a weight.
     */
    private static PaymentPwdVerificationActivity open(Intent intent) {
        return Robolectric.buildActivity(PaymentPwdVerificationActivity.class, intent).setup().get();
    }

    /**
     * Types into the single password view and taps confirm, leaving any reply for the caller to
     * await, since the check goes to the backend.
     */
    private static void sure(Activity screen, String password) {
        Account.type(screen.findViewById(R.id.passwordView), password);
        tap(screen.findViewById(R.id.btnSure));
    }

    /**
     * The balance is captured first, so the test only requires that it grew. The weight starts at
     * 12.5, as the second test shows, and selling 2.5 leaves 10.0, with exactly one gold record
     * written.
     */
    @Test
    public void theRightPasswordSellsTheGoldAndShowsTheResult() throws Exception {
        signIn(Account.PHONE);
        Account.setSafePassword(backend, "147258");
        State.User user = backend.state.users.get(Account.PHONE);
        double balance = user.balance;
        PaymentPwdVerificationActivity screen = open(new Intent().putExtra("type", 7).putExtra("weight", "2.5"));
        assertEquals("验证安全密码", ((android.widget.TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        sure(screen, "147258");
        waitFor(screen::isFinishing);
        assertEquals(10.0, user.goldWeight, 1e-9);
        assertTrue(user.balance > balance);
        assertEquals(1, Account.ledger(backend).goldRecords.size());
        Intent done = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), started(done));
        assertEquals(7, done.getIntExtra("type", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyWrongOrUnsetPasswordsRunNothing() throws Exception {
        signIn(Account.PHONE);
        State.User user = backend.state.users.get(Account.PHONE);
        PaymentPwdVerificationActivity screen = open(new Intent().putExtra("type", 7).putExtra("weight", "2.5"));
        // With nothing typed, the screen refuses locally before any request.
        tap(screen.findViewById(R.id.btnSure));
        assertEquals("请输入密码", toast());

        // No password exists on the backend yet, so even a typed one is answered with the not-set
        // reply.
        sure(screen, "147258");
        waitFor(() -> "请先设置安全密码".equals(toast()));

        Account.setSafePassword(backend, "147258");
        sure(screen, "147259");
        waitFor(() -> "安全密码错误".equals(toast()));
        // settle lets pending work finish, so the weight, started screens and finishing state are
        // checked only after every reply is handled.
        settle();
        assertEquals(12.5, user.goldWeight, 1e-9);
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());

        // Forgotten: the change through the old password, in the "set" state.
        tap(screen.findViewById(R.id.tvForget));
        Intent forget = nextStarted();
        assertEquals(PaymentPasswordSettingActivity.class.getName(), started(forget));
        assertTrue(forget.getBooleanExtra("isSet", false));

        // Back just closes, except for a custom order, which goes back to the order.
        tap(screen.findViewById(R.id.rlBack));
        assertTrue(screen.isFinishing());
        assertNull(nextStarted());
        // Type 10 with payType 21 is the custom-order case; its back button opens
        // CustomOrderDetailActivity with the same orderId before finishing.
        PaymentPwdVerificationActivity order = open(new Intent().putExtra("type", 10).putExtra("payType", 21)
                .putExtra("orderId", "5001").putExtra("orderNo", "DZ5001"));
        tap(order.findViewById(R.id.rlBack));
        Intent detail = nextStarted();
        assertEquals(CustomOrderDetailActivity.class.getName(), started(detail));
        assertEquals("5001", detail.getStringExtra("orderId"));
        assertTrue(order.isFinishing());
    }
}
