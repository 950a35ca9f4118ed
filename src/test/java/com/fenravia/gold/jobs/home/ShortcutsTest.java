/*
 * Checks two shortcuts on the home tab. The store entry starts the store list. The quotes entry
 * sends MainActivity an intent whose MAIN_ACTIVITY extra is 2; once that intent is delivered to
 * the running main screen, the quotes button is checked and the quotes fragment is shown. Going
 * back to the home tab must show the same HomeFragment instance taken at the start.
 */
package com.fenravia.gold.jobs.home;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.StoreActivity;
import com.fenravia.gold.ui.fragment.HomeFragment;
import com.fenravia.gold.ui.fragment.QuotesFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static com.fenravia.gold.jobs.home.HomeScreens.deliverToMain;
import static com.fenravia.gold.jobs.home.HomeScreens.home;
import static com.fenravia.gold.jobs.home.HomeScreens.mainController;
import static com.fenravia.gold.jobs.home.HomeScreens.nextStarted;
import static com.fenravia.gold.jobs.home.HomeScreens.shownTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The quotes entry switches to the quotes tab; the store entry opens the store list. */
public class ShortcutsTest extends AppTestBase {

    @Test
    public void quotesEntryShowsTheQuotesTabAndStoreEntryOpensStores() throws Exception {
        ActivityController<MainActivity> main = mainController();
        HomeFragment home = home(main.get());
        View v = home.getView();

        v.findViewById(R.id.tvStore).performClick();
        assertEquals(StoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Runs pending main-thread work after the store start, before the next tap.
        ShadowLooper.idleMainLooper();

        v.findViewById(R.id.llQuotes).performClick();
        Intent quotes = nextStarted();
        assertEquals(MainActivity.class.getName(), quotes.getComponent().getClassName());
        assertEquals(2, quotes.getIntExtra(Contacts.MAIN_ACTIVITY, -1));
        // Robolectric only records the started intent, so it is handed to the existing controller
        // to reach the open main screen.
        deliverToMain(main, quotes);
        assertTrue(((RadioButton) main.get().findViewById(R.id.rbQuotes)).isChecked());
        assertTrue(shownTab(main.get()) instanceof QuotesFragment);

        // Back on the home tab it is the same home, not a new one.
        ((RadioButton) main.get().findViewById(R.id.rbHome)).performClick();
        ShadowLooper.idleMainLooper();
        // assertSame checks identity, so a recreated HomeFragment would fail even if it looked the
        // same.
        assertSame(home, shownTab(main.get()));
    }
}
