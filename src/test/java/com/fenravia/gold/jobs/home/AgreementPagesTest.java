/*
 * Checks that WebViewActivity fetches a titled HTML text from the backend and shows it as plain
 * text, both for the agreement links of the first-run dialog and for rule ids. Each test seeds
 * entries into the backend's userProtocols or rules objects before opening any screen, then reads
 * the title and body views once the body is filled. The tests fix which group an id is looked up
 * in and whose title wins, the passed one or the backend's.
 */
package com.fenravia.gold.jobs.home;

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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenravia.gold.jobs.home.HomeScreens.nextStarted;
import static com.fenravia.gold.jobs.home.HomeScreens.obj;
import static com.fenravia.gold.jobs.home.HomeScreens.seed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** WebViewActivity shows agreement and rule texts from the stand-in. */
public class AgreementPagesTest extends AppTestBase {

    /**
     * Creates, starts and resumes the activity for the intent, so its load has begun before the
     * caller waits.
     */
    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String title(WebViewActivity web) {
        return ((TextView) web.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static String text(WebViewActivity web) {
        // Trimmed, because rendered HTML can carry leading or trailing newlines.
        return ((TextView) web.findViewById(R.id.text)).getText().toString().trim();
    }

    private static Intent rule(String title, String type) {
        // The title may be null; the tests below rely on that case.
        return WebViewActivity.getDefaultIntent(RuntimeEnvironment.getApplication(), title, type);
    }

    @Test
    public void agreementLinkOfTheFirstRunDialogShowsTheServersText() throws Exception {
        // Protocols 2 and 3 back the registration-agreement and privacy-policy links below.
        JsonObject protocols = seed(backend).getAsJsonObject("userProtocols");
        protocols.add("2", obj("title", "注册协议（2024版）", "content", "<h3>第一条</h3><p>请如实填写手机号。</p>"));
        protocols.add("3", obj("title", "隐私政策（2024版）", "content", "<p>仅收集必要信息。</p>"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Drops intents that MainActivity started during setup, so nextStarted returns the one the
        // link starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TextView tip = null;
        // Keeps the last showing dialog that contains a tv_tip view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_tip) != null) {
                tip = d.findViewById(R.id.tv_tip);
            }
        }
        Spanned spanned = (Spanned) tip.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The tip carries two clickable spans: the agreement link first, then the privacy link.
        assertEquals(2, links.length);
        assertEquals("天成汇金通用户注册协议",
                spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());

        // The link passes its own title, but the page shows the backend's title. The h3 and p
        // blocks render as two paragraphs separated by a blank line.
        links[0].onClick(tip);
        Intent agreement = nextStarted();
        assertEquals("用户协议", agreement.getStringExtra("title"));
        WebViewActivity web = open(agreement);
        waitFor(() -> text(web).length() > 0);
        assertEquals("第一条\n\n请如实填写手机号。", text(web));
        assertEquals("注册协议（2024版）", title(web));

        links[1].onClick(tip);
        Intent policy = nextStarted();
        assertEquals("隐私政策", policy.getStringExtra("title"));
        WebViewActivity privacy = open(policy);
        waitFor(() -> text(privacy).length() > 0);
        assertEquals("仅收集必要信息。", text(privacy));
        assertEquals("隐私政策（2024版）", title(privacy));
    }

    @Test
    public void ruleIdsComeFromTheRulesAndAnEmptyServerTitleKeepsThePassedOne() throws Exception {
        JsonObject rules = seed(backend).getAsJsonObject("rules");
        rules.add(Contacts.EXTRACTION_RULE_DETAIL, obj("title", "提取须知", "content", "<p>三个工作日内发货。</p>"));
        // An empty backend title leaves the passed "卖出规则" in place, while a null passed title
        // takes the backend's "提取须知".
        rules.add(Contacts.SELLING_RULES_DETAIL, obj("title", "", "content", "<p>单笔不少于一克。</p>"));
        // The same id among both groups: types 1-4 are user agreements, not rules.
        rules.add("4", obj("title", "规则四", "content", "<p>不应出现</p>"));
        seed(backend).getAsJsonObject("userProtocols").add("4", obj("title", "许可条款", "content", "<p>个人使用。</p>"));

        WebViewActivity extraction = open(rule(null, Contacts.EXTRACTION_RULE_DETAIL));
        waitFor(() -> text(extraction).length() > 0);
        assertEquals("三个工作日内发货。", text(extraction));
        assertEquals("提取须知", title(extraction));

        WebViewActivity selling = open(rule("卖出规则", Contacts.SELLING_RULES_DETAIL));
        waitFor(() -> text(selling).length() > 0);
        assertEquals("单笔不少于一克。", text(selling));
        assertEquals("卖出规则", title(selling));

        // Id 4 is read from userProtocols, so the rule entry with the same id never shows.
        WebViewActivity licence = open(rule("条款", "4"));
        waitFor(() -> text(licence).length() > 0);
        assertEquals("个人使用。", text(licence));
        assertEquals("许可条款", title(licence));
    }

    @Test
    public void anUnknownRuleIsToldAndThePassedTitleStays() throws Exception {
        // An id in neither group gives a toast, keeps the passed title and leaves the body empty.
        // The latest dialog is no longer showing.
        WebViewActivity web = open(rule("交易规则", "1000099"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("协议不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("交易规则", title(web));
        assertEquals("", text(web));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
