/*
 * Runs the news detail screen against the backend for fixed news items. It covers the shown
 * article and comment list, praise and collect toggles against the stored flags, posting comments,
 * and copying a comment through a row's more sheet. It also checks the retry panel after a network
 * failure and a share followed into the intent the WeChat SDK builds. Each test opens the screen
 * with a newsId extra, and most wait for title and comments to load before acting. Screen counts
 * are compared with the backend's getInfo answer for the same user's token.
 */
package com.fenravia.gold.jobs.quotes;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.NewsDetailActivity;
import com.fenravia.gold.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.fenravia.gold.jobs.quotes.QuotesScreens.rows;
import static com.fenravia.gold.jobs.quotes.QuotesScreens.tap;
import static com.fenravia.gold.jobs.quotes.QuotesScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news detail (praise, collect, comment, copy, retry) and its share to a WeChat mini-program. */
public class NewsDetailTest extends AppTestBase {

    private NewsDetailActivity detail;

    /** Opens the detail as a news row does (extra newsId). */
    private void open(String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", newsId);
        // setup runs the activity up to resumed, which starts the load.
        detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    private void openAndWait(String newsId) throws Exception {
        open(newsId);
        // Waits for a title and at least one comment, since they load apart. A news item without
        // comments would never satisfy this wait.
        waitFor(() -> !text(R.id.tvNewsTitle).isEmpty() && !comments(R.id.tvComment).isEmpty());
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private List<String> comments(int id) {
        // Collects the text of the given view id from each row of the comment list, in row order.
        return texts((RecyclerView) detail.findViewById(R.id.rvCommend), id);
    }

    private void waitForToast(String text) throws Exception {
        // Passes at once if the latest toast already has this text, so an earlier identical toast
        // must be reset first.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The news as the stand-in now holds it for the signed-in user. */
    private JsonObject atStandIn(String newsId, String token) throws Exception {
        // The token makes the praise and collection flags those of the signed-in user.
        return call("GET", "/platform-api/api/informationmain/getInfo/" + newsId, null, token).getAsJsonObject("data");
    }

    @Test
    public void showsTheNewsAndItsComments() throws Exception {
        openAndWait("101");
        assertEquals("资讯详情", text(R.id.tvTitle));
        assertEquals("央行连续第五个月增持黄金", text(R.id.tvNewsTitle));
        assertEquals("2024-06-03 09:30:00", text(R.id.tvTime));
        // Each paragraph is checked with contains, so how they are joined in the view is left
        // open.
        assertTrue(text(R.id.tvNewsDetail).contains("最新数据显示，央行黄金储备连续第五个月增加。"));
        assertTrue(text(R.id.tvNewsDetail).contains("分析人士认为，这对金价形成支撑。"));
        assertEquals("转载", text(R.id.tvNewsType));
        assertEquals("12", text(R.id.tvPraiseNum));
        assertEquals("3", text(R.id.tvCollectionNum));
        assertEquals(Arrays.asList("小美", "金友阿强"), comments(R.id.tvNickName));
        assertEquals(Arrays.asList("准备再买一点金条。", "长期看好黄金。"), comments(R.id.tvComment));
        // Comment praise counts come per row, in the same order as the nicknames.
        assertEquals(Arrays.asList("1", "3"), comments(R.id.tvCommentPraise));
        // A successful load keeps the retry panel GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.clBadNet).getVisibility());
    }

    @Test
    public void praiseAndCollectToggleAtTheStandIn() throws Exception {
        String token = signIn("13800000001").get("token").getAsString();
        openAndWait("101");

        tap(detail.findViewById(R.id.clPraise));
        waitForToast("点赞成功");
        // Praising moves the count from 12 to 13 and sets the user's flag to 1. The second tap
        // brings back 12 and 0.
        assertEquals("13", text(R.id.tvPraiseNum));
        assertEquals(1, atStandIn("101", token).get("praise").getAsInt());
        tap(detail.findViewById(R.id.clPraise));
        waitForToast("已取消点赞");
        assertEquals("12", text(R.id.tvPraiseNum));
        assertEquals(0, atStandIn("101", token).get("praise").getAsInt());

        tap(detail.findViewById(R.id.clCollection));
        waitForToast("收藏成功");
        // Collecting moves the count from 3 to 4, and the second tap back to 3, as with praise.
        assertEquals("4", text(R.id.tvCollectionNum));
        assertEquals(1, atStandIn("101", token).get("collection").getAsInt());
        tap(detail.findViewById(R.id.clCollection));
        waitForToast("已取消收藏");
        assertEquals("3", text(R.id.tvCollectionNum));
        assertEquals(0, atStandIn("101", token).get("collection").getAsInt());
    }

    @Test
    public void praiseAndCollectWithoutLoginAreRefused() throws Exception {
        openAndWait("101");
        tap(detail.findViewById(R.id.clPraise));
        waitForToast("请先登录");
        // Signed out, the count stays at 12.
        assertEquals("12", text(R.id.tvPraiseNum));
        // The button stays enabled, so it can be tapped again after signing in.
        assertTrue(detail.findViewById(R.id.clPraise).isEnabled());
        // Clears the first prompt so the second wait cannot pass on it.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.clCollection));
        waitForToast("请先登录");
        assertEquals("3", text(R.id.tvCollectionNum));
        assertTrue(detail.findViewById(R.id.clCollection).isEnabled());
    }

    @Test
    public void aCommentIsSavedAndListedAnEmptyOneIsNot() throws Exception {
        signIn("13800000001");
        openAndWait("102");
        EditText input = detail.findViewById(R.id.etInput);
        // Sending an empty input is refused at once with a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // settle runs any pending work, so the count check cannot pass early.
        settle();
        assertEquals(1, comments(R.id.tvComment).size());

        input.setText("议息后再加仓");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("评论成功");
        // The list reloads with the new comment added.
        waitFor(() -> comments(R.id.tvComment).size() == 2);
        assertEquals(Arrays.asList("议息后再加仓", "等议息结果出来再说。"), comments(R.id.tvComment));
        // The new comment comes first, under the signed-in user's nickname.
        assertEquals("金友小李", comments(R.id.tvNickName).get(0));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void copyPutsACommentOnTheClipboard() throws Exception {
        openAndWait("101");
        // The second row holds the comment checked below.
        View row = rows(detail.findViewById(R.id.rvCommend)).get(1);
        row.findViewById(R.id.ivMore).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The more sheet lists its actions as text views directly under llContainer.
        View copy = find((ViewGroup) sheet.findViewById(R.id.llContainer), "复制");
        assertNotNull(copy);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("长期看好黄金。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("内容复制成功", ShadowToast.getTextOfLatestToast());
        // Copying also closes the sheet.
        assertTrue(!sheet.isShowing());
    }

    /**
     * Searches direct children only and returns the first exact match.
     */
    private static View find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void aNetworkFailureShowsTheRetryPanelAndRetryReloads() throws Exception {
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        backend.stop();
        open("101");
        View badNet = detail.findViewById(R.id.clBadNet);
        waitFor(() -> badNet.getVisibility() == View.VISIBLE);
        // On failure the content group is GONE while the retry panel shows.
        assertEquals(View.GONE, detail.findViewById(R.id.group).getVisibility());

        backend.start(port);
        tap(detail.findViewById(R.id.btnAgain));
        // The tap hides the panel as INVISIBLE at once. After the reload succeeds it becomes GONE.
        assertEquals(View.INVISIBLE, badNet.getVisibility());
        // Advances the main looper by 1000 ms so the reload posted by the retry runs.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor(() -> "央行连续第五个月增持黄金".equals(text(R.id.tvNewsTitle)));
        assertEquals(View.GONE, badNet.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.group).getVisibility());

        // A refusal from the server is only toasted.
        open("999");
        // For an unknown id the server refuses, and the refusal is only toasted, with no retry
        // panel.
        waitForToast("资讯不存在");
        assertEquals(View.GONE, detail.findViewById(R.id.clBadNet).getVisibility());
    }

    @Test
    public void shareSendsTheNewsToTheWeChatMiniProgram() throws Exception {
        openAndWait("101");
        tap(detail.findViewById(R.id.rlShare));
        // The share intent is taken from the application's queue of started activities, not the
        // detail's.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        // WX_TYPE 1 is the type this share uses.
        assertEquals(1, share.getIntExtra(Contacts.WX_TYPE, 0));
        assertEquals("央行连续第五个月增持黄金", share.getStringExtra(Contacts.WX_TITLE));
        assertEquals("示例商店", share.getStringExtra(Contacts.WX_DESC));
        // The mini-program path carries the newsId of the open item.
        assertEquals("pages/news/detail?newsId=101", share.getStringExtra(Contacts.WX_MINI_PATH));

        // WeChat is not here: the share ends at the SDK, which hands the message to WeChat's entry.
        Robolectric.buildActivity(WXEntryActivity.class, share).setup();
        // peekNextStartedActivity does not consume the intent, so the next line can still pop it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(2, toWeChat.getIntExtra("_wxapi_command_type", 0)); // send a message
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // to a chat
        // The transaction is named "miniProgram".
        assertEquals("miniProgram", toWeChat.getStringExtra("_wxapi_basereq_transaction"));
        assertEquals("央行连续第五个月增持黄金", toWeChat.getStringExtra("_wxobject_title"));
        assertEquals("示例商店", toWeChat.getStringExtra("_wxobject_description"));
        assertEquals("pages/news/detail?newsId=101", toWeChat.getStringExtra("_wxminiprogram_path"));
        // The mini-program's user name comes from the Contacts constant.
        assertEquals(Contacts.XCX_USER_NAME, toWeChat.getStringExtra("_wxminiprogram_username"));
        // Only the presence of a thumbnail is checked, not its bytes.
        assertNotNull(toWeChat.getByteArrayExtra("_wxobject_thumbdata"));
    }
}
