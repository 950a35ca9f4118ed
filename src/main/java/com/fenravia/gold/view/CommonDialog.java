package com.fenravia.gold.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenravia.gold.R;

/**
 * A centred dialog whose content is any layout. Callers subclass Builder anonymously, wire the
 * views in onViewCreated and then set cancelability and show the dialog that build returns.
 */
public class CommonDialog extends Dialog {

    /**
     * Share of the screen width the dialog takes.
     */
    private static final float WIDTH_RATIO = 0.8f;

    private CommonDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static abstract class Builder {

        private final Context context;

        /**
         * context must be an Activity (a dialog needs a window token).
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Inflates layoutId, makes it the content of a new dialog 80% of the screen wide, calls
         * onViewCreated with the inflated root and that dialog, and returns the dialog unshown.
         */
        public CommonDialog build(@LayoutRes int layoutId) {
            CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * WIDTH_RATIO);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            onViewCreated(view, dialog);
            return dialog;
        }

        /**
         * Called inside build with the inflated layout and the dialog being built; the buttons'
         * listeners usually dismiss that dialog.
         */
        public abstract void onViewCreated(View view, Dialog dialog);
    }
}
