/*
 * Covers ShortMessagePaymentActivity, which requests a signing code for the bound card. With the
 * right code, the backend records a signing and the screen finishes and opens
 * VerifiedDataActivity. The backend's ledger keeps pending signings as arrays whose element 1 is
 * the issued code, and a confirmed one leaves pendingSignings for signings. The second test runs
 * the refusals in order on one screen: no card, a code typed before any was sent, a wrong code,
 * and a cleared token.
 */
package com.fenravia.gold.jobs.account;

import android.widget.Button;
import android.widget.EditText;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ShortMessagePaymentActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static com.fenravia.gold.jobs.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Verifying the bound card for quick payment (protocol signing) by SMS. */
public class ShortMessagePaymentTest extends AppTestBase {

    /** The code the stand-in issued for the one signing under way. */
    private String issuedCode() {
        // Takes the first pending entry, so exactly one signing must be pending; with none, next()
        // throws NoSuchElementException.
        return Account.ledger(backend).pendingSignings.values().iterator().next()[1];
    }

    @Test
    public void theSigningCodeSignsTheBoundCard() throws Exception {
        signIn(Account.PHONE);
        Account.bindCard(backend, 0);
        ShortMessagePaymentActivity screen = Robolectric.buildActivity(ShortMessagePaymentActivity.class).setup().get();
        Button getCode = screen.findViewById(R.id.btnGetCode);
        tap(getCode);
        // After a successful send the button counts down from 59S and stays disabled until the
        // countdown ends.
        waitFor(() -> "短信验证发送成功".equals(toast()));
        assertEquals("59S", getCode.getText().toString());
        assertFalse(getCode.isEnabled());

        tap(screen.findViewById(R.id.btnNext));
        // An empty code is refused on the screen before any request.
        assertEquals("请输入验证码", toast());
        ((EditText) screen.findViewById(R.id.etCode)).setText(issuedCode());
        tap(screen.findViewById(R.id.btnNext));
        waitFor(screen::isFinishing);

        MoneyRoutes.Ledger ledger = Account.ledger(backend);
        // One signing is recorded, for the card bound by bindCard(backend, 0).
        assertEquals(1, ledger.signings.size());
        QuerySigningBean signed = ledger.signings.get(0);
        assertEquals(Account.CARD, signed.getBankCard());
        assertEquals("中国工商银行", signed.getBankName());
        assertTrue(ledger.pendingSignings.isEmpty());
        assertEquals(VerifiedDataActivity.class.getName(), started(nextStarted()));
    }

    @Test
    public void noCodeSentWrongCodeOrNoCardSignNothing() throws Exception {
        signIn(Account.PHONE);
        ShortMessagePaymentActivity screen = Robolectric.buildActivity(ShortMessagePaymentActivity.class).setup().get();
        Button getCode = screen.findViewById(R.id.btnGetCode);
        // No card bound: the stand-in refuses the code and the button can be pressed again.
        tap(getCode);
        waitFor(() -> "请先绑定银行卡".equals(toast()));
        assertTrue(getCode.isEnabled());

        // A code typed before any was sent: nothing happens.
        Account.bindCard(backend, 0);
        ((EditText) screen.findViewById(R.id.etCode)).setText("123456");
        tap(screen.findViewById(R.id.btnNext));
        settle();
        assertEquals("请先绑定银行卡", toast());
        assertNull(nextStarted());

        tap(getCode);
        waitFor(() -> "短信验证发送成功".equals(toast()));
        ((EditText) screen.findViewById(R.id.etCode)).setText(issuedCode().equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.btnNext));
        waitFor(() -> "验证码错误".equals(toast()));
        assertTrue(Account.ledger(backend).signings.isEmpty());
        assertFalse(screen.isFinishing());

        // Signed out meanwhile: the login comes first.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.TOKEN, "");
        // With the token cleared, the tap opens LoginActivity instead of sending the code.
        tap(screen.findViewById(R.id.btnNext));
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
    }
}
