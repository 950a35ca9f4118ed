/*
 * Checks under Robolectric that the main screen shows the agreement dialog until the user agrees.
 * The dialog has a set tip text, cannot be cancelled and stays open after Back. Tapping tvYes
 * closes it and stores IS_AGREE_PROTOCOL as true in SPUtils. A second MainActivity start adds no
 * agreement dialog.
 */
package com.fenravia.gold.jobs.start;

import android.app.Dialog;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement dialog on the main screen until the user agrees. */
public class AgreementTest extends AppTestBase {

    @Test
    public void agreeClosesTheDialogForGood() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = StartScreens.agreementDialog();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tv_tip);
        assertEquals("点击\"同意\"，即代表您已阅读，理解并接受\"天成汇金通用户注册协议\"与\"隐私政策\"的全部内容。",
                tip.getText().toString());
        // Neither Back nor a tap outside closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // Only tvYes closes the dialog; Back was just shown to leave it open.
        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SPUtils.get(main, Contacts.IS_AGREE_PROTOCOL, false));

        // The next start of the main screen asks no more.
        Robolectric.buildActivity(MainActivity.class).setup();
        // agreementDialog returns the last shown dialog that holds tv_tip. Getting the same
        // instance back proves the second start opened no new one.
        assertSame(dialog, StartScreens.agreementDialog());
    }
}
