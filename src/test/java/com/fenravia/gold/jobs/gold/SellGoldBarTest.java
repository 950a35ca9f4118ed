/*
 * Drives the gold-bar sale screens end to end against the test backend: each test seeds account
 * state through the GoldSteps helpers, opens an activity with a prepared Intent, clicks views, and
 * then checks both the rendered text and the backend's state. Expected prices are derived by
 * sellPrice from the backend's current gold price, so the assertions follow it as it moves.
 * openSell hands in a fixed price and waits for the live one before returning, so later assertions
 * see settled totals. Intents the screens start are read one at a time with next() and opened by
 * hand to follow the flow from screen to screen.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.ui.activity.GoldBarSellActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.SellGoldAndGoldBarActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.ui.fragment.GoldBarSellFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.heldBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.money;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.signedCard;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Selling gold bars (GoldBarSellFragment in GoldBarSellActivity and in the sell screen's bar tab). */
public class SellGoldBarTest extends AppTestBase {

    /** The stand-in's sell price now. */
    private double sellPrice() {
        // Gold price minus 2.0, rounded half-up to two places; for example 452.30 gives 450.30.
        // Passing through BigDecimal.setScale removes the binary noise that the double subtraction
        // can leave, such as 450.29999….
        return new BigDecimal(backend.state.goldPrice - 2.0).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Puts the given beans in the "data" list with a fixed "price" of 450.30, then waits until the
     * price label shows the live sell price, so callers see totals computed from it.
     */
    private GoldBarSellActivity openSell(GoldBarExtractListBean... bars) throws Exception {
        // putParcelableArrayListExtra requires an ArrayList, so the varargs array is copied into
        // one.
        ArrayList<GoldBarExtractListBean> data = new ArrayList<>();
        for (GoldBarExtractListBean b : bars) {
            data.add(b);
        }
        GoldBarSellActivity sell = open(GoldBarSellActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoldBarSellActivity.class).putExtra("price", "450.30").putParcelableArrayListExtra("data", data));
        // The live sell price replaces the one handed in.
        waitFor(() -> text(sell, R.id.tvSellPrice).equals(money(sellPrice()) + "元/克"));
        return sell;
    }

    @Test
    public void chosenBarsAreSoldAfterThePasswordAndTheWalletGetsTheirValue() throws Exception {
        signIn(GoldSteps.PHONE);
        signedCard(backend);
        safePassword(backend);
        holdBars(backend, "TC-AU-10", 3);
        holdBars(backend, "TC-AU-5", 1);
        // Sells two of the three held 10 g bars and the only 5 g bar: 2 × 10 + 1 × 5 = 25 g, so
        // the weight reads 25.00g and the total is 25 × sellPrice.
        GoldBarSellActivity sell = openSell(new GoldBarExtractListBean("天成金条 10克", 3, 2, "TC-AU-10", 10.0, "", ""),
                new GoldBarExtractListBean("天成金条 5克", 1, 1, "TC-AU-5", 5.0, "", ""));
        RecyclerView list = sell.findViewById(R.id.recyclerView);
        assertEquals("天成金条 10克 10.0克", text(row(list, 0), R.id.text));
        assertEquals("2", text(row(list, 0), R.id.tvBuyNum));
        // With bars already chosen, the selector reads 编辑 rather than 选择.
        assertEquals("编辑", text(sell, R.id.tvSelectGoldBar));
        assertEquals("25.00g", text(sell, R.id.tvTotalWeight));
        assertEquals("¥" + money(25 * sellPrice()), text(sell, R.id.tvTotalPrice));
        waitFor(() -> text(sell, R.id.tvRule).contains("卖出按实时回购价成交"));

        // Selling first asks for the payment password, and the intent marks this flow with type 3.
        click(sell, R.id.btnSell);
        // Single-slot array, because the lambda cannot assign a local; each poll of next() is
        // stored here, so the intent that ended the wait is kept.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(started[0]));
        assertEquals(3, started[0].getIntExtra("type", 0));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, started[0]);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = next()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
        // Held counts drop by the counts sold: 3 − 2 = 1 and 1 − 1 = 0. The balance grows from
        // 1200 by the 25 g total rounded to cents.
        assertEquals(1, heldBars(backend, "TC-AU-10"));
        assertEquals(0, heldBars(backend, "TC-AU-5"));
        assertEquals(1200 + new BigDecimal(25 * sellPrice()).setScale(2, RoundingMode.HALF_UP).doubleValue(),
                GoldSteps.user(backend).balance, 0.001);

        SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
        assertEquals("提交成功", text(success, R.id.tvTitle));
        // After a sale, the success screen hides its order-list button.
        assertEquals(View.GONE, success.findViewById(R.id.btnOrderList).getVisibility());

        // The sale closes the sell screen.
        shadowOf(sell).receiveResult(started[0], Activity.RESULT_OK, new Intent());
        assertTrue(sell.isFinishing());
    }

    @Test
    public void countsStayWithinTheBarsHeldAndARowGoesAtZero() throws Exception {
        signIn(GoldSteps.PHONE);
        signedCard(backend);
        GoldBarSellActivity sell = openSell(new GoldBarExtractListBean("天成金条 10克", 2, 1, "TC-AU-10", 10.0, "", ""),
                new GoldBarExtractListBean("天成金条 20克", 1, 1, "TC-AU-20", 20.0, "", ""));
        RecyclerView list = sell.findViewById(R.id.recyclerView);
        // Row 0 holds 2 and starts at 1. One plus reaches 2, and the next plus is refused with a
        // stock toast. The weight stays at 2 × 10 + 1 × 20 = 40.00g.
        click(row(list, 0).findViewById(R.id.ivPlus));
        assertEquals("2", text(row(list, 0), R.id.tvBuyNum));
        click(row(list, 0).findViewById(R.id.ivPlus));
        assertEquals("库存不足", toast());
        assertEquals("40.00g", text(sell, R.id.tvTotalWeight));

        // Minus on a row at count 1 removes that row. Only the 10 g row remains, giving 20.00g and
        // 20 × sellPrice.
        click(row(list, 1).findViewById(R.id.ivMinus));
        assertEquals("20.00g", text(sell, R.id.tvTotalWeight));
        assertEquals("¥" + money(20 * sellPrice()), text(sell, R.id.tvTotalPrice));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("天成金条 10克 10.0克", text(row(list, 0), R.id.text));

        // The rule link opens the web page with the selling-rules id.
        click(sell, R.id.tvDetailRule);
        Intent rule = next();
        assertEquals(WebViewActivity.class.getName(), target(rule));
        assertEquals(Contacts.SELLING_RULES_DETAIL, rule.getStringExtra("type"));
    }

    /** The bar tab's own view (the gold tab, hidden, keeps views of the same ids). */
    private static View barTab(SellGoldAndGoldBarActivity screen) {
        // Searches every fragment for a GoldBarSellFragment that is visible. It returns null until
        // the bar tab is attached and shown, which is the state the caller waits on.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoldBarSellFragment && f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void theBarTabPicksBarsAndChecksLoginVerificationAndChoice() throws Exception {
        // Nobody is signed in yet, so the first tap on sell must lead to login.
        SellGoldAndGoldBarActivity screen = open(SellGoldAndGoldBarActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SellGoldAndGoldBarActivity.class).putExtra("weight", 12.5).putExtra("price", "450.30"));
        click(screen, R.id.rbGoldBar);
        waitFor(() -> barTab(screen) != null);
        View tab = barTab(screen);
        // With nothing chosen, the selector reads 选择.
        assertEquals("选择", text(tab, R.id.tvSelectGoldBar));

        click(tab.findViewById(R.id.btnSell));
        assertEquals(LoginActivity.class.getName(), target(next()));

        signIn(GoldSteps.PHONE);
        // Signed in but with no bank card, selling opens verification, flagged as part of
        // ordering.
        click(tab.findViewById(R.id.btnSell));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next()) != null);
        assertEquals(VerifiedDataActivity.class.getName(), target(started[0]));
        assertTrue(started[0].getBooleanExtra(Contacts.IS_ORDERING, false));

        signedCard(backend);
        // A card is now present but no bars are chosen, so selling is refused with a toast.
        click(tab.findViewById(R.id.btnSell));
        waitFor(() -> "请选择金条".equals(toast()));

        // The picker hands its choice back to the tab.
        click(tab.findViewById(R.id.tvSelectGoldBar));
        Intent pick = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(pick));
        assertTrue(pick.getBooleanExtra("isSell", false));
        assertTrue(pick.getBooleanExtra("isFragment", false));
        ArrayList<GoldBarExtractListBean> chosen = new ArrayList<>();
        chosen.add(new GoldBarExtractListBean("天成金条 5克", 4, 3, "TC-AU-5", 5.0, "", ""));
        // Returns result code 1001 with one 5 g bean set to count 3, which gives 3 × 5 = 15.00g
        // and 15 × sellPrice.
        shadowOf(screen).receiveResult(pick, 1001, new Intent().putParcelableArrayListExtra("data", chosen));
        assertEquals("编辑", text(tab, R.id.tvSelectGoldBar));
        assertEquals("15.00g", text(tab, R.id.tvTotalWeight));
        assertEquals("¥" + money(15 * sellPrice()), text(tab, R.id.tvTotalPrice));
    }
}
