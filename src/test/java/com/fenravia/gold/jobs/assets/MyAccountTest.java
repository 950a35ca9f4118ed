/*
 * Checks the wallet screen. With a security password and a bound debit card seeded, the test reads
 * the balance and the card line, follows each link and checks the extras it hands on. It then
 * withdraws through the backend and returns RESULT_OK from the withdraw screen, to see the balance
 * reloaded and RESULT_OK handed back. A second user with nothing set gets the binding screen and
 * isSet false, and after binding a credit card, a reopened screen reads it as such. Signed out, a
 * toast shows and each of the four links opens login.
 */
package com.fenravia.gold.jobs.assets;

import android.app.Activity;
import android.content.Intent;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.BandBankCardActivity;
import com.fenravia.gold.ui.activity.BankCardInformationActivity;
import com.fenravia.gold.ui.activity.BillingDetailActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MyAccountActivity;
import com.fenravia.gold.ui.activity.PaymentPasswordSettingActivity;
import com.fenravia.gold.ui.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.fenravia.gold.jobs.assets.Assets.click;
import static com.fenravia.gold.jobs.assets.Assets.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My wallet — the balance, the bound card or 未认证, and its links. */
public class MyAccountTest extends AppTestBase {

    @Test
    public void showsBalanceAndCardAndItsLinksOpenTheirScreens() throws Exception {
        String token = signIn("13800000001").get("token").getAsString();
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        Assets.verified(ledger);
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
        MyAccountActivity a = controller.get();
        // Waits until both the card line and the balance have text, since either may be filled
        // after the other.
        waitFor(() -> text(a, R.id.tvVerifiedResult).startsWith("工商银行") && !text(a, R.id.tvCount).isEmpty());
        assertEquals("我的账户", text(a, R.id.tvTitle));
        // The balance is shown as a double, so 1200 reads "1200.0".
        assertEquals("1200.0", text(a, R.id.tvCount));
        // The bank name, 储蓄卡 for card type 1, and the last four digits of 6222021234567890 make
        // this line.
        assertEquals("工商银行储蓄卡(7890)", text(a, R.id.tvVerifiedResult));

        Intent withdraw = click(a, R.id.tvWithdraw);
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The loaded account travels serialised under "data", with the available balance and the
        // password hash.
        MyAccountBean data = (MyAccountBean) withdraw.getSerializableExtra("data");
        assertEquals(1200.0, data.getWalletAccountEntity().getAvailableAccount(), 1e-9);
        assertEquals(ledger.safePasswordMd5, data.getWalletAccountEntity().getPassword());
        assertEquals(BankCardInformationActivity.class.getName(),
                click(a, R.id.rlVerified).getComponent().getClassName());
        Intent password = click(a, R.id.tvSafePassword);
        assertEquals(PaymentPasswordSettingActivity.class.getName(), password.getComponent().getClassName());
        // isSet is true because the ledger already holds a password hash.
        assertTrue(password.getBooleanExtra("isSet", false));
        assertEquals(BillingDetailActivity.class.getName(), click(a, R.id.tvOrderDetail).getComponent().getClassName());

        // The withdraw screen comes back with RESULT_OK: the balance is asked again and handed on to the caller.
        Assets.post(this::call, "/platform-api/api/pay/paywithdraworder/withdrawApply",
                "{\"amount\":\"200\",\"withdrawMethod\":\"1\"}", token);
        // The 200 withdrawal leaves 1200 − 200 = 1000, which only shows once the screen asks again
        // on this result.
        shadowOf(a).receiveResult(withdraw, Activity.RESULT_OK, new Intent());
        waitFor(() -> "1000.0".equals(text(a, R.id.tvCount)));
        // The screen is paused first, as leaving it would, and RESULT_OK must be set by then.
        controller.pause();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void withoutCardOrPasswordItOffersBindingAndSetting() throws Exception {
        // This user has no card, no password and a zero balance.
        signIn("13800000002");
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "未认证".equals(text(a, R.id.tvVerifiedResult)) && !text(a, R.id.tvCount).isEmpty());
        assertEquals("0.0", text(a, R.id.tvCount));
        assertEquals(BandBankCardActivity.class.getName(), click(a, R.id.rlVerified).getComponent().getClassName());
        // The default true makes this fail unless isSet false is really sent.
        assertFalse(click(a, R.id.tvSafePassword).getBooleanExtra("isSet", true));

        // A credit card reads as such once bound and the screen is shown again.
        Assets.verified(MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000002")));
        // Card type 2 reads 信用卡; the open screen is not reloaded, so a new one is built to read
        // it.
        MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000002")).card.setCardType(2);
        MyAccountActivity b = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "工商银行信用卡(7890)".equals(text(b, R.id.tvVerifiedResult)));
    }

    @Test
    public void signedOutTheAnswersAreRefusedAndEveryLinkOpensLogin() throws Exception {
        // No sign-in, so every request is refused and the toast asks for login.
        MyAccountActivity a = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.tvWithdraw, R.id.rlVerified, R.id.tvSafePassword, R.id.tvOrderDetail}) {
            assertEquals(LoginActivity.class.getName(), click(a, id).getComponent().getClassName());
        }
    }
}
