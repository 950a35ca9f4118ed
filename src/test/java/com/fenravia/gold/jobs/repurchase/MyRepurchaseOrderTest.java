/*
 * Checks the repurchase order list screen: its seven pages, the status label and buttons on each
 * row, the actions behind those buttons, paging after a delete and paying return postage. Each
 * test makes orders through the RepurchaseKit helpers, opens the screen on a chosen page with
 * open, finds that page's fragment with page and its list with list, then waits for the rows. Rows
 * are matched by order number read from the adapter data through orderNos and rowOf, and shows
 * reduces a row to its label and visible button texts, so each status compares as a short list.
 * Confirm dialogs go through answer, and results are read back from the order objects and the
 * ledger.
 */
package com.fenravia.gold.jobs.repurchase;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.ReOrderListBean;
import com.fenravia.gold.stub.PayRoutes;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.ui.activity.GoldOrderInfoActivity;
import com.fenravia.gold.ui.activity.LogisticsDetailActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.PackageInfoActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SubmitSuccessActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.ui.fragment.ReInGoldFragment;
import com.fenravia.gold.ui.fragment.ReInTransitFragment;
import com.fenravia.gold.ui.fragment.RePickUpFragment;
import com.fenravia.gold.ui.fragment.RepurchaseAllFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReCheckFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReCompleteFragment;
import com.fenravia.gold.ui.fragment.RepurchaseReConfirmFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Track repurchase orders (MyRepurchaseOrderActivity, its seven tabs and the row actions). */
public class MyRepurchaseOrderTest extends RepurchaseKit {

    /** As the Me tab's repurchase rows open it. */
    private MyRepurchaseOrderActivity open(int tab) {
        // The page index goes in under Contacts.MAIN_ACTIVITY; open(1) below starts on the second
        // page with its title selected.
        Intent intent = new Intent();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt(Contacts.MAIN_ACTIVITY, tab);
        intent.putExtras(extras);
        return Robolectric.buildActivity(MyRepurchaseOrderActivity.class, intent).setup().get();
    }

    /**
     * Returns the first attached fragment of that type and fails the test if there is none, so a
     * page that was never created cannot be found this way.
     */
    private static <F extends Fragment> F page(MyRepurchaseOrderActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Each page's own list; the activity's title strip has the same id but is looked up on the
     * activity.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<String> orderNos(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not its views, so it also covers orders scrolled off screen
        // and keeps their list order; the unchecked cast fails if the adapter is not a
        // BaseQuickAdapter.
        for (ReOrderListBean.ListBean b : ((BaseQuickAdapter<ReOrderListBean.ListBean, ?>) list.getAdapter()).getData()) {
            out.add(b.getRepurchaseOrderNo());
        }
        return out;
    }

    private static View rowOf(RecyclerView list, RepurchaseRoutes.RepoOrder o) {
        // The data index is handed to row, so a row's position must match its place in the data;
        // an order that is not listed fails at once.
        int i = orderNos(list).indexOf(o.no);
        if (i < 0) {
            throw new AssertionError(o.no + " not listed");
        }
        return row(list, i);
    }

    /** The row's status label and its visible buttons. */
    private static List<String> shows(View row) {
        List<String> out = new ArrayList<>();
        out.add(text(row, R.id.tvStatus));
        // When the button bar is hidden only the label is returned; otherwise the visible buttons
        // follow in the fixed order delete, left, right. For example, a row with the bar shown and
        // only its left button visible gives the label and that button's text.
        if (row.findViewById(R.id.llButton).getVisibility() == View.VISIBLE) {
            for (int id : new int[]{R.id.btnDelete, R.id.btnStatusLeft, R.id.btnStatusRight}) {
                if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                    out.add(text(row, id));
                }
            }
        }
        return out;
    }

    private static void answer(String question, boolean yes) {
        // Only the newest dialog is checked: it must be showing, ask exactly the question, and be
        // gone once the yes or no view is clicked.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(question, text(d.getWindow().getDecorView(), R.id.tvContent));
        click(d.getWindow().getDecorView().findViewById(yes ? R.id.tvYes : R.id.tvNo));
        assertFalse(d.isShowing());
    }

    @Test
    public void theSevenTabsListTheOrdersByStatus() throws Exception {
        signInUser();
        // Eight orders, one each at statuses 1 to 5 and 7 and two at 13; the second argument shows
        // up as the row's weight.
        RepurchaseRoutes.RepoOrder toVerify = order("1", "5", 0, 1);
        RepurchaseRoutes.RepoOrder toPickUp = order("2", "8", 1, 2);
        RepurchaseRoutes.RepoOrder inTransit = order("3", "3.5", 0, 3);
        RepurchaseRoutes.RepoOrder inGold = order("4", "20", 1, 4);
        RepurchaseRoutes.RepoOrder toConfirm = order("1", "6", 0, 5);
        RepurchaseRoutes.RepoOrder done = order("2", "10", 1, 13);
        RepurchaseRoutes.RepoOrder done2 = order("1", "2", 0, 13);
        RepurchaseRoutes.RepoOrder cancelled = order("3", "4", 0, 7);

        final MyRepurchaseOrderActivity a = open(0);
        final RecyclerView all = list(page(a, RepurchaseAllFragment.class));
        // Eight rows; the check below expects them in the reverse of their creation order.
        waitFor(() -> rows(all) == 8);
        // Newest first, with the user's input on each row.
        assertEquals(Arrays.asList(cancelled.no, done2.no, done.no, toConfirm.no, inGold.no, inTransit.no,
                toPickUp.no, toVerify.no), orderNos(all));
        View r = rowOf(all, inTransit);
        assertEquals("订单编号：" + inTransit.no, text(r, R.id.tvOrderNum));
        assertEquals("18K金", text(r, R.id.tvType));
        assertEquals("3.5g", text(r, R.id.tvWeight));
        assertEquals("卖出换钱", text(r, R.id.tvDepositType));
        assertEquals("10.0元", text(r, R.id.tvPostalFee));
        assertEquals("免费保管", text(rowOf(all, inGold), R.id.tvDepositType));
        // Each status with its actions.
        assertEquals(Arrays.asList("待审核", "取消订单"), shows(rowOf(all, toVerify)));
        // After the label, each list holds the visible buttons in the order delete, left, right;
        // the row at status 4 shows only its label.
        assertEquals(Arrays.asList("待取件", "取消订单", "查看信息"), shows(rowOf(all, toPickUp)));
        assertEquals(Arrays.asList("运输中", "查看物流", "申请退货"), shows(rowOf(all, inTransit)));
        assertEquals(Arrays.asList("验金中"), shows(rowOf(all, inGold)));
        assertEquals(Arrays.asList("待确认", "确认验金"), shows(rowOf(all, toConfirm)));
        assertEquals(Arrays.asList("交易成功", "删除订单", "查看订单信息"), shows(rowOf(all, done)));
        assertEquals(Arrays.asList("已取消", "删除订单"), shows(rowOf(all, cancelled)));

        // The title strip: each tab lists its status only.
        RecyclerView titles = a.findViewById(R.id.recyclerView);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(7, titles.getAdapter().getItemCount());
        assertTrue(row(titles, 0).findViewById(R.id.tv).isSelected());
        // Each entry holds the title index, its text, the page's fragment class and the order
        // numbers that page must list; index 0 is the all page checked above, and the cancelled
        // order belongs to none of these pages.
        Object[][] tabs = {
                {1, "待核实", RepurchaseReCheckFragment.class, new String[]{toVerify.no}},
                {2, "待揽件", RePickUpFragment.class, new String[]{toPickUp.no}},
                {3, "运输中", ReInTransitFragment.class, new String[]{inTransit.no}},
                {4, "验金中", ReInGoldFragment.class, new String[]{inGold.no}},
                {5, "待确认", RepurchaseReConfirmFragment.class, new String[]{toConfirm.no}},
                {6, "交易成功", RepurchaseReCompleteFragment.class, new String[]{done2.no, done.no}},
        };
        for (Object[] tab : tabs) {
            int i = (Integer) tab[0];
            View title = row(titles, i).findViewById(R.id.tv);
            assertEquals(tab[1], ((android.widget.TextView) title).getText().toString());
            // Clicking a title moves the pager to that index, selects that title and deselects the
            // first one.
            click(title);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(row(titles, i).findViewById(R.id.tv).isSelected());
            assertFalse(row(titles, 0).findViewById(R.id.tv).isSelected());
            @SuppressWarnings("unchecked")
            final RecyclerView l = list(page(a, (Class<Fragment>) tab[2]));
            final List<String> expected = Arrays.asList((String[]) tab[3]);
            // Page 6 must list both finished orders, newest first.
            waitFor(() -> orderNos(l).equals(expected));
        }
    }

    @Test
    public void aTabCanBeTheStartAndCancelAndDeleteAskFirst() throws Exception {
        signInUser();
        RepurchaseRoutes.RepoOrder first = order("1", "5", 0, 1);
        RepurchaseRoutes.RepoOrder second = order("2", "7", 0, 1);
        RepurchaseRoutes.RepoOrder old = order("3", "4", 0, 6);

        // The Me tab's 待核实 row opens the second tab.
        MyRepurchaseOrderActivity a = open(1);
        // Started on page 1, the way the Me tab's row opens it.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(row(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.tv).isSelected());
        final RecyclerView check = list(page(a, RepurchaseReCheckFragment.class));
        waitFor(() -> rows(check) == 2);

        click(rowOf(check, first).findViewById(R.id.btnStatusLeft));
        // Answering no sends nothing, and the order stays at status 1.
        answer("是否取消订单？", false);
        assertEquals(1, first.status);
        click(rowOf(check, first).findViewById(R.id.btnStatusLeft));
        answer("是否取消订单？", true);
        // Cancelled at the stand-in; the tab reloads without it.
        waitFor(() -> orderNos(check).equals(Arrays.asList(second.no)));
        // The yes answer moves the order to status 7, and the page reloads listing only the second
        // order.
        assertEquals(7, first.status);

        // Opened again at the all tab: the cancelled and the closed order can be deleted.
        final RecyclerView all = list(page(open(0), RepurchaseAllFragment.class));
        // A new screen on page 0 lists all three orders; the order at status 6 shows its own label
        // with only the delete button.
        waitFor(() -> rows(all) == 3 && shows(rowOf(all, first)).equals(Arrays.asList("已取消", "删除订单")));
        assertEquals(Arrays.asList("订单已关闭", "删除订单"), shows(rowOf(all, old)));
        click(rowOf(all, old).findViewById(R.id.btnStatusLeft));
        answer("是否删除订单？", true);
        waitFor(() -> orderNos(all).equals(Arrays.asList(second.no, first.no)));
        // The delete removes the order from the ledger as well as from the list.
        assertFalse(ledger().repoOrders.contains(old));

        // The warehouse picked the second one up meanwhile: the stand-in refuses, the list stays.
        second.status = 3;
        // The status was changed after the list loaded, so the row still offers cancelling but the
        // backend refuses; the toast shows and the status stays 3.
        click(rowOf(all, second).findViewById(R.id.btnStatusLeft));
        answer("是否取消订单？", true);
        waitFor(() -> "旧金已寄出，不能取消".equals(toast()));
        assertEquals(3, second.status);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDeleteBeforeTheNextPageLosesNoOrder() throws Exception {
        signInUser();
        // Twelve orders, more than the first page holds: the list shows 10 rows after loading.
        for (int i = 0; i < 12; i++) {
            order("1", "2", 0, 6);
        }
        RepurchaseAllFragment f = page(open(0), RepurchaseAllFragment.class);
        final RecyclerView all = list(f);
        waitFor(() -> rows(all) == 10);
        final ReOrderListBean.ListBean top = ((BaseQuickAdapter<ReOrderListBean.ListBean, ?>) all.getAdapter()).getData().get(0);
        // Calls the fragment's delete handler directly for the top row, as its button would, and
        // then confirms in the dialog.
        f.onDeleteOrder(0, top);
        answer("是否删除订单？", true);
        final SwipeRefreshLayout pull = f.getView().findViewById(R.id.refreshLayout);
        // Waiting for the spinner as well makes sure the reload after the delete is done before
        // paging starts.
        waitFor(() -> !orderNos(all).contains(top.getRepurchaseOrderNo()) && !pull.isRefreshing());
        // The rest load page by page as the list is scrolled to its end.
        waitFor(() -> {
            // Scrolling to the last item and laying the list out repeats until 11 rows show, the
            // 12 orders less the deleted one.
            all.scrollToPosition(all.getAdapter().getItemCount() - 1);
            layout(all);
            return rows(all) == 11;
        });
        List<String> left = new ArrayList<>();
        for (RepurchaseRoutes.RepoOrder o : ledger().repoOrders) {
            left.add(o.no);
        }
        // Compared as sets: every order still in the ledger must be listed and nothing else, so an
        // order skipped between pages would show as a difference.
        assertEquals(new java.util.HashSet<>(left), new java.util.HashSet<>(orderNos(all)));
    }

    @Test
    public void returnAndReceiptActAtTheStandIn() throws Exception {
        signInUser();
        RepurchaseRoutes.RepoOrder sent = order("1", "5", 0, 3);
        RepurchaseRoutes.RepoOrder back = order("3", "9", 0, 9);
        MyRepurchaseOrderActivity a = open(0);
        final RecyclerView all = list(page(a, RepurchaseAllFragment.class));
        waitFor(() -> rows(all) == 2);
        // An order at status 9 offers confirming receipt on the left and logistics on the right.
        assertEquals(Arrays.asList("已退回", "确认收货", "查看物流"), shows(rowOf(all, back)));

        click(rowOf(all, sent).findViewById(R.id.btnStatusRight));
        answer("是否申请退货？", true);
        // Asking for the return moves the order from 3 to 12, where the row has no buttons left.
        waitFor(() -> shows(rowOf(all, sent)).equals(Arrays.asList("申请退货")));
        assertEquals(12, sent.status);

        click(rowOf(all, back).findViewById(R.id.btnStatusLeft));
        answer("是否确认收货？", true);
        // Confirming receipt moves the order from 9 to 10 and adds a delete button; that button is
        // btnDelete, not the left one used on a cancelled row.
        waitFor(() -> shows(rowOf(all, back)).equals(Arrays.asList("已退货", "删除订单", "查看订单信息")));
        assertEquals(10, back.status);
        click(rowOf(all, back).findViewById(R.id.btnDelete));
        answer("是否删除订单？", true);
        waitFor(() -> orderNos(all).equals(Arrays.asList(sent.no)));
        assertFalse(ledger().repoOrders.contains(back));
    }

    @Test
    public void rowButtonsOpenPickupInfoLogisticsAndTheCheckResult() throws Exception {
        signInUser();
        RepurchaseRoutes.RepoOrder toPickUp = order("2", "8", 1, 2);
        RepurchaseRoutes.RepoOrder inTransit = order("3", "3", 0, 3);
        RepurchaseRoutes.RepoOrder toConfirm = order("1", "6", 0, 5);
        RepurchaseRoutes.RepoOrder toppedUp = order("1", "4", 0, 15);
        RepurchaseRoutes.RepoOrder done = order("2", "10", 1, 13);
        RepurchaseRoutes.RepoOrder review = order("2", "3", 1, 14);
        RepurchaseRoutes.RepoOrder returned = order("2", "3", 1, 9);
        MyRepurchaseOrderActivity a = open(0);
        final RecyclerView all = list(page(a, RepurchaseAllFragment.class));
        waitFor(() -> rows(all) == 7);

        // Each button starts its screen with the order id as a string extra; nextStarted takes
        // each intent off the queue before the next click.
        click(rowOf(all, toPickUp).findViewById(R.id.btnStatusRight));
        Intent i = nextStarted();
        assertEquals(PackageInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(toPickUp.id, i.getStringExtra("orderId"));

        click(rowOf(all, inTransit).findViewById(R.id.btnStatusLeft));
        i = nextStarted();
        assertEquals(LogisticsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(inTransit.id, i.getStringExtra("orderId"));
        click(rowOf(all, returned).findViewById(R.id.btnStatusRight));
        assertEquals(returned.id, nextStarted().getStringExtra("orderId"));

        // At status 5 the confirm button is on the right and at 15 on the left; both open the
        // detail screen in confirm mode, with orderInfo false.
        for (RepurchaseRoutes.RepoOrder o : new RepurchaseRoutes.RepoOrder[]{toConfirm, toppedUp}) {
            View row = rowOf(all, o);
            click(row.findViewById(o.status == 5 ? R.id.btnStatusRight : R.id.btnStatusLeft));
            i = nextStarted();
            assertEquals(GoldOrderInfoActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(o.id, i.getStringExtra("orderId"));
            assertEquals(o.no, i.getStringExtra("orderNo"));
            assertFalse(i.getBooleanExtra("orderInfo", true));
        }
        assertEquals(Arrays.asList("财务审核中", "查看验金结果"), shows(rowOf(all, review)));
        // A finished order opens the same screen in info mode; the row at status 14 opens the
        // check result instead.
        click(rowOf(all, done).findViewById(R.id.btnStatusRight));
        i = nextStarted();
        assertEquals(GoldOrderInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(done.no, i.getStringExtra("orderNo"));
        assertTrue(i.getBooleanExtra("orderInfo", false));
        click(rowOf(all, review).findViewById(R.id.btnStatusRight));
        i = nextStarted();
        assertEquals(ViewGoldResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(review.id, i.getStringExtra("orderId"));
    }

    @Test
    public void returnPostageIsPaidByCardAfterThePassword() throws Exception {
        signInUser();
        // A bank card and a payment password are set up first, so the pay window shows a card and
        // the password can be entered.
        card(true);
        safePassword();
        RepurchaseRoutes.RepoOrder returning = order("1", "5", 0, 8);
        // Status 8 with postage 15.0; the row offers paying it with the right button.
        returning.postage = 15.0;
        MyRepurchaseOrderActivity a = open(0);
        final RecyclerView all = list(page(a, RepurchaseAllFragment.class));
        waitFor(() -> rows(all) == 1);
        assertEquals(Arrays.asList("退货中", "支付邮费"), shows(rowOf(all, returning)));

        click(rowOf(all, returning).findViewById(R.id.btnStatusRight));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The amount is printed from the double as "15.0", not with two decimals.
        assertEquals("¥15.0", text(pay.getContentView(), R.id.tvPayPrice));
        assertEquals("工商银行 4567", text(pay.getContentView(), R.id.tvBankCardTypeName));
        click(pay.getContentView().findViewById(R.id.btnPayNow));
        assertFalse(pay.isShowing());
        Intent i = nextStarted();
        assertEquals(PaymentPwdVerificationActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        // type 1, payType 22, the amount as "15.0" and the order id go to the password screen.
        assertEquals(22, i.getIntExtra("payType", 0));
        assertEquals("15.0", i.getStringExtra("payPrice"));
        assertEquals(returning.id, i.getStringExtra("orderId"));

        PaymentPwdVerificationActivity pwd = Robolectric.buildActivity(PaymentPwdVerificationActivity.class, i).setup().get();
        typePassword(pwd);
        // The billing stand-in refuses by default: the order stays as it was.
        click(pwd.findViewById(R.id.btnSure));
        waitFor(() -> "银行扣款未成功，订单未支付".equals(toast()));
        assertEquals(8, returning.status);
        // The flag is static, so the finally block resets it even if the wait fails, and later
        // tests keep the refusing default.
        PayRoutes.paid = true;
        try {
            click(pwd.findViewById(R.id.btnSure));
            waitFor(pwd::isFinishing);
        } finally {
            PayRoutes.paid = false;
        }
        // Payment moves the order from 8 to 9 and opens the success screen with type 1.
        assertEquals(9, returning.status);
        Intent done = nextStarted();
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, done.getIntExtra("type", 0));
    }
}
