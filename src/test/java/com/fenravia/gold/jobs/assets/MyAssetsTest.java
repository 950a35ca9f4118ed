/*
 * Checks the assets screen. The first test seeds bars, a gold deposit and an unpaid custom order.
 * It then checks each weight, the total valued at the sell price plus the balance, and where each
 * link goes with its extras, including the sheet that picks the deposit kind. The second test
 * checks that back before any change leaves RESULT_CANCELED and that RESULT_OK from the sell
 * screen reloads the weights. Back then returns RESULT_OK with the new gold and bar weights as
 * strings. The third, signed out, sees a toast and an empty total, and login from the record and
 * sell links, while the wallet link still opens the wallet.
 */
package com.fenravia.gold.jobs.assets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.DepositRecordActivity;
import com.fenravia.gold.ui.activity.GoldBarPeriodicActivity;
import com.fenravia.gold.ui.activity.GoldPeriodicActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MyAccountActivity;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.SellGoldAndGoldBarActivity;
import com.fenravia.gold.ui.activity.TradeRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.fenravia.gold.jobs.assets.Assets.click;
import static com.fenravia.gold.jobs.assets.Assets.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My assets — the weights and balance from the stand-in, and the screens its links open. */
public class MyAssetsTest extends AppTestBase {

    /**
     * Returns once both the total gold and the balance have text, meaning both answers were
     * applied.
     */
    private MyAssetsActivity open() throws Exception {
        MyAssetsActivity a = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        waitFor(() -> !((TextView) a.findViewById(R.id.tvTotalGold)).getText().toString().isEmpty()
                && !((TextView) a.findViewById(R.id.tvWithdraw)).getText().toString().isEmpty());
        return a;
    }

    @Test
    public void showsWeightsAndBalanceAndItsLinksOpenTheirScreens() throws Exception {
        JsonObject user = signIn("13800000001");
        State.User u = backend.state.users.get("13800000001");
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, u);
        // Two bars of TC-AU-10 and one of TC-AU-5 give 2 × 10 + 5 = 25 g of bars.
        Assets.hold(ledger, "TC-AU-10", 2);
        Assets.hold(ledger, "TC-AU-5", 1);
        // 2.5 g of the 12.5 g reserve go into a fixed-term deposit through the stand-in.
        JsonObject answer = call("POST", "/platform-api/gold/api/my/assets/deposit/gold",
                "{\"type\":\"1\",\"goldWeight\":\"2.5\",\"interestRateId\":\"1\"}", user.get("token").getAsString());
        // The whole answer is the failure message, so a refused deposit shows why.
        assertEquals(answer.toString(), "存入成功", answer.get("data").getAsString());
        // An unpaid order, status 0, whose 1.2 g is shown as frozen and is not counted in the
        // total.
        ShopRoutes.CustomOrder unpaid = new ShopRoutes.CustomOrder();
        unpaid.id = "77";
        unpaid.status = 0;
        unpaid.weight = 1.2;
        ledger.customOrders.add(unpaid);

        MyAssetsActivity a = open();
        // Held gold is valued at the price less the sell spread.
        double sell = backend.state.goldPrice - backend.state.seed.get("sellSpread").getAsDouble();
        // 37.5 g is 10 reserve + 25 bars + 2.5 deposited; e.g. price 400, spread 2 gives 37.5 ×
        // 398 + 1200 = 16125.00.
        assertEquals(String.format(Locale.ROOT, "%.2f", 37.5 * sell + 1200), text(a, R.id.tvTotalAssets));
        assertEquals("37.50", text(a, R.id.tvTotalGold));
        // The 12.5 g reserve less the 2.5 g deposit leaves 10.00.
        assertEquals("10.00（克）", text(a, R.id.tvGoldBox));
        assertEquals("25.00（克）", text(a, R.id.tvGoldBar));
        assertEquals("2.50（克）", text(a, R.id.tvPeriodicWeight));
        assertEquals("冻结中 1.2 克", text(a, R.id.tvFrozenWeight));
        assertEquals("1200.0", text(a, R.id.tvWithdraw));

        assertEquals(MyAccountActivity.class.getName(), click(a, R.id.llWithdraw).getComponent().getClassName());
        Intent sellScreen = click(a, R.id.tvSell);
        assertEquals(SellGoldAndGoldBarActivity.class.getName(), sellScreen.getComponent().getClassName());
        // The sell screen is handed the 10 g reserve weight.
        assertEquals(10.0, sellScreen.getDoubleExtra("weight", -1), 1e-9);
        Intent convert = click(a, R.id.tvBarTrans);
        assertEquals(SelectGoldBarActivity.class.getName(), convert.getComponent().getClassName());
        assertTrue(convert.getBooleanExtra("isTransform", false));
        assertEquals(DepositRecordActivity.class.getName(), click(a, R.id.rlPeriodic).getComponent().getClassName());
        Intent bars = click(a, R.id.rlGoldBar);
        assertEquals(TradeRecordActivity.class.getName(), bars.getComponent().getClassName());
        // Bars open the records with isGold false and the reserve with true; each default is the
        // opposite, so a missing extra fails.
        assertFalse(bars.getBooleanExtra("isGold", true));
        Intent gold = click(a, R.id.rlGoldBox);
        assertEquals(TradeRecordActivity.class.getName(), gold.getComponent().getClassName());
        assertTrue(gold.getBooleanExtra("isGold", false));

        // The deposit link asks for the kind in a sheet.
        click(a, R.id.tvPeriodic);
        // The sheet is the latest dialog, and its texts are searched from the window's decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(Assets.findText(sheet.getWindow().getDecorView(), "选择定存类型"));
        // Choosing gold starts the gold deposit screen with the same 10 g reserve weight.
        Assets.findText(sheet.getWindow().getDecorView(), "黄金定存").performClick();
        Intent goldDeposit = shadowOf(a).getNextStartedActivity();
        assertEquals(GoldPeriodicActivity.class.getName(), goldDeposit.getComponent().getClassName());
        assertEquals(10.0, goldDeposit.getDoubleExtra("weight", -1), 1e-9);
        // The sheet is shown afresh for the second choice.
        click(a, R.id.tvPeriodic);
        sheet = ShadowDialog.getLatestDialog();
        Assets.findText(sheet.getWindow().getDecorView(), "金条定存").performClick();
        assertEquals(GoldBarPeriodicActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReturnedChangeReloadsAndBackHandsTheWeightsToMe() throws Exception {
        JsonObject user = signIn("13800000001");
        MoneyRoutes.Ledger ledger = MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
        ActivityController<MyAssetsActivity> c = Robolectric.buildActivity(MyAssetsActivity.class).setup();
        MyAssetsActivity a = c.get();
        // A new user starts with a 12.50 g reserve and no bars.
        waitFor(() -> text(a, R.id.tvGoldBox).equals("12.50（克）"));

        // Leaving before anything changed hands nothing back.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        // A sale elsewhere: the sell screen comes back with RESULT_OK and the assets are asked again.
        ledger.safePasswordMd5 = Assets.md5(Assets.PASSWORD);
        call("POST", "/platform-api/gold/api/gold/goldtrading/sellOutGold",
                "{\"weight\":\"2.5\",\"password\":\"" + Assets.md5(Assets.PASSWORD) + "\"}", user.get("token").getAsString());
        Assets.hold(ledger, "TC-AU-20", 1);
        Intent sell = click(a, R.id.tvSell);
        // The result is delivered against the sell screen's own intent.
        shadowOf(a).receiveResult(sell, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(a, R.id.tvGoldBox).equals("10.00（克）"));
        assertEquals("20.00（克）", text(a, R.id.tvGoldBar));

        // After a change, the back button finishes with RESULT_OK and both weights at two
        // decimals.
        Assets.tap(a.findViewById(R.id.rlBack));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("10.00", shadowOf(a).getResultIntent().getStringExtra("gold"));
        assertEquals("20.00", shadowOf(a).getResultIntent().getStringExtra("goldBar"));
    }

    @Test
    public void signedOutTheAnswersAreRefusedAndTheRecordLinksOpenLogin() throws Exception {
        MyAssetsActivity a = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused answer leaves the total empty.
        assertEquals("", text(a, R.id.tvTotalGold));
        // These four links need a signed-in user.
        for (int id : new int[]{R.id.rlPeriodic, R.id.rlGoldBar, R.id.rlGoldBox, R.id.tvSell}) {
            assertEquals(LoginActivity.class.getName(), click(a, id).getComponent().getClassName());
        }
        // The wallet link has no gate of its own.
        assertEquals(MyAccountActivity.class.getName(), click(a, R.id.llWithdraw).getComponent().getClassName());
    }
}
