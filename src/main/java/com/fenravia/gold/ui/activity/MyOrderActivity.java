/*
 * Shows the user's orders under five radio-button tabs, and each checked tab places its own order
 * fragment in frameLayout. initView picks the starting tab from an int extra stored under
 * Contacts.MAIN_ACTIVITY, defaulting to 0. Checking a button then reaches onCheckedChanged, which
 * creates and shows the fragment for that tab.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.ui.fragment.OrderAllFragment;
import com.fenravia.gold.ui.fragment.OrderCompeletFragment;
import com.fenravia.gold.ui.fragment.OrderDeliveryFragment;
import com.fenravia.gold.ui.fragment.OrderPrePaymentFragment;
import com.fenravia.gold.ui.fragment.OrderReceiptFragment;

public class MyOrderActivity extends BaseActivity<BasePresenter> implements BaseView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        setTitle("我的订单");

        // The listener must be registered before the switch below, so that radioGroup.check for
        // tabs 1 to 4 reaches onCheckedChanged and shows their fragment.
        radioGroup.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // With no extras, no tab is checked here and no fragment is shown by initView.
            if (bundle == null) return;
            int currTab = bundle.getInt(Contacts.MAIN_ACTIVITY, 0);

            // 0:全部 1:待付款 2：待发货 3：待收货4：已完成
            switch (currTab) {
                case 0:
                    radioGroup.check(R.id.rbAll);
                    // RadioGroup.check does not notify the listener when that id is already
                    // checked, so the All fragment is shown directly here. Values outside 0 to 4
                    // match no case and leave the screen without a fragment.
                    showFragment(R.id.frameLayout, OrderAllFragment.newInstance(""));
                    break;
                case 1:
                    radioGroup.check(R.id.rbPrePayment);
                    break;
                case 2:
                    radioGroup.check(R.id.rbPreDelivery);
                    break;
                case 3:
                    radioGroup.check(R.id.rbPreReceipt);
                    break;
                case 4:
                    radioGroup.check(R.id.rbComplete);
                    break;
            }
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each check creates a new fragment instance, and the string arguments are passed as they
        // stand.
        switch (checkId){
            case R.id.rbAll:
                //全部
                showFragment(R.id.frameLayout,OrderAllFragment.newInstance(""));
                break;
            case R.id.rbPrePayment:
                //待付款
                showFragment(R.id.frameLayout,OrderPrePaymentFragment.newInstance("0"));
                break;
            case R.id.rbPreDelivery:
                //待发货
                showFragment(R.id.frameLayout,OrderDeliveryFragment.newInstance("1"));
                break;
            case R.id.rbPreReceipt:
                //待收货
                showFragment(R.id.frameLayout,OrderReceiptFragment.newInstance("2"));
                break;
            case R.id.rbComplete:
                //已完成
                showFragment(R.id.frameLayout,OrderCompeletFragment.newInstance("4"));
                break;
        }
    }
}
