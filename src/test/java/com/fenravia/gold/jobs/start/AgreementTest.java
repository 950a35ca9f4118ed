package com.fenravia.gold.jobs.start;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the agreement dialog on the main screen until the user agrees. */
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

        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) SPUtils.get(main, Contacts.IS_AGREE_PROTOCOL, false));

        // The next start of the main screen asks no more.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, StartScreens.agreementDialog());
    }

    @Test
    public void linksOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TextView tip = StartScreens.agreementDialog().findViewById(R.id.tv_tip);

        WebViewActivity agreement = openLink(tip, "天成汇金通用户注册协议", "用户协议", "2");
        TextView text = agreement.findViewById(R.id.text);
        waitFor(() -> text.getText().toString().contains("您应使用本人手机号注册"));
        // The title from the stand-in replaces the one the link passed.
        assertEquals("用户注册协议", ((TextView) agreement.findViewById(R.id.tvTitle)).getText().toString());

        WebViewActivity privacy = openLink(tip, "隐私政策", "隐私政策", "3");
        TextView privacyText = privacy.findViewById(R.id.text);
        waitFor(() -> privacyText.getText().toString().contains("我们仅在提供服务所需范围内收集您的信息"));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Taps the link over the words and opens the page it starts, checking the extras it passes. */
    private WebViewActivity openLink(TextView tip, String words, String title, String type) {
        Spanned text = (Spanned) tip.getText();
        int at = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(at, at + words.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(tip);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
        assertEquals(type, started.getStringExtra("type"));
        return Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    }
}
