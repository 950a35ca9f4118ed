/*
 * Runs the system settings screen under Robolectric, covering the cache size and its clearing
 * through a confirm dialog, the version label, and logging out. Cache files of set lengths are
 * created before the screen is set up, so the size it computes on start is known. The log-out
 * tests show the button disabled without a session and enabled with one. Confirming the log-out
 * blanks the stored session values and returns RESULT_OK. The me tab, given that result, falls
 * back to its signed-out labels.
 */
package com.fenravia.gold.jobs.me;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.stub.ShopRoutes;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.SystemSettingActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: the cache, the version, logging out. */
public class SettingsTest extends MeTestBase {

    private SystemSettingActivity settings;

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Gives the file an exact length without writing its content, creating missing parent
     * directories first.
     */
    private static void fill(File file, long bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(bytes);
        }
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesItOnConfirm() throws Exception {
        // Built without setup only to get a context whose cache directory can be filled before any
        // screen computes the size.
        settings = Robolectric.buildActivity(SystemSettingActivity.class).get();
        File cache = settings.getApplicationContext().getCacheDir();
        // 1536 KiB plus 614 KiB is 2150 KiB, about 2.0996 MB, shown below with one decimal as
        // "2.1MB". The file sits in a subdirectory, so the size counts nested directories.
        fill(new File(cache, "image_manager_disk_cache/a.0"), 1536 * 1024);
        fill(new File(cache, "b.tmp"), 614 * 1024);
        // A second screen is set up after the files exist, so it measures them on start.
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertEquals("2.1MB", text(R.id.tvSize));
        assertEquals("V1.0.0", text(R.id.tvVersion));
        click(settings.findViewById(R.id.tvVersion));
        // Tapping the version starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // "no" keeps everything
        click(settings.findViewById(R.id.rlClear));
        // The row opens a confirm dialog with the question in tvContent.
        assertEquals("是否清除缓存?", ((TextView) dialog().findViewById(R.id.tvContent)).getText().toString());
        click(dialog().findViewById(R.id.tvNo));
        assertTrue(new File(cache, "b.tmp").exists());
        assertEquals("2.1MB", text(R.id.tvSize));

        click(settings.findViewById(R.id.rlClear));
        Dialog confirm = dialog();
        click(confirm.findViewById(R.id.tvYes));
        assertEquals("清除成功", toast());
        // After clearing, the same one-decimal format gives "0.0MB".
        assertEquals("0.0MB", text(R.id.tvSize));
        // An empty listing shows that the nested directory was deleted too, not only loose files.
        assertEquals(0, cache.list().length);
        // The yes button closes its dialog.
        assertFalse(confirm.isShowing());

        // nothing left to clear: the row asks nothing
        click(settings.findViewById(R.id.rlClear));
        // assertSame proves no new dialog was created, so with nothing cached the row shows no
        // dialog.
        assertSame(confirm, dialog());
    }

    @Test
    public void logOutBlanksTheSessionAndResetsTheMeTab() throws Exception {
        signIn("13800000001");
        State.User user = backend.state.users.get("13800000001");
        ShopRoutes.CustomOrder order = new ShopRoutes.CustomOrder();
        order.id = backend.state.nextId();
        // One order of status 1 puts 1 on the deliver badge, which the log-out must reset.
        order.status = 1;
        MoneyRoutes.ledger(backend.state, user).customOrders.add(order);
        openMeTab();
        // Waits for both badge and name, so the reset below is seen against a fully loaded tab.
        waitFor(() -> "1".equals(meText(R.id.tvDeliverNum)) && "金友小李".equals(meText(R.id.tvName)));

        // llRight opens the settings screen for a result.
        click(meFragment().getView().findViewById(R.id.llRight));
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        settings = Robolectric.buildActivity(SystemSettingActivity.class, started.intent).setup().get();
        assertTrue(settings.findViewById(R.id.btnLogOut).isEnabled());
        click(settings.findViewById(R.id.btnLogOut));
        // The log-out dialog puts its question in tvDialogSheetTitle.
        assertEquals("确定要退出当前账号吗？",
                ((TextView) dialog().findViewById(R.id.tvDialogSheetTitle)).getText().toString());
        tapInDialog("确定");

        assertTrue(settings.isFinishing());
        // Session values are stored as empty strings rather than left over from the sign-in.
        assertEquals("", SPUtils.getToken());
        assertEquals("", SPUtils.getUserId());
        assertEquals("", SPUtils.getString(Contacts.USER_PHONE));
        assertEquals("", SPUtils.getString(Contacts.NICKNAME));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // The settings result is handed to the main activity by hand, as with any screen built on
        // its own.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertEquals("请登录", meText(R.id.tvName));
        assertEquals("", meText(R.id.tvPhone));
        // Signed out, the figures read "0" with no decimals, unlike the two-decimal format used
        // when signed in.
        assertEquals("0", meText(R.id.tvTotalAssets));
        assertEquals("0", meText(R.id.tvIntegral));
        // The deliver badge set to 1 above is hidden again.
        assertEquals(View.INVISIBLE, meFragment().getView().findViewById(R.id.tvDeliverNum).getVisibility());
    }

    @Test
    public void logOutNeedsASessionAndTheConfirmation() throws Exception {
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // With no stored session the log-out button is disabled.
        assertFalse(settings.findViewById(R.id.btnLogOut).isEnabled());

        String token = signIn("13800000001").get("token").getAsString();
        // A new screen is built after signIn because the button state is read at setup.
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.btnLogOut));
        // tvCancel only closes the dialog, and the screen stays open.
        click(dialog().findViewById(R.id.tvCancel));
        assertFalse(dialog().isShowing());
        assertFalse(settings.isFinishing());
        // Cancelling leaves the stored token as signIn left it.
        assertEquals(token, SPUtils.getToken());
    }
}
