/*
 * Shows the gold-bar selling screen by placing GoldBarSellFragment in frameLayout, handing it the
 * "price" string and the "data" bar list from the launching intent.
 */
package com.fenravia.gold.ui.activity;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.ui.fragment.GoldBarSellFragment;

//卖出金条页面
public class GoldBarSellActivity extends BaseActivity<BasePresenter> implements BaseView {
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_bar_sell;
    }

    @Override
    protected void initView() {
        setTitle("卖出金条");
        // If the caller left out either extra, getStringExtra or getParcelableArrayListExtra
        // returns null and the fragment receives null.
        showFragment(R.id.frameLayout, GoldBarSellFragment.newInstance(getIntent().getStringExtra
                ("price"), getIntent().getParcelableArrayListExtra("data")));
    }


}
