/*
 * Tests ShortMessageVerifiedActivity, which confirms bank-card data passed in as extras with an
 * SMS code sent to the phone in those extras, and the BandCardSuccessActivity result page that
 * follows. With the right code, the backend stores the card in its ledger and the screen finishes.
 * A new card leads to the result page, whose buttons depend on IS_ORDERING, while a change marked
 * isModify goes back to BankCardInformationActivity. A wrong code stores nothing, and the send
 * button's countdown runs out to a resend label.
 */
package com.fenravia.gold.jobs.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.BandCardSuccessActivity;
import com.fenravia.gold.ui.activity.BankCardInformationActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.ShortMessageVerifiedActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming a new or changed bank card with the SMS code. */
public class ShortMessageVerifiedTest extends AppTestBase {

    /** The extras BandBankCardActivity hands on. */
    private static Intent fromBinding(boolean ordering) {
        // The card number carries spaces as typed, and the first test shows they are dropped when
        // stored; ordering selects what the result page offers next.
        return new Intent()
                .putExtra("phone", "13912345678")
                .putExtra("userName", "李四")
                .putExtra("IDCard", "44030419900307123X")
                .putExtra("bankCardNo", "6228 4812 3456 7890 123")
                .putExtra("openBank", "中国农业银行")
                .putExtra("cardType", "1")
                .putExtra(Contacts.IS_ORDERING, ordering);
    }

    @Test
    public void theCodeFromTheStandInBindsTheNewCard() throws Exception {
        signIn(Account.PHONE);
        ShortMessageVerifiedActivity screen = Robolectric.buildActivity(ShortMessageVerifiedActivity.class,
                fromBinding(true)).setup().get();
        // The tip masks the phone from the extras to its first three and last four digits, so
        // 13912345678 shows as 139****5678.
        assertEquals("绑定银行卡需要短信确认，验证码已经发送至手机139****5678,请按提示操作",
                ((TextView) screen.findViewById(R.id.tvTip)).getText().toString());
        Button getCode = screen.findViewById(R.id.btnGetCode);
        tap(getCode);
        waitFor(() -> "59S".contentEquals(getCode.getText()));
        assertFalse(getCode.isEnabled());
        // The code is read under the phone from the extras, not the signed-in account's phone.
        String code = backend.state.smsCodes.get("13912345678");

        tap(screen.findViewById(R.id.btnNext));
        assertEquals("请输入验证码", toast());
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        tap(screen.findViewById(R.id.btnNext));
        // Waits for the stored card and the finish together, so both effects of the reply are in
        // place before the assertions.
        waitFor(() -> Account.ledger(backend).card != null && screen.isFinishing());

        SubmerInfoBean card = Account.ledger(backend).card;
        assertEquals("李四", card.getUserName());
        assertEquals("13912345678", card.getSubMerchantPhone());
        assertEquals("44030419900307123X", card.getSubMerchantIdCard());
        // The spaced 6228 4812 3456 7890 123 is stored as 6228481234567890123.
        assertEquals("6228481234567890123", card.getSubMerchantBankNo());
        assertEquals("中国农业银行", card.getOpenBank());
        Intent success = nextStarted();
        assertEquals(BandCardSuccessActivity.class.getName(), started(success));

        // The result page: ordering goes back to the checklist, home opens the first tab.
        BandCardSuccessActivity done = Robolectric.buildActivity(BandCardSuccessActivity.class, success).setup().get();
        Button complete = done.findViewById(R.id.btnComplete);
        assertEquals("完成", complete.getText().toString());
        // With IS_ORDERING true, complete leads to VerifiedDataActivity, and home opens
        // MainActivity with MAIN_ACTIVITY set to 0.
        tap(complete);
        assertEquals(VerifiedDataActivity.class.getName(), started(nextStarted()));
        tap(done.findViewById(R.id.btnHome));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), started(home));
        assertEquals(0, home.getIntExtra(Contacts.MAIN_ACTIVITY, -1));
    }

    @Test
    public void aChangeUpdatesTheCardAndShowsIt() throws Exception {
        signIn(Account.PHONE);
        // A card is bound and signed first, so the test can show that a change clears the signing.
        Account.bindCard(backend, 0);
        Account.signCard(backend);
        // The card's page the change started from, still in the task.
        ActivityController<BankCardInformationActivity> info = Robolectric.buildActivity(BankCardInformationActivity.class)
                .setup();
        TextView shownCard = info.get().findViewById(R.id.tvBankCard);
        // Waits until the page has loaded the card bound before, whose number starts with 6222.
        waitFor(() -> shownCard.getText().toString().startsWith("6222"));
        Intent change = new Intent()
                .putExtra("phone", Account.PHONE)
                .putExtra("userName", Account.NAME)
                .putExtra("IDCard", Account.ID)
                .putExtra("bankCardNo", "6225881234567890")
                .putExtra("openBank", "招商银行")
                .putExtra("cardType", "1")
                .putExtra("isModify", true);
        ShortMessageVerifiedActivity screen = Robolectric.buildActivity(ShortMessageVerifiedActivity.class, change)
                .setup().get();
        tap(screen.findViewById(R.id.btnGetCode));
        // Waits for the code to be issued instead of for the countdown, since only the code is
        // needed here.
        waitFor(() -> backend.state.smsCodes.containsKey(Account.PHONE));
        ((EditText) screen.findViewById(R.id.etCode)).setText(backend.state.smsCodes.get(Account.PHONE));
        tap(screen.findViewById(R.id.btnNext));
        waitFor(() -> "6225881234567890".equals(Account.ledger(backend).card.getSubMerchantBankNo()));
        // settle lets the screen finish handling the reply before its started activity is read.
        settle();

        MoneyRoutes.Ledger ledger = Account.ledger(backend);
        assertEquals("招商银行", ledger.card.getOpenBank());
        // After a change, getIsModify is 1 and the signings list is empty.
        assertEquals(1, ledger.card.getIsModify());
        assertTrue("the new card must be verified again", ledger.signings.isEmpty());
        Intent back = nextStarted();
        assertEquals(BankCardInformationActivity.class.getName(), started(back));

        // The single card page gets the intent: it shows the new card and, when left, reports the change.
        info.newIntent(back);
        waitFor(() -> shownCard.getText().toString().startsWith("6225"));
        assertEquals("招商银行", ((TextView) info.get().findViewById(R.id.tvBankName)).getText().toString());
        assertFalse(info.get().findViewById(R.id.btnChangeBankCard).isEnabled());
        info.pause();
        assertEquals(1001, shadowOf(info.get()).getResultCode());
        assertTrue(shadowOf(info.get()).getResultIntent().getBooleanExtra("isModify", false));
    }

    @Test
    public void aWrongCodeBindsNothingAndTheCountdownEnds() throws Exception {
        signIn(Account.PHONE);
        ShortMessageVerifiedActivity screen = Robolectric.buildActivity(ShortMessageVerifiedActivity.class,
                fromBinding(false)).setup().get();
        Button getCode = screen.findViewById(R.id.btnGetCode);
        tap(getCode);
        waitFor(() -> "59S".contentEquals(getCode.getText()));
        String code = backend.state.smsCodes.get("13912345678");
        ((EditText) screen.findViewById(R.id.etCode)).setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.btnNext));
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(Account.ledger(backend).card);
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());

        // From the 59S shown on sending, 58 one-second steps bring the label to 1S, and one more
        // ends the countdown with the resend label and an enabled button.
        for (int second = 58; second > 0; second--) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals("1S", getCode.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // A bound card that isn't for ordering leads to the card's page.
        BandCardSuccessActivity done = Robolectric.buildActivity(BandCardSuccessActivity.class,
                new Intent().putExtra(Contacts.IS_ORDERING, false)).setup().get();
        Button complete = done.findViewById(R.id.btnComplete);
        assertEquals("查看我的银行卡", complete.getText().toString());
        tap(complete);
        assertEquals(BankCardInformationActivity.class.getName(), started(nextStarted()));
    }
}
