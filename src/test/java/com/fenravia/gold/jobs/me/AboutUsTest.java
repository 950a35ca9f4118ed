/*
 * Checks that the about-us screen shows the seeded HTML text under its title with the tags
 * removed. It also checks that with the backend stopped the screen shows an error toast, leaves
 * the content empty and leaves no dialog on screen.
 */
package com.fenravia.gold.jobs.me;

import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.AboutUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The about-us page. */
public class AboutUsTest extends MeTestBase {

    @Test
    public void showsTheAboutTextFromTheServer() throws Exception {
        backend.state.seed.addProperty("aboutUs", "<h3>金店简介</h3><p>门店地址：测试路1号</p><p>服务时间：9:00-18:00</p>");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView content = about.findViewById(R.id.tvContent);
        waitFor(() -> content.getText().toString().contains("门店地址：测试路1号"));
        assertTrue(content.getText().toString().contains("金店简介"));
        assertTrue(content.getText().toString().contains("服务时间：9:00-18:00"));
        // The seeded text holds p tags; their absence shows the content was rendered as HTML
        // rather than set as raw text.
        assertFalse(content.getText().toString().contains("<p>"));
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void unreachableServerSaysSo() throws Exception {
        backend.stop();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        waitFor(() -> "网络异常".equals(toast()));
        assertEquals("", ((TextView) about.findViewById(R.id.tvContent)).getText().toString());
        // Passes when no dialog was ever made, or when one was made and then closed.
        assertTrue(dialog() == null || !dialog().isShowing());
    }
}
