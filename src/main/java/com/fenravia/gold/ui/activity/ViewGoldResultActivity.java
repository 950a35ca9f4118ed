/*
 * Loads and displays the gold check result for one order: estimated weight and type, initial
 * purity and weight, and purity and weights after melting. initView hides the result panel and
 * requests data only when the intent carries a non-empty orderId. onViewGoldResultSuccess reveals
 * the panel and fills it, while onFailure swaps in a bad-network panel for the two connection
 * errors and shows a toast for anything else. The retry button reuses the stored orderId after a
 * one-second delay.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ViewGoldResultInfoBean;
import com.fenravia.gold.m_presenter.home.ViewGoldResultPresenter;
import com.fenravia.gold.m_view.home.ViewGoldResultView;

/**
 * Description: 查看验金结果
 */
public class ViewGoldResultActivity extends BaseActivity<ViewGoldResultPresenter> implements ViewGoldResultView {

    @BindView(R.id.tvGoldWeight)
    TextView tvGoldWeight;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvInitialPurity)
    TextView tvInitialPurity;
    @BindView(R.id.tvInitialWeight)
    TextView tvInitialWeight;
    @BindView(R.id.tvPurityAfter)
    TextView tvPurityAfter;
    @BindView(R.id.tvWeightAfter)
    TextView tvWeightAfter;
    @BindView(R.id.tvWeightAfter99)
    TextView tvWeightAfter99;
    /**
     * Kept from the intent so the retry button can repeat the same request.
     */
    private String orderId;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;

    @Override
    protected ViewGoldResultPresenter createPresenter() {
        return new ViewGoldResultPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("查看验金结果");
        scrollView.setVisibility(View.GONE);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
            // With no orderId no request is made, so the result panel stays hidden.
            if (!TextUtils.isEmpty(orderId)) {
                showLoading();
                presenter.getViewGoldResult(orderId);
            }
        }
    }


    @OnClick(R.id.btnAgain)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnAgain) {
            showLoading();
            clBadNet.setVisibility(View.GONE);
            // Handler() attaches to the current thread's looper, here the main one, so the request
            // starts on the UI thread 1000 ms later while the loading indicator stays up.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getViewGoldResult(orderId);
                }
            }, 1000);

        }

    }

    @Override
    public void onViewGoldResultSuccess(ViewGoldResultInfoBean viewGoldResultInfoBean) {
        scrollView.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        hideLoading();
        // Each section is filled only when present; a missing one leaves its views unchanged. A
        // unit is appended to each value, so a weight of 12.5 appears as "12.5克" and a purity of
        // 99.5 as "99.5%".
        if (viewGoldResultInfoBean.getOrderInformation() != null) {
            tvGoldWeight.setText(viewGoldResultInfoBean.getOrderInformation().getEstimatedGoldWeight() + "克");
            tvType.setText(viewGoldResultInfoBean.getOrderInformation().getRecoveryName());
        }
        if (viewGoldResultInfoBean.getEarlyDetectionInformation() != null) {
            tvInitialPurity.setText(viewGoldResultInfoBean.getEarlyDetectionInformation().getInitialCheckPurity() + "%");
            tvInitialWeight.setText(viewGoldResultInfoBean.getEarlyDetectionInformation().getInitialCheckWeight() + "克");
        }
        if (viewGoldResultInfoBean.getMoltenGoldDetection() != null) {
            tvPurityAfter.setText(viewGoldResultInfoBean.getMoltenGoldDetection().getMeltingGoldPurity() + "%");
            tvWeightAfter.setText(viewGoldResultInfoBean.getMoltenGoldDetection().getMeltingGoldWeight() + "克");
            tvWeightAfter99.setText(viewGoldResultInfoBean.getMoltenGoldDetection().getPurificationWeight() + "克");
        }

    }

    @Override
    public void onSuccess(String result) {
        hideLoading();
        // Returns RESULT_OK with an empty intent to the caller and closes the screen.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        // Only exact matches of the two string resources count as connection errors and show the
        // retry panel. Other messages leave both panels as they are.
        if (error.equals(getString(R.string.Link_timed_out)) || error.equals(getString(R.string.Internet_problem))) {
            scrollView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(error);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_gold_result;
    }
}
