/*
 * Exercises selling grams of held gold from the sell screen's default tab: the weight field, its
 * clamping and validation, the password step, and the resulting account and wallet changes in the
 * backend. The field sell holds the screen, opened either by openSell or directly by a test.
 * sellPrice formats the expected price string that each price-label wait compares against. Each
 * flow ends by reading the next started Intent and checking its target and extras.
 */
package com.fenravia.gold.jobs.gold;

import android.content.Intent;
import android.widget.EditText;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SellGoldAndGoldBarActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Selling safekeeping gold (SellGoldFragment, the sell screen's default tab). */
public class SellGoldTest extends AppTestBase {

    /**
     * Screen under test. It is set by openSell, or directly in the first test, before any helper
     * reads it.
     */
    private SellGoldAndGoldBarActivity sell;

    /**
     * Expected price as a string with exactly two decimals; for example gold at 452.30 gives
     * "450.30". toPlainString keeps the trailing zero and never uses exponent form, so the string
     * matches the label text.
     */
    private String sellPrice() {
        return new BigDecimal(backend.state.goldPrice - 2.0).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Opens the screen with the held weight as a double extra and waits for the live price. This
     * label has a space before 元/克, unlike the bar screen's label.
     */
    private void openSell(double weight) throws Exception {
        sell = open(SellGoldAndGoldBarActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SellGoldAndGoldBarActivity.class).putExtra("weight", weight));
        waitFor(() -> text(sell, R.id.tvSellPrice).equals(sellPrice() + " 元/克"));
    }

    @Test
    public void soldGramsLeaveTheAccountAndTheirValueReachesTheWallet() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        MyAssetsActivity assets = open(MyAssetsActivity.class);
        // The assets screen shows 12.50 held, and its sell button passes 12.5 on as the "weight"
        // extra.
        waitFor(() -> text(assets, R.id.tvGoldBox).equals("12.50（克）"));
        click(assets, R.id.tvSell);
        Intent start = next();
        assertEquals(SellGoldAndGoldBarActivity.class.getName(), target(start));
        assertEquals(12.5, start.getDoubleExtra("weight", 0), 0);
        sell = open(SellGoldAndGoldBarActivity.class, start);
        waitFor(() -> text(sell, R.id.tvSellPrice).equals(sellPrice() + " 元/克"));
        waitFor(() -> text(sell, R.id.tvRule).contains("卖出按实时回购价成交"));
        EditText weight = sell.findViewById(R.id.etWeight);
        assertEquals("最多可卖出12.50克", weight.getHint().toString());

        // Typing updates the totals at once: 5.00g, and 5 × price rounded half-up to cents.
        weight.setText("5");
        assertEquals("5.00g", text(sell, R.id.tvTotalWeight));
        assertEquals("¥" + new BigDecimal(5 * Double.parseDouble(sellPrice())).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                text(sell, R.id.tvTotalPrice));
        click(sell, R.id.btnSure);
        Intent pay = next();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(pay));
        // The password screen gets type 7, plus the weight as the raw typed text "5" rather than a
        // formatted number.
        assertEquals(7, pay.getIntExtra("type", 0));
        assertEquals("5", pay.getStringExtra("weight"));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, pay);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = next()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
        // 12.5 − 5 = 7.5 g remain, and the wallet gains 5 × price on top of 1200.
        assertEquals(7.5, GoldSteps.user(backend).goldWeight, 1e-9);
        double price = Double.parseDouble(sellPrice());
        assertEquals(1200 + new BigDecimal(5 * price).setScale(2, RoundingMode.HALF_UP).doubleValue(),
                GoldSteps.user(backend).balance, 0.001);

        SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
        assertEquals("提交成功", text(success, R.id.tvTitle));
        click(success, R.id.btnOrderList);
        Intent records = next();
        assertEquals(TradeRecordActivity.class.getName(), target(records));
        // The order-list button opens trade records filtered to gold.
        assertTrue(records.getBooleanExtra("isGold", false));
    }

    @Test
    public void weightIsClampedFilledAndCheckedBeforeSelling() throws Exception {
        signIn(GoldSteps.PHONE);
        openSell(12.5);
        EditText weight = sell.findViewById(R.id.etWeight);
        // An empty field is refused first, then any weight under 1 g. Neither case starts a
        // screen.
        click(sell, R.id.btnSure);
        assertEquals("请输入要卖出的克数", toast());
        weight.setText("0.5");
        click(sell, R.id.btnSure);
        assertEquals("卖出黄金克重必须大于等于1克", toast());
        assertNull(next());

        // Input above the 12.5 held is replaced by 12.5. An empty field counts as 0.00g. The all
        // button fills in the full held weight.
        weight.setText("20");
        assertEquals("12.5", weight.getText().toString());
        assertEquals("12.50g", text(sell, R.id.tvTotalWeight));
        weight.setText("");
        assertEquals("0.00g", text(sell, R.id.tvTotalWeight));
        click(sell, R.id.tvAll);
        assertEquals("12.5", weight.getText().toString());

        // The price is asked for again every 30 s.
        String before = backend.state.goldPrice + "";
        // Advancing the main looper by 30 s fires the refresh. The wait needs both a changed
        // backend price and a label that has caught up with it.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        waitFor(() -> !(backend.state.goldPrice + "").equals(before) && text(sell, R.id.tvSellPrice).equals(sellPrice() + " 元/克"));

        click(sell, R.id.tvDetailRule);
        Intent rule = next();
        assertEquals(WebViewActivity.class.getName(), target(rule));
        assertEquals(Contacts.SELLING_RULES_DETAIL, rule.getStringExtra("type"));
    }

    @Test
    public void signedOutSellingGoesToLogin() throws Exception {
        // Signed out, the sell screen still opens, but a valid weight leads to login.
        openSell(3);
        ((EditText) sell.findViewById(R.id.etWeight)).setText("2");
        click(sell, R.id.btnSure);
        assertEquals(LoginActivity.class.getName(), target(next()));
    }
}
