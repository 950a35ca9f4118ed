package com.fenravia.gold.jobs.start;

import android.app.Dialog;

import com.fenravia.gold.R;

import org.robolectric.shadows.ShadowDialog;

/** What the start tests share: the agreement dialog among the dialogs shown so far. */
final class StartScreens {

    private StartScreens() {
    }

    /** The agreement dialog shown last (the home tab's loading dialog may have opened after it), or null. */
    static Dialog agreementDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_tip) != null) {
                found = d;
            }
        }
        return found;
    }
}
