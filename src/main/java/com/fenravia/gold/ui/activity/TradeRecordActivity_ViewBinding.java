/*
 * Wires the layout's radio group and four radio buttons into the matching fields of a
 * TradeRecordActivity, and clears them again on unbind. The single-argument constructor searches
 * the activity's decor view. findRequiredViewAsType looks each id up and casts the view, failing
 * with the quoted field name if the view is missing or of another type.
 */
package com.fenravia.gold.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenravia.gold.R;

public class TradeRecordActivity_ViewBinding implements Unbinder {
    private TradeRecordActivity target;

    @UiThread
    public TradeRecordActivity_ViewBinding(TradeRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradeRecordActivity_ViewBinding(TradeRecordActivity target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbDeduction = Utils.findRequiredViewAsType(source, R.id.rbDeduction, "field 'rbDeduction'", RadioButton.class);
        target.rbSelling = Utils.findRequiredViewAsType(source, R.id.rbSelling, "field 'rbSelling'", RadioButton.class);
        target.rbConversion = Utils.findRequiredViewAsType(source, R.id.rbConversion, "field 'rbConversion'", RadioButton.class);
        target.rbBarConversion = Utils.findRequiredViewAsType(source, R.id.rbBarConversion, "field 'rbBarConversion'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeRecordActivity target = this.target;
        // A second unbind call fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.radioGroup = null;
        target.rbDeduction = null;
        target.rbSelling = null;
        target.rbConversion = null;
        target.rbBarConversion = null;
    }
}
