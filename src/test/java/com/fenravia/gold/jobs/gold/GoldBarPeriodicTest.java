/*
 * Drives the gold-bar fixed-term deposit screen end to end under Robolectric. Each test seeds the
 * backend with a safe password and held bars, opens the screen, and feeds it a bar choice as
 * though the picker had returned one. It then edits quantities, picks a term and confirms with the
 * payment password, and finally checks the screens that were started and the backend's holdings
 * and deposit ledger. The periodic field is set by openPeriodic and must exist before chooseBars
 * or any click on it. The other two tests check that missing input, or being signed out, stops the
 * flow before the password step.
 */
package com.fenravia.gold.jobs.gold;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.ui.activity.DepositRecordActivity;
import com.fenravia.gold.ui.activity.GoldBarPeriodicActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;

import org.junit.Test;

import java.util.ArrayList;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.heldBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.holdBars;
import static com.fenravia.gold.jobs.gold.GoldSteps.ledger;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.pick;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A fixed-term deposit of gold bars. */
public class GoldBarPeriodicTest extends AppTestBase {

    /**
     * The screen under test. openPeriodic sets it, and chooseBars, enterPassword's caller and
     * every test read it.
     */
    private GoldBarPeriodicActivity periodic;

    private void openPeriodic() throws Exception {
        periodic = open(GoldBarPeriodicActivity.class);
        // Polls until the rule text has loaded, so that later clicks act on a filled screen.
        // settle runs only after that.
        waitFor(() -> text(periodic, R.id.tvRule).contains("卖出按实时回购价成交"));
        settle();
    }

    /** Picks the bars through the picker, which hands them back as the bar tab's picker does. */
    private void chooseBars(GoldBarExtractListBean... bars) {
        // The tap must start the picker with both isSell and isFragment true. The test checks
        // those extras and answers the request itself instead of running the picker.
        click(periodic, R.id.tvSelectGoldBar);
        Intent pick = next();
        assertEquals(SelectGoldBarActivity.class.getName(), target(pick));
        assertTrue(pick.getBooleanExtra("isSell", false));
        assertTrue(pick.getBooleanExtra("isFragment", false));
        ArrayList<GoldBarExtractListBean> chosen = new ArrayList<>();
        for (GoldBarExtractListBean b : bars) {
            chosen.add(b);
        }
        // Request code 1001 with the bars under "data" is the same result SelectGoldBarTest sees
        // from the picker when isSell and isFragment are both set.
        shadowOf(periodic).receiveResult(pick, 1001, new Intent().putParcelableArrayListExtra("data", chosen));
    }

    private PaymentPwdVerificationActivity enterPassword() {
        Intent pay = next();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(pay));
        // The deposit sends type 5 here. The gram deposit in GoldPeriodicTest expects 6.
        assertEquals(5, pay.getIntExtra("type", 0));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, pay);
        // PASSWORD matches the MD5 hex that safePassword stored, so verification can pass.
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        return pwd;
    }

    @Test
    public void chosenBarsGoIntoADepositForTheTermPicked() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        holdBars(backend, "TC-AU-10", 3);
        holdBars(backend, "TC-AU-5", 1);
        openPeriodic();
        // Three 10 g bars are held and two are chosen, plus the single 5 g bar: 2 × 10 + 1 × 5 =
        // 25 g.
        chooseBars(new GoldBarExtractListBean("天成金条 10克", 3, 2, "TC-AU-10", 10.0, "", ""),
                new GoldBarExtractListBean("天成金条 5克", 1, 1, "TC-AU-5", 5.0, "", ""));
        assertEquals("共计：25.00g", text(periodic, R.id.tvTotalWeight));
        assertEquals("编辑", text(periodic, R.id.tvSelectGoldBar));
        RecyclerView list = periodic.findViewById(R.id.recyclerView);
        assertEquals("天成金条 5克 5.0克", text(row(list, 1), R.id.text));

        // One 10 g bar more, then the 5 g bar back out: 30 g in one kind.
        click(row(list, 0).findViewById(R.id.ivPlus));
        click(row(list, 1).findViewById(R.id.ivMinus));
        assertEquals("共计：30.00g", text(periodic, R.id.tvTotalWeight));
        // The 5 g row dropped to zero and left the list. The total is now 3 × 10 = 30 g.
        assertEquals(1, list.getAdapter().getItemCount());

        click(periodic, R.id.tvSelectTime);
        // Position 2 of the term wheel is the third label, 180 days.
        pick(2);
        assertEquals("180天", text(periodic, R.id.tvSelectTime));
        click(periodic, R.id.btnSure);
        enterPassword();
        Intent[] done = new Intent[1];
        // The one-element array lets the lambda store the intent it polls for. Submission is
        // asynchronous, so the test waits until a screen is started.
        waitFor(() -> (done[0] = next()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
        // All three 10 g bars went into the deposit. The 5 g bar, whose count was taken back to
        // zero, stays held.
        assertEquals(0, heldBars(backend, "TC-AU-10"));
        assertEquals(1, heldBars(backend, "TC-AU-5"));
        DepositRecordBean.ListBean deposit = ledger(backend).deposits.get(0);
        // Bar deposits are recorded with type 2, and gram deposits in GoldPeriodicTest with type
        // 1.
        assertEquals(2, deposit.getType());
        assertEquals(30.0, deposit.getWeight(), 0);
        assertEquals(180, deposit.getDepositCycle());

        // Reopens the success screen from the very intent the deposit started, so it sees the same
        // extras.
        SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
        assertEquals("订单提交成功，请前去定存记录订单查看", text(success, R.id.tvTip));
        click(success, R.id.btnOrderList);
        assertEquals(DepositRecordActivity.class.getName(), target(next()));
    }

    @Test
    public void noBarsOrNoTermIsAskedForBeforeThePassword() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        holdBars(backend, "TC-AU-20", 1);
        openPeriodic();
        click(periodic, R.id.btnSure);
        assertEquals("请选择定存金条", toast());
        // A null here means no screen was started, so the password was never asked for.
        assertNull(next());

        chooseBars(new GoldBarExtractListBean("天成金条 20克", 1, 1, "TC-AU-20", 20.0, "", ""));
        click(periodic, R.id.btnSure);
        assertEquals("请选择定存期限", toast());
        assertNull(next());
    }

    @Test
    public void signedOutGoesToLogin() throws Exception {
        openPeriodic();
        chooseBars(new GoldBarExtractListBean("天成金条 20克", 1, 1, "TC-AU-20", 20.0, "", ""));
        click(periodic, R.id.btnSure);
        // No term has been picked, yet the user is sent to login. The sign-in check therefore
        // comes before the term check.
        assertEquals(LoginActivity.class.getName(), target(next()));
    }
}
