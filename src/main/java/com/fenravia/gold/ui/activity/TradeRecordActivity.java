/*
 * Shows a transaction history screen whose list area is swapped between fragments as the user
 * picks a radio tab. initView reads the "isGold" extra once, sets the title and tab labels, makes
 * the bar-conversion tab visible only when the flag is false, and loads the all-records fragment.
 * onCheckedChanged then maps each tab id to a numeric type code and replaces the fragment. The
 * type and isGold fields are the state that every fragment is built from.
 */
package com.fenravia.gold.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.ui.fragment.TradeBarConversionFragment;
import com.fenravia.gold.ui.fragment.TransactionAllFragment;
import com.fenravia.gold.ui.fragment.TransactionConversionFragment;
import com.fenravia.gold.ui.fragment.TransactionDeductionFragment;
import com.fenravia.gold.ui.fragment.TransactionSellingFragment;

public class TradeRecordActivity extends BaseActivity<BasePresenter> implements BaseView, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbDeduction)
    RadioButton rbDeduction;
    @BindView(R.id.rbSelling)
    RadioButton rbSelling;
    @BindView(R.id.rbConversion)
    RadioButton rbConversion;
    @BindView(R.id.rbBarConversion)
    RadioButton rbBarConversion;
    /**
     * Type code handed to each fragment. The all-records tab uses -1, and that is also what the
     * first fragment receives.
     */
    private int type = -1;
    private boolean isGold;


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        // Defaults to false when the extra is absent, which selects the bar layout: relabelled
        // tabs plus the extra bar-conversion tab.
        isGold = getIntent().getBooleanExtra("isGold", false);
        if (!isGold) {
            setTitle("交易记录(金条)");
            rbDeduction.setText("买入");
            rbConversion.setText("提取");
            rbBarConversion.setVisibility(View.VISIBLE);
        } else {
            setTitle("交易记录(黄金)");
        }
        radioGroup.setOnCheckedChangeListener(this);
        showFragment(R.id.frameLayout, TransactionAllFragment.newInstance(type, isGold));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_record;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbAll:
                group.check(R.id.rbAll);
                type = -1;
                showFragment(R.id.frameLayout, TransactionAllFragment.newInstance(type, isGold));
                break;
            case R.id.rbDeduction://买入
                group.check(R.id.rbDeduction);
                // The code depends on the flag: a gold screen sends 5 and a bar screen sends 0.
                // The conversion tab below likewise sends 4 or 2.
                type = isGold ? 5 : 0;
                showFragment(R.id.frameLayout, TransactionDeductionFragment.newInstance(type, isGold));
                break;
            case R.id.rbSelling://卖出
                group.check(R.id.rbSelling);
                type = 1;
                showFragment(R.id.frameLayout, TransactionSellingFragment.newInstance(type, isGold));
                break;
            case R.id.rbConversion://提取
                group.check(R.id.rbConversion);
                type = isGold ? 4 : 2;
                showFragment(R.id.frameLayout, TransactionConversionFragment.newInstance(type, isGold));
                break;
            case R.id.rbBarConversion://金条提取
                group.check(R.id.rbBarConversion);
                type = 3;
                // Always passes false for isGold, matching that this tab is made visible only on
                // the bar screen.
                showFragment(R.id.frameLayout, TradeBarConversionFragment.newInstance(type, false));
                break;
        }
    }
}
