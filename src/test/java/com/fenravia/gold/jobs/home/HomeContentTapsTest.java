/*
 * Checks that tapping a banner page, a basic-information row or a recommendation row opens
 * WebViewActivity with that item's HTML. shown() builds the started WebViewActivity and reads back
 * its title and rendered text. bannerPage finds the pager child laid out for a position, the
 * Banner keeping its ViewPager as its first child. The seed is edited before MainActivity starts,
 * and each test waits for the lists or pages to load before tapping.
 */
package com.fenravia.gold.jobs.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.fenravia.gold.jobs.home.HomeScreens.array;
import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.nextStarted;
import static com.fenravia.gold.jobs.home.HomeScreens.obj;
import static com.fenravia.gold.jobs.home.HomeScreens.row;
import static com.fenravia.gold.jobs.home.HomeScreens.seed;
import static com.fenravia.gold.jobs.home.HomeScreens.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Banner, basic-info and recommendation taps open WebViewActivity with that item's HTML. */
public class HomeContentTapsTest extends AppTestBase {

    /** The screen the intent opens: its title and its text as rendered. */
    private static String[] shown(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building the activity from the intent runs its setup, so the HTML is rendered into the
        // text view; trim drops whitespace the rendering leaves at either end.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return new String[]{((TextView) web.findViewById(R.id.tvTitle)).getText().toString(),
                ((TextView) web.findViewById(R.id.text)).getText().toString().trim()};
    }

    /** The banner page showing the position (pages lie side by side, one pager width each). */
    private static View bannerPage(Banner banner, int position) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Passing false jumps without a scroll animation, so the layout below places the page at
        // once.
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages lie side by side one pager width apart: position 1 is the child whose left
            // edge is at 1080.
            if (pager.getChildAt(i).getLeft() == position * 1080) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void bannerTapShowsThatBannersIntroduction() throws Exception {
        seed(backend).add("banners", array(
                obj("classify", "2", "img", "https://img.test/1.jpg", "introduction", "<h3>春季金展</h3><p>全场工费五折</p>"),
                obj("classify", "1", "img", "https://img.test/s.jpg", "introduction", "<p>启动页</p>"),
                obj("classify", "2", "img", "https://img.test/2.jpg", "introduction", "<h3>会员日</h3><p>每克立减三元</p>"),
                obj("classify", "2", "img", "https://img.test/3.jpg", "introduction", "<p>第三张</p>")));
        View v = home(startMain()).getView();
        Banner banner = v.findViewById(R.id.banner);
        // Four banners but a count of 3: the classify "1" entry is not a page.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);

        // Position 1 is the second banner kept, the seed's third entry, so its introduction is the
        // one expected below.
        bannerPage(banner, 1).performClick();
        String[] page = shown(nextStarted());
        // A banner passes no title, only its introduction, rendered with a blank line between the
        // heading and the paragraph.
        assertEquals("", page[0]);
        assertEquals("会员日\n\n每克立减三元", page[1]);
    }

    @Test
    public void basicInfoRowShowsItsTitleAndTextAndRecommendationRowItsContext() throws Exception {
        // Edits the default seed's homeConfig in place, keeping its cards and replacing only
        // basicInformation.
        JsonObject config = seed(backend).getAsJsonObject("homeConfig");
        config.add("basicInformation", array(obj("title", "正品保障", "icon", "i1", "detailedInformation", "<p>足金认证</p>"),
                obj("title", "包邮到家", "icon", "i2", "detailedInformation", "<p>全国顺丰包邮</p>")));
        seed(backend).add("recommendations", array(obj("cover", "c1", "context", "<p>推荐一</p>"),
                obj("cover", "c2", "context", "<p>推荐二</p>"), obj("cover", "c3", "context", "<p>推荐三</p>")));
        View v = home(startMain()).getView();
        RecyclerView guide = v.findViewById(R.id.rvGuide);
        RecyclerView recommend = v.findViewById(R.id.rvRecommend);
        waitFor(() -> guide.getAdapter().getItemCount() == 2 && recommend.getAdapter().getItemCount() == 3);

        row(guide, 1).performClick();
        String[] page = shown(nextStarted());
        // A basic-information row passes its title and its detailedInformation.
        assertEquals("包邮到家", page[0]);
        assertEquals("全国顺丰包邮", page[1]);

        row(recommend, 2).performClick();
        page = shown(nextStarted());
        // A recommendation row passes no title, only its context.
        assertEquals("", page[0]);
        assertEquals("推荐三", page[1]);
        // Each tap started exactly one screen.
        assertNull(nextStarted());
    }
}
