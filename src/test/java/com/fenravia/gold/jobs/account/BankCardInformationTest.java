/*
 * Tests the bound-card screen and the change flow that starts from it, against a card written into
 * the backend ledger by Account.bindCard. The info screen gets the card through a request, so each
 * test waits for the labels before asserting. bindCard's isModify decides whether the change
 * button is enabled: 0 enables it, 1 disables it. ModifyBankCardActivity is built from the intent
 * the info screen started. Its confirm tap hands the holder's data and the new card on to the SMS
 * check. A user with no bound card gets the backend's message as a toast.
 */
package com.fenravia.gold.jobs.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.BankCardInformationActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ModifyBankCardActivity;
import com.fenravia.gold.ui.activity.ShortMessageVerifiedActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.text;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Viewing the bound card, masked, and changing it. */
public class BankCardInformationTest extends AppTestBase {

    @Test
    public void theCardShowsMaskedAndAChangeGoesToTheSmsCheck() throws Exception {
        signIn(Account.PHONE);
        Account.bindCard(backend, 0);
        BankCardInformationActivity info = Robolectric.buildActivity(BankCardInformationActivity.class).setup().get();
        // Waits until the bank name has arrived and the name label holds the masked name, which
        // keeps the holder's first character.
        waitFor(() -> !text(info, R.id.tvBankName).isEmpty() && text(info, R.id.tvName).startsWith("张"));

        // Each value is masked differently. The 3-character name keeps its first character and the
        // rest become "**". The 18-character ID keeps 6 leading and 4 trailing characters, with 8
        // stars between. The 11-digit phone keeps 3 and 4 digits. The 16-digit card keeps its
        // first and last four digits, with the rest grouped as stars.
        assertEquals("张**", text(info, R.id.tvName));
        assertEquals("110105********002X", text(info, R.id.tvIDCard));
        assertEquals("138****0001", text(info, R.id.tvPhone));
        // trim drops any spaces around the grouped card text.
        assertEquals("6222 **** **** 7890", text(info, R.id.tvBankCard).trim());
        assertEquals("中国工商银行", text(info, R.id.tvBankName));
        assertEquals("储蓄卡", text(info, R.id.tvBankCardType));
        assertTrue(info.findViewById(R.id.btnChangeBankCard).isEnabled());

        // The change screen gets the full, unmasked name, phone and ID from the stored card, not
        // the masked labels.
        tap(info.findViewById(R.id.btnChangeBankCard));
        Intent modify = nextStarted();
        assertEquals(ModifyBankCardActivity.class.getName(), started(modify));
        assertEquals(Account.NAME, modify.getStringExtra("name"));
        assertEquals(Account.PHONE, modify.getStringExtra("phone"));
        assertEquals(Account.ID, modify.getStringExtra("IDCard"));

        // Built from the captured intent, as the system would start it, so its extras are the ones
        // asserted above.
        ModifyBankCardActivity screen = Robolectric.buildActivity(ModifyBankCardActivity.class, modify).setup().get();
        assertEquals(Account.NAME, text(screen, R.id.tvName));
        // An empty card number is refused with a toast, and the screen stays open.
        tap(screen.findViewById(R.id.btnConfirm));
        assertEquals("请输入银行卡号", toast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.etBankCard)).setText("6250000011112222");
        ((EditText) screen.findViewById(R.id.etBankCard)).setText("6259650011112222");
        // Two numbers were set one after the other. After the clock is advanced by 800 ms, the
        // wait ends only once the label shows the answer for the second number, a credit card.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        waitFor(() -> "中国工商银行 | 信用卡".equals(text(screen, R.id.tvBankCardType)));
        tap(screen.findViewById(R.id.btnConfirm));
        // isModify true marks this SMS check as a change. cardType "2" pairs with the credit-card
        // label, just as "1" paired with the debit label when binding.
        Intent sms = nextStarted();
        assertEquals(ShortMessageVerifiedActivity.class.getName(), started(sms));
        assertTrue(sms.getBooleanExtra("isModify", false));
        assertEquals("6259 6500 1111 2222", sms.getStringExtra("bankCardNo"));
        assertEquals("中国工商银行", sms.getStringExtra("openBank"));
        assertEquals("2", sms.getStringExtra("cardType"));
        assertEquals(Account.NAME, sms.getStringExtra("userName"));
        assertEquals(Account.PHONE, sms.getStringExtra("phone"));
        assertEquals(Account.ID, sms.getStringExtra("IDCard"));
        // The change screen closes itself once the SMS check is started.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aChangedCardCannotChangeAgainAndTheTipExplainsTheHolder() throws Exception {
        signIn(Account.PHONE);
        // isModify 1 stands for a card already changed once, and the info screen disables its
        // change button.
        Account.bindCard(backend, 1);
        BankCardInformationActivity info = Robolectric.buildActivity(BankCardInformationActivity.class).setup().get();
        waitFor(() -> "中国工商银行".equals(text(info, R.id.tvBankName)));
        assertFalse(info.findViewById(R.id.btnChangeBankCard).isEnabled());

        // Signed out meanwhile: the change asks for the login first.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.TOKEN, "");
        // performClick calls the listener even on a disabled view. With the token cleared after
        // loading, the tap meets the login check and starts LoginActivity.
        tap(info.findViewById(R.id.btnChangeBankCard));
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));

        // Built without extras, which is enough to reach the tip dialog.
        ModifyBankCardActivity screen = Robolectric.buildActivity(ModifyBankCardActivity.class).setup().get();
        // The tip tap shows a dialog whose title is checked; its yes button dismisses the dialog.
        tap(screen.findViewById(R.id.tvTip));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("持卡人说明", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        tap(dialog.findViewById(R.id.tvYes));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutACardTheStandInsAnswerIsShown() throws Exception {
        // No card is bound here, so the ledger holds none and the screen's load fails.
        signIn(Account.PHONE);
        // waitFor keeps idling the looper until the backend's message appears as the latest toast.
        Robolectric.buildActivity(BankCardInformationActivity.class).setup();
        waitFor(() -> "尚未绑定银行卡".equals(toast()));
    }
}
