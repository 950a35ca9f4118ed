/*
 * Shows a gold repurchase order for the user to confirm before it is submitted. initView reads the
 * order id and number from the arguments, hides the content and asks the presenter for the order
 * details by number. The presenter answers through onGetOrderInfoSuccess, which fills every field
 * and reveals the content, or through onFailure, which shows either a retry panel or a toast. Both
 * child screens are started with request code 1001, and either one returning RESULT_OK finishes
 * the host activity with RESULT_OK.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.GoldOrderInfoBean;
import com.fenravia.gold.m_presenter.me.GoldOrderInfoPresenter;
import com.fenravia.gold.m_view.me.GoldOrderInfoView;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.ViewGoldResultActivity;
import com.fenravia.gold.utils.CommUtils;

public class ConfirmGoldFragment extends BaseFragment<GoldOrderInfoPresenter> implements GoldOrderInfoView {

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvRecyclerType)
    TextView tvRecyclerType;
    @BindView(R.id.tvRecyclerWeight)
    TextView tvRecyclerWeight;
    @BindView(R.id.tvSaveType)
    TextView tvSaveType;
    @BindView(R.id.tvPurityWeight)
    TextView tvPurityWeight;
    @BindView(R.id.tvWeightAfter)
    TextView tvWeightAfter;
    @BindView(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * orderNo is used to fetch the details and is passed on to the password screen; orderId is
     * only passed on to the next screens.
     */
    private String orderNo;
    private String orderId;

    /**
     * initView reads both values back under these same keys, so a fragment created without this
     * factory has null arguments and initView would throw.
     */
    public static ConfirmGoldFragment newInstance(String orderId, String orderNo) {

        ConfirmGoldFragment fragment = new ConfirmGoldFragment();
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
        // INVISIBLE keeps the layout space but hides the content, so the order cannot be confirmed
        // before its figures are shown; onGetOrderInfoSuccess reveals it.
        btnSure.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        showLoading();
        presenter.getGoldOrderInfo(orderNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_confirm_gold;
    }

    @OnClick({R.id.btnAgain, R.id.btnSure, R.id.viewGold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry hides the bad-network panel and requests the details again after 1000 ms; the
            // loading indicator stays up during the wait.
            case R.id.btnAgain:
                clBadNet.setVisibility(View.GONE);
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getGoldOrderInfo(orderNo);
                    }
                }, 1000);
                break;
            case R.id.btnSure:
                Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
                intent.putExtra("type", 11);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderNo", orderNo);
                // Both launches share request code 1001, so onActivityResult treats success from
                // either screen the same way.
                startActivityForResult(intent, 1001);
                break;
            case R.id.viewGold:
                Intent viewGold = new Intent(getActivity(), ViewGoldResultActivity.class);
                viewGold.putExtra("orderId", orderId);
                startActivityForResult(viewGold, 1001);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for code 1001 closes the host, passing success on with an empty Intent;
        // any other result leaves this screen open as it was.
        if (requestCode == 1001 && resultCode == getActivity().RESULT_OK) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void onGetOrderInfoSuccess(GoldOrderInfoBean bean) {
        btnSure.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        hideLoading();
        tvOrderNo.setText(bean.getRepurchaseOrderNo());
        tvRecyclerType.setText(bean.getRecoveryName());
        tvRecyclerWeight.setText(bean.getEstimatedGoldWeight() + "g");
        // depositGoldType 0 selects the sell-for-money mode, and any other value selects free
        // custody; the same test chooses the fee block below.
        tvSaveType.setText(bean.getDepositGoldType() == 0 ? "卖出换钱" : "免费保管");
        tvPurityWeight.setText(bean.getPurificationWeight() + "g");
        // The purity line is a fixed string and is not read from the bean.
        tvWeightAfter.setText("99.99%");
        tvGoldPrice.setText(bean.getSellPrice() + "元/克");
        // Money mode: the fees are shown as negative yuan amounts to two places, and the payment
        // is shown with two decimals, e.g. 1234.5 becomes "¥1234.50".
        if (bean.getDepositGoldType() == 0) {
            tvFee.setText("-¥" + CommUtils.limitDouble2(bean.getPoundage(), 2));
            tvPostalFee.setText("-¥" + CommUtils.limitDouble2(bean.getFreight(), 2));
            tvTotalPrice.setText(String.format("¥%.02f", bean.getRecoveryPayment()));
            tvTotalValue.setText("¥" + CommUtils.limitDouble2(bean.getTotalValue(), 2));
            tvTip.setText("回收实收款=(提纯重量*当前金价)-手续费-运费");
            text.setText("回收实收款：");
            tvText1.setText("回收金总价值");
        } else {
            tvFee.setText(String.format("-%s元（抵扣金 %sg）", CommUtils.limitDouble2(bean.getPoundage(), 1), CommUtils.limitDouble2(bean.getPoundageWeight(), 2)));
            tvPostalFee.setText(String.format("-%s元（抵扣金 %sg）", CommUtils.limitDouble2(bean.getFreight(), 1), CommUtils.limitDouble2(bean.getFreightWeight(), 2)));
            tvTotalPrice.setText(String.format("%.02fg", bean.getRecoveryPayment()));
            tvTip.setText("回收实得金重=提纯重量-(手续费/当前金价+运费/当前金价)");
            text.setText("回收实得金重：");
            tvText1.setText("回收金提纯重量");
            tvTotalValue.setText(bean.getPurificationWeight() + "g");
        }
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        // Only the two network-error strings switch to the retry panel, and they must match
        // exactly. Any other message is toasted and leaves the views as they were.
        if (msg.equals(getString(R.string.Link_timed_out)) || msg.equals(getString(R.string.Internet_problem))) {
            btnSure.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }
}
