/*
 * Checks the read-only pickup-info screen of a repurchase order, which loads the order named by
 * the orderId extra for the signed-in user and shows its sender, the warehouse and the pickup
 * slot. Orders are placed through the kit and then edited in the backend's ledger before the
 * screen opens, so the screen shows the edited fields.
 */
package com.fenravia.gold.jobs.repurchase;

import android.content.Intent;
import android.view.View;

import com.fenravia.gold.R;
import com.fenravia.gold.stub.RepurchaseRoutes;
import com.fenravia.gold.ui.activity.PackageInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** View the pickup info of a repurchase order (PackageInfoActivity). */
public class PackageInfoTest extends RepurchaseKit {

    private PackageInfoActivity open(String orderId) {
        return Robolectric.buildActivity(PackageInfoActivity.class, new Intent().putExtra("orderId", orderId)).setup().get();
    }

    @Test
    public void showsSenderWarehouseAndThePickupHour() throws Exception {
        signInUser();
        // A first order is placed so the screen has to pick the order by its id rather than show
        // any stored one.
        order("1", "5", 0, 2);
        RepurchaseRoutes.RepoOrder o = order("2", "8", 1, 2);
        o.senderName = "钱七";
        o.homeTime = "2026-01-05 10:00:00";
        final PackageInfoActivity a = open(o.id);
        final View root = a.getWindow().getDecorView();
        assertEquals("查看揽件信息", text(root, R.id.tvTitle));
        waitFor(() -> text(root, R.id.tvSenderInfo).equals("钱七 13900000002"));
        assertEquals("北京市 北京市 朝阳区 建国路 1 号", text(root, R.id.tvSenderAddress));
        assertEquals("天成黄金回购中心 4000000000", text(root, R.id.tvReceiverInf));
        assertEquals("广东省 深圳市 罗湖区 贝丽北路 88 号 黄金珠宝大厦 3 楼", text(root, R.id.tvReceiverAddress));
        // The slot ending at the expected time.
        assertEquals("2026-01-05 9:00:00 - 10:00:00", text(root, R.id.tvTime));
        // The arrow is hidden, matching rows that open nothing when tapped.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_arrow).getVisibility());
        // The rows only show: nothing opens.
        click(a.findViewById(R.id.rlSender));
        click(a.findViewById(R.id.rlSelectTime));
        assertNull(nextStarted());
        click(a.findViewById(R.id.tvBack));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anUnknownOrderIsRefusedAndNoIdAsksNothing() throws Exception {
        signInUser();
        open("4242");
        waitFor(() -> "订单不存在".equals(toast()));

        // Clears the first toast so the check below sees only what the screen without an id shows.
        org.robolectric.shadows.ShadowToast.reset();
        final PackageInfoActivity a = Robolectric.buildActivity(PackageInfoActivity.class).setup().get();
        // Without an orderId the screen asks nothing: no toast appears and the sender stays empty.
        settle();
        assertNull(toast());
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tvSenderInfo));
    }
}
