/*
 * Hosts a sell screen whose frame layout shows one of two fragments, chosen by a radio group: one
 * for gold and one for gold bars. initView reads the weight and price from the launching intent
 * and shows the gold fragment first. Each radio change then replaces the fragment in the same
 * frame layout. Both fragments get the same price.
 */
package com.fenravia.gold.ui.activity;

import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.ui.fragment.GoldBarSellFragment;
import com.fenravia.gold.ui.fragment.SellGoldFragment;

public class SellGoldAndGoldBarActivity extends BaseActivity<BasePresenter> implements BaseView {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private String price;
    private double weight;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView() {
        setTitle("卖出");
        // A missing weight extra gives 0. A missing price gives null, which is passed to the
        // fragments unchanged.
        weight = getIntent().getDoubleExtra("weight", 0);
        price = getIntent().getStringExtra("price");
        showFragment(R.id.frameLayout, SellGoldFragment.newInstance(weight, price));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbGold:
                        showFragment(R.id.frameLayout, SellGoldFragment.newInstance(weight, price));
                        break;
                    case R.id.rbGoldBar:
                        // The gold bar fragment gets only the price, and the weight is not passed
                        // on.
                        showFragment(R.id.frameLayout, GoldBarSellFragment.newInstance(price, null));
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_gold_and_goldbar;
    }
}
