/*
 * Robolectric tests for WithdrawActivity, opened with the wallet account the backend returns for
 * the signed-in user. The tests type an amount, choose a method from the recycler list and submit.
 * When every check passes, the screen starts PaymentPwdVerificationActivity with type 8, the
 * amount and the method; confirm() types the password there, after which the backend lowers
 * user.balance and writes a bill. receiveResult then hands the password screen's result back to
 * the withdraw screen, while other tests cover the minimum amount, accounts sent to
 * VerifiedDataActivity, backing out of the password screen and the retry after the backend is
 * lost.
 */
package com.fenravia.gold.jobs.assets;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;
import com.fenravia.gold.ui.activity.WithdrawActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.assets.Assets.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing the wallet balance to the bound card, confirmed with the security password (type 8). */
public class WithdrawTest extends AppTestBase {

    /**
     * Set by user(); user is the backend's own object, so its balance reflects a withdrawal as
     * soon as the route has handled it.
     */
    private String token;
    private State.User user;
    private MoneyRoutes.Ledger ledger;

    /**
     * Passing false leaves the ledger unverified, so the checks that send the user to
     * VerifiedDataActivity can be exercised.
     */
    private void user(boolean verified) throws Exception {
        token = signIn("13800000001").get("token").getAsString();
        user = backend.state.users.get("13800000001");
        ledger = MoneyRoutes.ledger(backend.state, user);
        if (verified) {
            Assets.verified(ledger);
        }
    }

    /** The screen as MyAccountActivity opens it: data = the wallet as the stand-in answers it. */
    private WithdrawActivity open() throws Exception {
        // Fetches the wallet account with the token and parses its data into the bean the screen
        // expects in its "data" extra.
        MyAccountBean bean = new Gson().fromJson(call("GET", "/platform-api/api/wallet/walletaccount/selectAccount",
                null, token).get("data"), MyAccountBean.class);
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("data", bean))
                .setup().get();
        // The submit button shows only after the screen's own load has succeeded, so this wait
        // also means the methods and card are in place.
        waitFor(() -> w.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
        return w;
    }

    /**
     * Setting the text fires the screen's watcher, which caps the amount and rewrites the
     * amount-received line synchronously.
     */
    private static void amount(WithdrawActivity w, String amount) {
        ((EditText) w.findViewById(R.id.etInputAmount)).setText(amount);
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only after that). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps submit and answers the screen the checks end on. */
    private static Intent submit(WithdrawActivity w) throws Exception {
        // peekNextStartedActivity does not consume, so the wait can poll it;
        // getNextStartedActivity then takes the intent.
        tap(w, R.id.btnSubmit);
        waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        return shadowOf(w).getNextStartedActivity();
    }

    /** The password screen: types the digits on its keypad and confirms. */
    private static PaymentPwdVerificationActivity confirm(Intent request, String password) {
        // Building from the request intent gives the password screen the type, amount and method
        // it will send.
        PaymentPwdVerificationActivity p = Robolectric.buildActivity(PaymentPwdVerificationActivity.class, request)
                .setup().get();
        PasswordView view = p.findViewById(R.id.passwordView);
        for (char d : password.toCharArray()) {
            // Maps each digit to its key code, for example '7' gives KEYCODE_0 + 7 = KEYCODE_7;
            // the password must therefore contain only digits.
            int code = KeyEvent.KEYCODE_0 + (d - '0');
            view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
        tap(p, R.id.btnSure);
        return p;
    }

    @Test
    public void withdrawsByTheFastMethodAndTheBalanceDrops() throws Exception {
        user(true);
        WithdrawActivity w = open();
        assertEquals("提现", text(w, R.id.tvTitle));
        waitFor(() -> "工商银行(7890)".equals(text(w, R.id.tvBanCardName)));
        RecyclerView methods = w.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("普通转账", "快速到账"), Assets.texts(methods, R.id.tvTitle));
        assertEquals(Arrays.asList("普通提现，1-3个工作日到账", "实时提现，2小时内到账"), Assets.texts(methods, R.id.tvRemark));
        // The balance of 1200 is shown as the maximum that can be withdrawn.
        assertEquals("最多可提现1200.00元", text(w, R.id.tvRealAmount));

        // More than the balance is cut to it; 全部 fills the balance in.
        amount(w, "5000");
        // An amount above the balance is replaced by the balance, so 5000 becomes 1200.0.
        assertEquals("1200.0", text(w, R.id.etInputAmount));
        assertEquals("实际到账金额：¥1200.00", text(w, R.id.tvRealAmount));
        amount(w, "");
        tap(w, R.id.tvAll);
        assertEquals("1200.0", text(w, R.id.etInputAmount));

        amount(w, "300");
        // Position 1 is the fast method; choosing it applies its 2.00 fee, so 300 yields 298.00
        // received.
        methods.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("实际到账金额：¥298.00", text(w, R.id.tvRealAmount));
        Intent request = submit(w);
        assertEquals(PaymentPwdVerificationActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(8, request.getIntExtra("type", -1));
        assertEquals(300.0, request.getDoubleExtra("current", -1), 1e-9);
        // The method is sent as its position plus one: fast at position 1 gives 2, and the first
        // method gives 1.
        assertEquals(2, request.getIntExtra("isFast", -1));

        PaymentPwdVerificationActivity p = confirm(request, Assets.PASSWORD);
        assertEquals("验证安全密码", text(p, R.id.tvTitle));
        waitFor(p::isFinishing);
        assertEquals("提交提现申请成功", ShadowToast.getTextOfLatestToast());
        // The password screen finishes with result code 1001 after the backend accepts the
        // withdrawal.
        assertEquals(1001, shadowOf(p).getResultCode());
        // The balance drops by the amount entered, 1200 − 300 = 900; the fee appears only in the
        // bill's remark.
        assertEquals(900.0, user.balance, 1e-9);
        assertEquals("提现（手续费2.00元）", ledger.bills.get(0).getRemarks());

        // Hands the password screen's result back to the withdraw screen, which then clears the
        // field, shows the new maximum and sets RESULT_OK for its caller.
        shadowOf(w).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("", text(w, R.id.etInputAmount));
        assertEquals("最多可提现900.00元", text(w, R.id.tvRealAmount));
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // the emptied field sends no second withdrawal of the same amount
        tap(w, R.id.btnSubmit);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("最低提现金额"));
        tap(w, R.id.tvAll);
        assertEquals("900.0", text(w, R.id.etInputAmount));
    }

    @Test
    public void theMethodShownChosenIsTheOneSent() throws Exception {
        user(true);
        WithdrawActivity w = open();
        // Nothing tapped: the first method (普通转账, no fee, at least 10 yuan) is the chosen one.
        amount(w, "50");
        assertEquals("实际到账金额：¥50.00", text(w, R.id.tvRealAmount));
        Intent request = submit(w);
        assertEquals(1, request.getIntExtra("isFast", -1));
        PaymentPwdVerificationActivity p = confirm(request, Assets.PASSWORD);
        waitFor(p::isFinishing);
        // 1200 − 50 = 1150, and the bill records a 0.00 fee.
        assertEquals(1150.0, user.balance, 1e-9);
        assertEquals("提现（手续费0.00元）", ledger.bills.get(0).getRemarks());
    }

    @Test
    public void underTheMinimumOrUnverifiedItStopsBeforeThePassword() throws Exception {
        user(false);
        // The wallet has a password but the user is unverified, so only the card checks can stop
        // the submit.
        ledger.safePasswordMd5 = Assets.md5(Assets.PASSWORD);
        WithdrawActivity w = open();
        amount(w, "5");
        // Five is under the ten-yuan minimum, so the line shows the minimum and submit only raises
        // a toast.
        assertEquals("最低提现：¥10.00", text(w, R.id.tvRealAmount));
        tap(w, R.id.btnSubmit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最低提现金额10.00元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(w).getNextStartedActivity());

        // No bank card bound, then a card not yet verified for payment: the checklist opens.
        amount(w, "20");
        // With no bank card bound, submit opens the verification checklist.
        assertEquals(VerifiedDataActivity.class.getName(), submit(w).getComponent().getClassName());
        Assets.verified(ledger);
        // Verified, then the signings cleared: the card is bound but not signed for payment, and
        // the checklist opens again.
        ledger.signings.clear();
        assertEquals(VerifiedDataActivity.class.getName(), submit(w).getComponent().getClassName());

        // A wallet without a password goes there straight away.
        ledger.safePasswordMd5 = null;
        WithdrawActivity noPassword = open();
        amount(noPassword, "20");
        // Without a password the checklist opens directly after the tap, so no wait is needed
        // before reading the intent.
        tap(noPassword, R.id.btnSubmit);
        assertEquals(VerifiedDataActivity.class.getName(),
                shadowOf(noPassword).getNextStartedActivity().getComponent().getClassName());
        // None of these attempts reaches the password screen, so the balance is untouched.
        assertEquals(1200.0, user.balance, 1e-9);
    }

    @Test
    public void leavingThePasswordScreenWithdrawsNothing() throws Exception {
        user(true);
        WithdrawActivity w = open();
        amount(w, "100");
        Intent request = submit(w);

        // Back from the password screen: the amount and the balance stay as they were.
        PaymentPwdVerificationActivity wrong = Robolectric.buildActivity(PaymentPwdVerificationActivity.class, request)
                .setup().get();
        // Backing out finishes the password screen without sending anything; its result is fed
        // back like a real return.
        tap(wrong, R.id.rlBack);
        assertTrue(wrong.isFinishing());
        shadowOf(w).receiveResult(request, shadowOf(wrong).getResultCode(), shadowOf(wrong).getResultIntent());
        // Unlike a successful withdrawal, the entered amount stays and the maximum is still the
        // full 1200.
        assertEquals("100", text(w, R.id.etInputAmount));
        assertEquals(1200.0, user.balance, 1e-9);
        tap(w, R.id.tvAll);
        assertEquals("1200.0", text(w, R.id.etInputAmount));
    }

    @Test
    public void aLostConnectionOffersARetry() throws Exception {
        user(true);
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        // The wallet bean is fetched while the backend is still running, because the screen needs
        // it as its extra.
        MyAccountBean bean = new Gson().fromJson(call("GET", "/platform-api/api/wallet/walletaccount/selectAccount",
                null, token).get("data"), MyAccountBean.class);
        backend.stop();
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, new Intent().putExtra("data", bean))
                .setup().get();
        // With the backend stopped the screen's own load fails, showing the bad-network layout and
        // keeping submit hidden.
        waitFor(() -> w.findViewById(R.id.clBadNet).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, w.findViewById(R.id.btnSubmit).getVisibility());

        backend.start(port);
        tap(w, R.id.btnAgain);
        // The retry posts its reload to the main looper; idling 500 ms lets it run against the
        // restarted backend.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(() -> w.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, w.findViewById(R.id.clBadNet).getVisibility());
        // Both withdrawal methods are listed again once the reload succeeds.
        assertEquals(2, Assets.texts(w.findViewById(R.id.recyclerView), R.id.tvTitle).size());
    }
}
