/*
 * Tests the gram-based fixed-term deposit screen, which takes a weight and a term instead of bars.
 * The main test enters through the assets screen's deposit-type sheet and deposits 5 of the seeded
 * 12.5 g for 90 days. It pays with the password, follows the success screen to the deposit
 * records, and checks the backend balance and ledger along the way. The other tests open the
 * screen directly through openPeriodic with a weight extra. They check the minimum weight, the
 * term prompt and the picker's cancel behaviour, the extras handed to the password screen, and the
 * signed-out and bar-deposit branches.
 */
package com.fenravia.gold.jobs.gold;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.DepositRecordBean;
import com.fenravia.gold.ui.activity.DepositRecordActivity;
import com.fenravia.gold.ui.activity.GoldBarPeriodicActivity;
import com.fenravia.gold.ui.activity.GoldPeriodicActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.fenravia.gold.jobs.gold.GoldSteps.click;
import static com.fenravia.gold.jobs.gold.GoldSteps.ledger;
import static com.fenravia.gold.jobs.gold.GoldSteps.next;
import static com.fenravia.gold.jobs.gold.GoldSteps.open;
import static com.fenravia.gold.jobs.gold.GoldSteps.pick;
import static com.fenravia.gold.jobs.gold.GoldSteps.pickerLabels;
import static com.fenravia.gold.jobs.gold.GoldSteps.row;
import static com.fenravia.gold.jobs.gold.GoldSteps.safePassword;
import static com.fenravia.gold.jobs.gold.GoldSteps.tapInDialog;
import static com.fenravia.gold.jobs.gold.GoldSteps.target;
import static com.fenravia.gold.jobs.gold.GoldSteps.text;
import static com.fenravia.gold.jobs.gold.GoldSteps.texts;
import static com.fenravia.gold.jobs.gold.GoldSteps.toast;
import static com.fenravia.gold.jobs.gold.GoldSteps.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A fixed-term deposit of safekeeping gold. */
public class GoldPeriodicTest extends AppTestBase {

    /**
     * The screen under test. It is set by openPeriodic, or directly in the first test from the
     * intent the sheet started.
     */
    private GoldPeriodicActivity periodic;

    private void openPeriodic(double weight) throws Exception {
        periodic = open(GoldPeriodicActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldPeriodicActivity.class)
                .putExtra("weight", weight));
        waitFor(() -> text(periodic, R.id.tvRule).contains("卖出按实时回购价成交"));
        settle();
    }

    @Test
    public void depositedGramsLeaveTheAccountAndShowInTheDepositRecords() throws Exception {
        signIn(GoldSteps.PHONE);
        safePassword(backend);
        MyAssetsActivity assets = open(MyAssetsActivity.class);
        // The seeded user holds 12.5 g, so the assets screen is loaded once it shows that figure.
        waitFor(() -> text(assets, R.id.tvGoldBox).equals("12.50（克）"));
        click(assets, R.id.tvPeriodic);
        // tvPeriodic opens a sheet of deposit types. This entry leads to the gram deposit, and the
        // last test takes the bar entry instead.
        tapInDialog("黄金定存");
        Intent start = next();
        assertEquals(GoldPeriodicActivity.class.getName(), target(start));
        periodic = open(GoldPeriodicActivity.class, start);
        waitFor(() -> text(periodic, R.id.tvRule).contains("卖出按实时回购价成交"));
        settle();
        EditText weight = periodic.findViewById(R.id.etWeight);
        assertEquals("最多可定存12.50克", weight.getHint().toString());

        weight.setText("5");
        click(periodic, R.id.tvSelectTime);
        // The wheel offers four terms, so position 1 below selects 90 days.
        assertEquals(Arrays.asList("30天", "90天", "180天", "360天"), Arrays.asList(pickerLabels()));
        pick(1);
        assertEquals("90天", text(periodic, R.id.tvSelectTime));
        click(periodic, R.id.btnSure);
        Intent pay = next();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), target(pay));
        // Gram deposits send type 6, where the bar deposit sends 5.
        assertEquals(6, pay.getIntExtra("type", 0));
        PaymentPwdVerificationActivity pwd = open(PaymentPwdVerificationActivity.class, pay);
        typePassword((PasswordView) pwd.findViewById(R.id.passwordView), GoldSteps.PASSWORD);
        click(pwd, R.id.btnSure);
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = next()) != null);
        assertEquals(SubmitSuccessActivity.class.getName(), target(done[0]));
        // 12.5 − 5 = 7.5 g remains. The tiny delta allows for floating-point subtraction.
        assertEquals(7.5, GoldSteps.user(backend).goldWeight, 1e-9);
        DepositRecordBean.ListBean deposit = ledger(backend).deposits.get(0);
        assertEquals(90, deposit.getDepositCycle());
        // Type 1 marks a gram deposit. Bar deposits are stored with type 2.
        assertEquals(1, deposit.getType());

        SubmitSuccessActivity success = open(SubmitSuccessActivity.class, done[0]);
        assertEquals("订单提交成功，请前去定存记录订单查看", text(success, R.id.tvTip));
        click(success, R.id.btnOrderList);
        Intent recordsIntent = next();
        assertEquals(DepositRecordActivity.class.getName(), target(recordsIntent));
        DepositRecordActivity records = open(DepositRecordActivity.class, recordsIntent);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The records load asynchronously, so the test polls. The deposit row is at position 1,
        // and position 0 shows tvDepositGoldWeight as 5.00.
        waitFor(() -> row(list, 1) != null && text(row(list, 1), R.id.tvWeight).equals("5.0克"));
        assertEquals("定存 - 黄金", text(row(list, 1), R.id.tvTypeName));
        assertEquals("90天", text(row(list, 1), R.id.tvMonth));
        assertEquals("5.00", text(row(list, 0), R.id.tvDepositGoldWeight));
    }

    @Test
    public void weightAndTermAreCheckedBeforeThePassword() throws Exception {
        signIn(GoldSteps.PHONE);
        openPeriodic(12.5);
        EditText weight = periodic.findViewById(R.id.etWeight);
        // An empty field and 0.99 both get the same toast, so anything under 1 g is refused before
        // the term is checked.
        click(periodic, R.id.btnSure);
        assertEquals("定存克重不能少于1克", toast());
        weight.setText("0.99");
        click(periodic, R.id.btnSure);
        assertEquals("定存克重不能少于1克", toast());
        click(periodic, R.id.tvAll);
        // tvAll writes the 12.5 passed by openPeriodic as plain "12.5", not as a two-decimal
        // figure.
        assertEquals("12.5", weight.getText().toString());
        click(periodic, R.id.btnSure);
        assertEquals("请选择定存期限", toast());
        // No term has been chosen, so nothing is started yet.
        assertNull(next());

        // A term picked and then cancelled keeps the earlier choice.
        click(periodic, R.id.tvSelectTime);
        // Position 3 selects 360 days. The picker is then reopened and cancelled, and the label
        // must still read 360 days.
        pick(3);
        click(periodic, R.id.tvSelectTime);
        tapInDialog("取消");
        assertEquals("360天", text(periodic, R.id.tvSelectTime));
        click(periodic, R.id.btnSure);
        Intent pay = next();
        // With 360 days chosen, the password screen receives interestRateId "4" and the full 12.5
        // g as goldWeight.
        assertEquals("4", pay.getStringExtra("interestRateId"));
        assertEquals(12.5, pay.getDoubleExtra("goldWeight", 0), 0);
    }

    @Test
    public void signedOutGoesToLoginAndTheDepositSheetAlsoLeadsToBars() throws Exception {
        openPeriodic(3);
        ((EditText) periodic.findViewById(R.id.etWeight)).setText("2");
        // The weight is valid but no term is chosen, and the user is still sent to login. The
        // sign-in check runs before the term check.
        click(periodic, R.id.btnSure);
        assertEquals(LoginActivity.class.getName(), target(next()));

        signIn(GoldSteps.PHONE);
        MyAssetsActivity assets = open(MyAssetsActivity.class);
        waitFor(() -> text(assets, R.id.tvGoldBox).equals("12.50（克）"));
        click(assets, R.id.tvPeriodic);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择定存类型"));
        tapInDialog("金条定存");
        // The sheet's bar entry starts GoldBarPeriodicActivity, the screen GoldBarPeriodicTest
        // covers.
        assertEquals(GoldBarPeriodicActivity.class.getName(), target(next()));
    }
}
