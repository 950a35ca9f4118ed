/*
 * Drives the conversion of held gold bars into safekeeping gold through Robolectric. The backend
 * is seeded with bars, the assets screen opens the picker, and the picker hands off to the
 * payment-password screen. Results are then fed back by hand so each screen closes in turn.
 * chooseTwoBars does the shared walk and leaves assets, select and pickIntent set. The tests need
 * these to deliver each result to the right activity, with the intent that started it.
 */
package com.fenravia.gold.jobs.gold;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;

import org.junit.Test;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.heldBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Converting gold bars into safekeeping gold, from the assets screen. */
public class ConvertGoldBarTest extends AppTestBase {

    private MyAssetsActivity assets;
    private SelectGoldBarActivity select;
    /**
     * The intent that launched the picker, handed back to receiveResult on the assets screen so
     * the result is tied to that launch.
     */
    private Intent pickIntent;

    /** From the assets screen into the conversion picker, one 10 g bar and one 5 g bar chosen. */
    private Intent chooseTwoBars() throws Exception {
        // Two 10 g bars and one 5 g bar make the 25.00 g the bar total must show; 12.50 g is the
        // starting safekeeping figure that the conversion later raises.
        holdBars(backend, "TC-AU-10", 2);
        holdBars(backend, "TC-AU-5", 1);
        assets = open(MyAssetsActivity.class);
        waitFor(() -> text(assets, R.id.tvGoldBar).equals("25.00（克）"));
        assertEquals("12.50（克）", text(assets, R.id.tvGoldBox));
        click(assets, R.id.tvBarTrans);
        pickIntent = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(pickIntent));
        select = open(SelectGoldBarActivity.class, pickIntent);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        // Waits until the second row is bound and shows the 5 g bar, so both rows exist before
        // their plus buttons are tapped; row 0 is then the 10 g bar.
        waitFor(() -> row(list, 1) != null && text(row(list, 1), R.id.tvProductName).startsWith("天成金条 5克"));
        assertEquals("金条转换", text(select, R.id.tvTitle));
        assertEquals("请选择金条转换至保管箱", text(select, R.id.tvTip));
        assertEquals("确定转入", text(select, R.id.btnSure));
        // One plus on each row picks one of each, 10 g + 5 g = 15 g to convert.
        click(row(list, 0).findViewById(R.id.ivPlus));
        click(row(list, 1).findViewById(R.id.ivPlus));
        click(select, R.id.btnSure);
        Intent pay = next();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(pay));
        assertEquals(9, pay.getIntExtra("type", 0));
        return pay;
    }

    @Test
    public void chosenBarsBecomeSafekeepingGoldAfterThePassword() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        Intent pay = chooseTwoBars();
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, pay);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        waitFor(() -> "金条转换成功".equals(toast()));
        assertTrue(pwd.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        // Of the seeded holdings one 10 g bar is left and no 5 g bar, and the user's gold weight
        // rose from 12.5 to 27.5, that is by the 15 g chosen.
        assertEquals(1, heldBars(backend, "TC-AU-10"));
        assertEquals(0, heldBars(backend, "TC-AU-5"));
        assertEquals(27.5, GoldSteps.user(backend).goldWeight, 1e-9);

        // The picker closes with the result and the assets screen reloads.
        shadowOf(select).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertTrue(select.isFinishing());
        // The assets screen gets the picker's result and reloads: the box shows 12.50 + 15 = 27.50
        // g and the bars 25 − 15 = 10.00 g.
        shadowOf(assets).receiveResult(pickIntent, Activity.RESULT_OK, new Intent());
        waitFor(() -> text(assets, R.id.tvGoldBox).equals("27.50（克）"));
        assertEquals("10.00（克）", text(assets, R.id.tvGoldBar));
    }

    @Test
    public void backingOutOfThePasswordLeavesThePickerOpen() throws Exception {
        signIn(GoldSteps.PHONE);
        // The password is never entered, so no payment password is set up here; a cancel with null
        // data must not close the picker.
        Intent pay = chooseTwoBars();
        shadowOf(select).receiveResult(pay, Activity.RESULT_CANCELED, null);
        assertFalse(select.isFinishing());
    }
}
