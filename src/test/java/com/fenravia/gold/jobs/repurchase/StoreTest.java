/*
 * Drives the store screens through Robolectric. Each click's started intent is captured and used
 * to build the next activity, so the detail and booking screens get exactly what the list sent.
 * The second test builds the booking form alone and walks its submit checks in order. Helpers such
 * as text, rows, row, click, nextStarted and toast come from RepurchaseKit.
 */
package com.fenravia.gold.jobs.repurchase;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.StoreActivity;
import com.fenravia.gold.ui.activity.StoreAdvanceActivity;
import com.fenravia.gold.ui.activity.StoreDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Browse stores and book a visit (no backend calls in these screens). */
public class StoreTest extends RepurchaseKit {

    @Test
    public void aStoreRowLeadsToItsDetailAndTheBookingForm() {
        // HomeFragment's tvStore opens the list with no extras.
        StoreActivity list = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertEquals("门店", text(list.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The code lists one placeholder store.
        assertEquals(1, rows(rows));
        // Tapping the row body starts the detail screen. The intent is kept because the detail
        // activity below is built from it.
        click(row(rows, 0));
        Intent detail = nextStarted();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The booking link inside the same row starts the form directly and skips the detail
        // screen.
        click(row(rows, 0).findViewById(R.id.tvAdvance));
        assertEquals(StoreAdvanceActivity.class.getName(), nextStarted().getComponent().getClassName());

        StoreDetailActivity d = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        assertEquals("门店详情", text(d.getWindow().getDecorView(), R.id.tvTitle));
        click(d.findViewById(R.id.tvAdvance));
        Intent book = nextStarted();
        assertEquals(StoreAdvanceActivity.class.getName(), book.getComponent().getClassName());

        StoreAdvanceActivity a = Robolectric.buildActivity(StoreAdvanceActivity.class, book).setup().get();
        assertEquals("门店预约", text(a.getWindow().getDecorView(), R.id.tvTitle));
        EditText remarks = a.findViewById(R.id.etRemarks);
        remarks.setText("周六上午到店看金条");
        // The counter tracks the remarks length against a cap of 300. The nine-character remark
        // shows 9/300 right after setText, with no submit needed.
        assertEquals("已输入 9/300", text(a.getWindow().getDecorView(), R.id.tvInputNumber));
        ((EditText) a.findViewById(R.id.etName)).setText("李四");
        ((EditText) a.findViewById(R.id.etPhone)).setText("13912345678");
        // Clears earlier toasts so the null check below sees only what this submit produces.
        ShadowToast.reset();
        click(a.findViewById(R.id.tvSubmit));
        // Valid: nothing to say, and nothing is sent anywhere.
        assertNull(toast());
    }

    @Test
    public void theBookingFormChecksNameThenPhone() {
        StoreAdvanceActivity a = Robolectric.buildActivity(StoreAdvanceActivity.class).setup().get();
        EditText name = a.findViewById(R.id.etName);
        EditText phone = a.findViewById(R.id.etPhone);
        // The phone is filled but the name is empty. The first message must therefore be about the
        // name, which shows the name is checked before the phone.
        phone.setText("13912345678");
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请输入姓名", toast());

        name.setText("李四");
        phone.setText("");
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请输入手机号", toast());
        // Three malformed numbers must each fail: one with ten digits, one with a 169 prefix, and
        // one in +86 form. The bad value is the assertion message, so a failure names the case.
        for (String bad : new String[]{"1391234567", "16912345678", "+8613912345678"}) {
            // Reset for each case so a toast left from the previous value can't satisfy the
            // assertion.
            ShadowToast.reset();
            phone.setText(bad);
            click(a.findViewById(R.id.tvSubmit));
            assertEquals(bad, "手机号格式不正确", toast());
        }
    }
}
