/*
 * Shows either an order-details fragment or a gold-confirmation fragment in R.id.frameLayout, with
 * the title set to match. The choice depends on the launching intent's "orderInfo" flag, and both
 * fragments receive the same orderId and orderNo extras.
 */
package com.fenravia.gold.ui.activity;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.ui.fragment.ConfirmGoldFragment;
import com.fenravia.gold.ui.fragment.ViewOrderInfoFragment;

public class GoldOrderInfoActivity extends BaseActivity<BasePresenter> implements BaseView {

    private boolean isViewOrderInfo;
    private String orderNo;
    private String orderId;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        orderNo = getIntent().getStringExtra("orderNo");
        orderId = getIntent().getStringExtra("orderId");
        // A missing "orderInfo" extra defaults to false, so the confirmation fragment is shown.
        isViewOrderInfo = getIntent().getBooleanExtra("orderInfo", false);
        setTitle(isViewOrderInfo?"订单信息":"确认验金");
        if (isViewOrderInfo) {
            // Either fragment gets the intent's orderId and orderNo as they arrived, even when one
            // is null.
            showFragment(R.id.frameLayout, ViewOrderInfoFragment.newInstance(orderId, orderNo));
        } else {
            showFragment(R.id.frameLayout, ConfirmGoldFragment.newInstance(orderId, orderNo));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_order_info;
    }


}
