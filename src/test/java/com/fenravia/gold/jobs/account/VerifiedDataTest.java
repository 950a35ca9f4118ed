/*
 * Drives the verification checklist screen under Robolectric against the test backend, in two
 * states. The first test binds a card before the screen opens, then checks which of the three
 * buttons are enabled and where the card button leads. It also checks that the password button
 * changes only on a result carrying isSet true. The second test opens with nothing done and the
 * ordering flag set, and checks that binding comes first and passes the flag on. It then changes
 * the backend state and sends a new intent, so the screen reads all three states again.
 */
package com.fenravia.gold.jobs.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.BandBankCardActivity;
import com.fenravia.gold.ui.activity.SetSafePasswordActivity;
import com.fenravia.gold.ui.activity.ShortMessagePaymentActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.fenravia.gold.jobs.account.Account.tap;
import static com.fenravia.gold.jobs.account.Account.nextStarted;
import static com.fenravia.gold.jobs.account.Account.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The verification checklist (验证资料) and its three buttons. */
public class VerifiedDataTest extends AppTestBase {

    /**
     * The generic findViewById takes Button from the return type; an id missing from the layout
     * gives null, so a later assert fails with a NullPointerException instead of a message.
     */
    private static Button button(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void checklistShowsTheStandInStateAndItsButtonsGoOn() throws Exception {
        signIn(Account.PHONE);
        Account.bindCard(backend, 0);
        // setup() runs the lifecycle through resume, so the screen's load has started before the
        // buttons are looked up.
        VerifiedDataActivity screen = Robolectric.buildActivity(VerifiedDataActivity.class).setup().get();
        Button verified = button(screen, R.id.btnVerified);
        Button bankCard = button(screen, R.id.btnVerifiedBankCard);
        Button password = button(screen, R.id.btnSetPassword);
        // The verified label is the sign that the answer arrived; the other buttons are read only
        // after this wait and settle().
        waitFor(() -> "已认证".contentEquals(verified.getText()));
        settle();

        // Card bound at index 0 but not signed and no password: the first step is done, and the
        // other two stay tappable.
        assertFalse(verified.isEnabled());
        assertEquals("去验证", bankCard.getText().toString());
        assertTrue(bankCard.isEnabled());
        assertEquals("去设置", password.getText().toString());
        assertTrue(password.isEnabled());

        tap(bankCard);
        assertEquals(ShortMessagePaymentActivity.class.getName(), started(nextStarted()));

        // The password screen is opened for a result; closing it without one changes nothing.
        tap(password);
        ShadowActivity shadow = shadowOf(screen);
        // The password screen is the only one started for a result here, and its intent is kept so
        // results can be delivered against it.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(SetSafePasswordActivity.class.getName(), started(forResult.intent));
        // A cancel with no data must leave the label and the enabled state as they were.
        shadow.receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        assertEquals("去设置", password.getText().toString());
        // Only this result code together with isSet true flips the button to 已设置 and disables it.
        shadow.receiveResult(forResult.intent, 1001, new Intent().putExtra("isSet", true));
        assertEquals("已设置", password.getText().toString());
        assertFalse(password.isEnabled());

        // Confirm finishes the checklist whatever state the buttons are in.
        tap(button(screen, R.id.btnConfirm));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNothingDoneBindingComesFirstAndANewIntentRereadsTheState() throws Exception {
        signIn(Account.PHONE);
        ActivityController<VerifiedDataActivity> controller = Robolectric.buildActivity(VerifiedDataActivity.class,
                new Intent().putExtra(Contacts.IS_ORDERING, true)).setup();
        VerifiedDataActivity screen = controller.get();
        Button verified = button(screen, R.id.btnVerified);
        Button bankCard = button(screen, R.id.btnVerifiedBankCard);
        Button password = button(screen, R.id.btnSetPassword);
        // No card is bound for this user, so the test waits on the load itself rather than on a
        // label.
        waitFor(Account::loaded);
        settle();
        // Without a bound card the card step cannot be taken, so only 去认证 is open.
        assertFalse(bankCard.isEnabled());
        assertEquals("去认证", verified.getText().toString());
        assertTrue(verified.isEnabled());
        assertEquals("去设置", password.getText().toString());

        // Binding is offered with the ordering flag handed on.
        tap(verified);
        Intent bind = nextStarted();
        assertEquals(BandBankCardActivity.class.getName(), started(bind));
        // The default false makes this fail if the flag is not handed on.
        assertTrue(bind.getBooleanExtra(Contacts.IS_ORDERING, false));

        // Card bound, signed and password set on the other screens: coming back re-reads all three.
        Account.bindCard(backend, 0);
        Account.signCard(backend);
        Account.setSafePassword(backend, "246810");
        // newIntent goes through onNewIntent on the same instance, and the screen's state must be
        // read again from there.
        controller.newIntent(new Intent(screen, VerifiedDataActivity.class));
        // Waits for both the card and password labels before checking that all three buttons are
        // now disabled.
        waitFor(() -> "已验证".contentEquals(bankCard.getText()) && "已设置".contentEquals(password.getText()));
        assertEquals("已认证", verified.getText().toString());
        assertFalse(verified.isEnabled());
        assertFalse(bankCard.isEnabled());
        assertFalse(password.isEnabled());
    }
}
