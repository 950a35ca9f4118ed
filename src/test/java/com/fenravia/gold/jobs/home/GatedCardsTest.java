/*
 * Checks what the three business cards on the home tab open, depending on the sign-in state and on
 * whether the account has a security password. Each tap goes through tap(), which settles pending
 * work and then takes the next started intent, so a tap that opens nothing returns null. Signed in
 * with a password, the gold and gold-bar cards pass the shown sell price and change on as extras,
 * and the jewellery card sends MainActivity to its custom-centre tab. Signed out, with a session
 * the backend rejects, or without a password, the cards lead to login, to a refusal toast, or to
 * the password screen.
 */
package com.fenravia.gold.jobs.home;

import android.content.Intent;
import android.view.View;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.OldGoldRepoActivity;
import com.fenravia.gold.ui.activity.SetSafePasswordActivity;
import com.fenravia.gold.ui.activity.TCGoldActivity;
import com.fenravia.gold.ui.fragment.CustomCenterFragment;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.home.HomeScreens.deliverToMain;
import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.mainController;
import static com.fenravia.gold.jobs.home.HomeScreens.nextStarted;
import static com.fenravia.gold.jobs.home.HomeScreens.shownTab;
import static com.fenravia.gold.jobs.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The jewellery, gold and gold-bar cards behind the login gate and the security password. */
public class GatedCardsTest extends AppTestBase {

    /** Taps the card and returns the screen it opens once the stand-in has answered (null: none). */
    private static Intent tap(View v, int card) throws Exception {
        v.findViewById(card).performClick();
        // Lets the card's check against the backend answer before the started intent is read.
        settle();
        return nextStarted();
    }

    @Test
    public void withASecurityPasswordEachCardOpensItsBusiness() throws Exception {
        // signIn returns the account JSON; its token selects the account's ledger in the backend
        // state.
        JsonObject user = signIn("13800138001");
        // Giving the ledger a stored password hash is what lets the cards open their business
        // screens instead of asking for a password.
        MoneyRoutes.ledger(backend.state, backend.state.tokens.get(user.get("token").getAsString())).safePasswordMd5 =
                "e10adc3949ba59abbe56e057f20f883e";
        ActivityController<MainActivity> main = mainController();
        View v = home(main.get()).getView();
        // One second of idling lets the first price request run; the cards pass on the shown
        // price, so it must be there before tapping.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> text(v, R.id.tvSoldPrice).length() > 0 && v.findViewById(R.id.clGold).getVisibility() == View.VISIBLE);
        settle();
        // Kept as the displayed text, because the extras must carry exactly the strings the labels
        // show.
        String sell = text(v, R.id.tvSoldPrice);
        String increase = text(v, R.id.tvSoldIncrease);

        Intent gold = tap(v, R.id.clGold);
        assertEquals(OldGoldRepoActivity.class.getName(), gold.getComponent().getClassName());
        assertEquals(sell, gold.getStringExtra("data"));
        assertEquals(increase, gold.getStringExtra("increase"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent bar = tap(v, R.id.clGoldBar);
        assertEquals(TCGoldActivity.class.getName(), bar.getComponent().getClassName());
        assertEquals(sell, bar.getStringExtra("data"));
        assertEquals(increase, bar.getStringExtra("increase"));

        // The jewellery card starts MainActivity itself rather than a separate screen.
        Intent jewelry = tap(v, R.id.clJewelry);
        assertEquals(MainActivity.class.getName(), jewelry.getComponent().getClassName());
        // MainActivity is singleTask, so the intent reaches the running instance through
        // onNewIntent, which must switch to the custom-centre tab and check its radio button.
        deliverToMain(main, jewelry);
        assertTrue(shownTab(main.get()) instanceof CustomCenterFragment);
        assertTrue(((android.widget.RadioButton) main.get().findViewById(R.id.rbCustomCenter)).isChecked());
    }

    @Test
    public void signedOutCardsOpenLoginAndAStaleSessionIsToldToSignIn() throws Exception {
        View v = home(HomeScreens.startMain()).getView();
        waitFor(() -> v.findViewById(R.id.clGoldBar).getVisibility() == View.VISIBLE);
        for (int card : new int[]{R.id.clJewelry, R.id.clGold, R.id.clGoldBar}) {
            // Signed out, each of the three cards opens LoginActivity.
            assertEquals(LoginActivity.class.getName(), tap(v, card).getComponent().getClassName());
        }

        // A session the stand-in no longer knows: its refusal is shown and nothing opens.
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.TOKEN, "expired-token");
        // With a token stored the card no longer goes straight to login; the backend rejects the
        // token, its message is toasted and nothing starts.
        assertNull(tap(v, R.id.clGold));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must not be left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void withoutASecurityPasswordItAsksForOneFirst() throws Exception {
        // A freshly signed-in account has no security password in its ledger.
        signIn("13800138002");
        View v = home(HomeScreens.startMain()).getView();
        waitFor(() -> v.findViewById(R.id.clGoldBar).getVisibility() == View.VISIBLE);
        v.findViewById(R.id.clGoldBar).performClick();
        // The toast comes first; the password screen opens only after a delay of at most 500 ms,
        // which the idle below covers.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还未设置安全密码，请先设置安全密码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(SetSafePasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
