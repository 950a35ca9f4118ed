/*
 * Checks the feedback screen for a signed-in user. A sent text is recorded in that user's ledger
 * on the backend, and the screen closes. Empty text is refused on the screen and blank text by the
 * backend; both leave the screen open with nothing recorded.
 */
package com.fenravia.gold.jobs.me;

import android.widget.EditText;

import com.fenravia.gold.R;
import com.fenravia.gold.stub.MoneyRoutes;
import com.fenravia.gold.ui.activity.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sending feedback. */
public class FeedbackTest extends MeTestBase {

    private FeedbackActivity feedback;

    private void send(String text) {
        ((EditText) feedback.findViewById(R.id.edt_content)).setText(text);
        click(feedback.findViewById(R.id.btnSubmit));
    }

    /**
     * Looks up the ledger of the user that both tests sign in as.
     */
    private MoneyRoutes.Ledger ledger() {
        return MoneyRoutes.ledger(backend.state, backend.state.users.get("13800000001"));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        signIn("13800000001");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        send("希望增加金价提醒功能");
        waitFor(feedback::isFinishing);
        assertEquals("提交成功,感谢您的反馈", toast());
        assertEquals(Arrays.asList("希望增加金价提醒功能"), ledger().feedback);
    }

    @Test
    public void emptyOrRefusedFeedbackKeepsTheScreen() throws Exception {
        signIn("13800000001");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        send("");
        assertEquals("请输入要反馈的内容", toast());

        // blanks pass the screen's check; the stand-in refuses them, and the screen stays with the text
        int shown = ShadowToast.shownToastCount();
        // The blank refusal repeats the empty-text message, so the toast count taken just above is
        // what tells the new toast from the old one.
        send("   ");
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("请输入要反馈的内容", toast());
        assertFalse(feedback.isFinishing());
        assertEquals("   ", ((EditText) feedback.findViewById(R.id.edt_content)).getText().toString());
        assertTrue(ledger().feedback.isEmpty());
    }
}
