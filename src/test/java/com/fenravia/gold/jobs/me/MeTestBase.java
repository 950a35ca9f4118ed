package com.fenravia.gold.jobs.me;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravia.gold.AppTestBase;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.fragment.MeFragment;
import com.fenravia.gold.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/** What the me-area tests share: the me tab of the main screen, toasts, and taps inside dialogs. */
public abstract class MeTestBase extends AppTestBase {

    protected ActivityController<MainActivity> main;

    /** A tap on the view, then the main looper runs what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen (agreement accepted) switched to its fourth tab, as a tap on rbMe does. */
    protected MainActivity openMeTab() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), Contacts.IS_AGREE_PROTOCOL, true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the location permission request of the start
        }
        click(main.get().findViewById(R.id.rbMe));
        settle();
        return main.get();
    }

    protected MeFragment meFragment() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && !f.isHidden()) {
                return (MeFragment) f;
            }
        }
        return null;
    }

    /** Text of a view of the me tab. */
    protected String meText(int id) {
        return ((TextView) meFragment().getView().findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view showing exactly this text under root, or null. */
    protected static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text in the latest dialog. */
    protected static void tapInDialog(String text) {
        View v = viewWithText(dialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(v);
    }
}
