package com.fenravia.gold.jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.stub.Backend;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.utils.CommUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the account tests share: the seeded user, preconditions set in the stand-in, and input. */
final class Account {

    static final String PHONE = "13800000001";
    static final String NAME = "张三丰";
    /** A valid 18-digit ID (check digit X). */
    static final String ID = "11010519491231002X";
    /** Starts with an ICBC debit prefix of the stand-in's bank table. */
    static final String CARD = "6222021234567890";

    private Account() {
    }

    static MoneyRoutes.Ledger ledger(Backend backend) {
        return MoneyRoutes.ledger(backend.state, backend.state.users.get(PHONE));
    }

    /** Binds the card at the stand-in, as binding and its SMS check leave it. */
    static SubmerInfoBean bindCard(Backend backend, int isModify) {
        SubmerInfoBean card = new SubmerInfoBean();
        card.setUserName(NAME);
        card.setSubMerchantIdCard(ID);
        card.setSubMerchantPhone(PHONE);
        card.setSubMerchantBankNo(CARD);
        card.setOpenBank("中国工商银行");
        card.setCardType(1);
        card.setIsModify(isModify);
        ledger(backend).card = card;
        return card;
    }

    /** Signs the bound card for quick payment, as the quick-payment SMS check leaves it. */
    static void signCard(Backend backend) {
        QuerySigningBean signing = new QuerySigningBean();
        signing.setSigningId("9001");
        signing.setBankSignId("BS9001");
        signing.setBankCard(CARD);
        signing.setBankName("中国工商银行");
        ledger(backend).signings.add(signing);
    }

    static void setSafePassword(Backend backend, String password) {
        ledger(backend).safePasswordMd5 = CommUtils.md5Decode32(password);
    }

    /**
     * Taps the view as a user does, a while after any earlier tap. ButterKnife's click listeners
     * drop a tap until a runnable they post has run; Robolectric drops that runnable with the
     * looper of the test before, so it is let through here as the elapsed time would.
     */
    static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Clears the cells and types the digits, as the soft keyboard does. */
    static void type(PasswordView view, String digits) {
        InputConnection keyboard = view.onCreateInputConnection(new EditorInfo());
        keyboard.deleteSurroundingText(6, 0);
        keyboard.commitText(digits, 1);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The loading dialog the screen opened is gone again: its first answer reached the screen. */
    static boolean loaded() {
        Dialog loading = ShadowDialog.getLatestDialog();
        return loading != null && !loading.isShowing();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
