/*
 * Drives BandBankCardActivity's form with Robolectric, signing in first so the screen behind the
 * login gate opens. fill writes the four fields, and next taps the button and reads the latest
 * toast. One test completes the form. The card number is grouped as it is set, a delayed bank
 * lookup fills the label, and the tap starts the SMS check with every field passed on. The other
 * test walks the checks field by field and shows that a failed check starts nothing.
 */
package com.fenravia.gold.jobs.account;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.BandBankCardActivity;
import com.fenravia.gold.ui.activity.ShortMessageVerifiedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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

/** Binding a bank card under the real name. */
public class BandBankCardTest extends AppTestBase {

    /**
     * Built by each test before fill or next is used.
     */
    private BandBankCardActivity screen;

    /**
     * setText runs the fields' text watchers as typing would, which is why the card field comes
     * back grouped and its lookup gets scheduled.
     */
    private void fill(String name, String id, String phone, String card) {
        ((EditText) screen.findViewById(R.id.etName)).setText(name);
        ((EditText) screen.findViewById(R.id.etIdentifyCard)).setText(id);
        ((EditText) screen.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) screen.findViewById(R.id.etBankCard)).setText(card);
    }

    /**
     * Returns the latest toast of the whole test, so each call is expected to follow a check that
     * shows a new one.
     */
    private String next() {
        tap(screen.findViewById(R.id.btnNext));
        return toast();
    }

    @Test
    public void completeInputLooksUpTheBankAndGoesOnToTheSmsCheck() throws Exception {
        signIn(Account.PHONE);
        // IS_ORDERING is passed in so the test can check that it reaches the SMS screen unchanged.
        screen = Robolectric.buildActivity(BandBankCardActivity.class,
                new Intent().putExtra(Contacts.IS_ORDERING, true)).setup().get();
        // The card has 19 digits, so it comes back as four groups of four plus a group of three,
        // with single spaces.
        fill("李四", "44030419900307123X", "13912345678", "6228481234567890123");
        TextView bank = screen.findViewById(R.id.tvBankCardTypeName);
        EditText card = screen.findViewById(R.id.etBankCard);
        assertEquals("6228 4812 3456 7890 123", card.getText().toString());

        // The lookup fires only after the clock is advanced by 800 ms; waitFor then idles until
        // the answer has set the label to bank name, separator and card type.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        waitFor(() -> "中国农业银行 | 储蓄卡".contentEquals(bank.getText()));

        // The extras carry the card number still grouped and only the bank-name part of the label.
        // cardType is "1" for the debit card seen above.
        tap(screen.findViewById(R.id.btnNext));
        Intent sms = nextStarted();
        assertEquals(ShortMessageVerifiedActivity.class.getName(), started(sms));
        assertEquals("13912345678", sms.getStringExtra("phone"));
        assertEquals("李四", sms.getStringExtra("userName"));
        assertEquals("44030419900307123X", sms.getStringExtra("IDCard"));
        assertEquals("6228 4812 3456 7890 123", sms.getStringExtra("bankCardNo"));
        assertEquals("中国农业银行", sms.getStringExtra("openBank"));
        assertEquals("1", sms.getStringExtra("cardType"));
        assertTrue(sms.getBooleanExtra(Contacts.IS_ORDERING, false));
        // Once the SMS screen is started, the form closes itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksRunInOrderAndACreditCardIsNamedSo() throws Exception {
        signIn(Account.PHONE);
        screen = Robolectric.buildActivity(BandBankCardActivity.class).setup().get();
        // Each tap reports only the first failing check, in this order: name, ID length, phone
        // present, phone of 11 digits, card present. A 10-digit phone fails the fourth check.
        assertEquals("请输入真实姓名", next());
        fill("李四", "", "", "");
        assertEquals("请输入18位身份证号码", next());
        fill("李四", "440304199003071231", "", "");
        assertEquals("请输入手机号", next());
        fill("李四", "440304199003071231", "1391234567", "");
        assertEquals("请输入正确的手机号码", next());
        fill("李四", "440304199003071231", "13912345678", "");
        assertEquals("请输入银行卡号", next());
        // The ID's format is checked last: a wrong check digit.
        fill("李四", "440304199003071231", "13912345678", "4391881234567890");
        // The 18 characters passed the length check earlier; only with every field present is the
        // wrong check digit rejected.
        assertEquals("请输入正确的身份证号码", next());
        // A failed check neither starts a screen nor closes the form.
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());

        // The lookup ran for the number typed last; a credit card is labelled so.
        TextView bank = screen.findViewById(R.id.tvBankCardTypeName);
        // The card field last held a number starting 4391. Its lookup answer, labelled as a credit
        // card, is what the label ends up showing.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        waitFor(() -> "招商银行 | 信用卡".contentEquals(bank.getText()));
    }
}
