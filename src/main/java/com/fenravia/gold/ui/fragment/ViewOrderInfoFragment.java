/*
 * Shows the details of one gold recovery order looked up by orderNo, filling the labels from a
 * GoldOrderInfoBean returned by GoldOrderInfoPresenter. The scroll view stays hidden until a reply
 * arrives; a timeout or network error swaps it for a retry panel, and the retry button re-requests
 * after a one-second delay. The bean's depositGoldType switches the fee and total rows between a
 * money settlement and a gold-weight settlement, each with its own captions. orderId is not used
 * for the lookup and is only forwarded to ViewGoldResultActivity.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.GoldOrderInfoBean;
import com.fenravia.gold.m_presenter.me.GoldOrderInfoPresenter;
import com.fenravia.gold.m_view.me.GoldOrderInfoView;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.utils.CommUtils;

public class ViewOrderInfoFragment extends BaseFragment<GoldOrderInfoPresenter> implements GoldOrderInfoView {
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvRecyclerType)
    TextView tvRecyclerType;
    @BindView(R.id.tvRecyclerWeight)
    TextView tvRecyclerWeight;
    @BindView(R.id.tvAboutValue)
    TextView tvAboutValue;
    @BindView(R.id.tvSaveType)
    TextView tvSaveType;
    @BindView(R.id.tvPurityWeight)
    TextView tvPurityWeight;
    @BindView(R.id.tvWeightAfter)
    TextView tvWeightAfter;
    @BindView(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * orderNo is the lookup key; orderId is only passed on when the view-gold button is tapped.
     */
    private String orderNo, orderId;

    public static ViewOrderInfoFragment newInstance(String orderId, String orderNo) {
        ViewOrderInfoFragment fragment = new ViewOrderInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected GoldOrderInfoPresenter createPresenter() {
        return new GoldOrderInfoPresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        orderNo = getArguments().getString("orderNo");
        orderId = getArguments().getString("orderId");
        // Hidden until onGetOrderInfoSuccess so no empty labels are visible during loading.
        scrollView.setVisibility(View.GONE);
        showLoading();
        presenter.getGoldOrderInfo(orderNo);
    }

    @OnClick({R.id.btnAgain, R.id.viewGold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                clBadNet.setVisibility(View.GONE);
                showLoading();
                // The Handler is bound to the looper of the thread handling the click, so the
                // retry request is made on that thread after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getGoldOrderInfo(orderNo);
                    }
                }, 1000);
                break;
            case R.id.viewGold:
                Intent intent = new Intent(getActivity(), ViewGoldResultActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetOrderInfoSuccess(GoldOrderInfoBean bean) {
        scrollView.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        hideLoading();
        tvOrderNo.setText(bean.getRepurchaseOrderNo());
        tvRecyclerType.setText(bean.getRecoveryName());
        tvRecyclerWeight.setText(String.format("%sg", bean.getEstimatedGoldWeight()));
        // Example: sellPrice 300 and estimatedGoldWeight 2.5 give 750 before
        // CommUtils.limitDouble2 formats it with 2.
        tvAboutValue.setText(String.format("%s元", CommUtils.limitDouble2(bean.getSellPrice() * bean.getEstimatedGoldWeight(), 2)));
        // Type 0 selects the money-settlement label and branch below; any other value is treated
        // as the free-storage case.
        tvSaveType.setText(bean.getDepositGoldType() == 0 ? "卖出换钱" : "免费保管");
        tvPurityWeight.setText(String.format("%sg", bean.getPurificationWeight()));
        // Fixed text, not taken from the bean.
        tvWeightAfter.setText("99.99%");
        tvGoldPrice.setText(String.format("%s元/克", bean.getSellPrice()));
        // Default for both branches; the type-0 branch overwrites it with the total value.
        tvWeight.setText(String.format("%sg", bean.getPurificationWeight()));
        if (bean.getDepositGoldType() == 0){
            tvFee.setText(String.format("-¥%s", CommUtils.limitDouble2(bean.getPoundage(), 2)));
            tvPostalFee.setText(String.format("-¥%s", CommUtils.limitDouble2(bean.getFreight(), 2)));
            // %.02f needs getRecoveryPayment to yield a floating-point value, here shown as a
            // money amount.
            tvTotalPrice.setText(String.format("¥%.02f", bean.getRecoveryPayment()));
            tvTip.setText("回收实收款=(提纯重量*当前金价)-手续费-运费");
            text.setText("回收实收款：");
            tvText1.setText("回收金总价值");
            tvWeight.setText("¥" + CommUtils.limitDouble2(bean.getTotalValue(), 2));
        }else {
            // Fees are shown in money with limitDouble2 precision 1 alongside their gold-weight
            // equivalent with precision 2.
            tvFee.setText(String.format("-%s元（抵扣金 %sg）",
                    CommUtils.limitDouble2(bean.getPoundage(), 1), CommUtils.limitDouble2(bean.getPoundageWeight(), 2)));
            tvPostalFee.setText(String.format("-%s元（抵扣金 %sg）",
                    CommUtils.limitDouble2(bean.getFreight(), 1), CommUtils.limitDouble2(bean.getFreightWeight(), 2)));
            // In this branch the same field is shown as a weight in grams rather than money.
            tvTotalPrice.setText(String.format("%.02fg", bean.getRecoveryPayment()));
            tvTip.setText("回收实得金重=提纯重量-(手续费/当前金价+运费/当前金价)");
            text.setText("回收实得金重：");
            tvText1.setText("回收金提纯重量");
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        // Only these two messages switch to the retry panel; any other failure shows a toast and
        // leaves the layout as it is, and message must not be null.
        if (message.equals(getString(R.string.Link_timed_out)) || message.equals(getString(R.string.Internet_problem))) {
            scrollView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else
            showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_order_info;
    }
}
