/*
 * Lets a signed-in user put part of their gold weight into a fixed-term deposit. initView asks the
 * presenter for the rules text and the list of deposit terms. The presenter's callbacks fill in
 * the rules text and build a term picker. Picking a term sets interestRateId, which submission
 * requires along with a weight of at least 1. Submission opens PaymentPwdVerificationActivity for
 * result 1001, and only an OK result from it ends this screen with RESULT_OK.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_presenter.me.SellGoldAndGoldBarPresenter;
import com.fenravia.gold.m_view.me.SellGoldAndGoldBarView;
import com.fenravia.gold.ui.fragment.SellGoldFragment;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.DecimalInputTextWatcher;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class GoldPeriodicActivity extends BaseActivity<SellGoldAndGoldBarPresenter> implements SellGoldAndGoldBarView {

    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    /**
     * Maximum weight taken from the intent. It is used for the hint and by the "all" button.
     */
    private double weight;
    private SinglePicker<String> picker;
    /**
     * Stays null until the user picks a term, and submission is refused while it is empty.
     */
    private String interestRateId;
    private double sellWeight;
    /**
     * Last picked position, applied again as the selected index whenever the picker is rebuilt.
     */
    private int index;

    /**
     * Builds a SellGoldFragment, not this activity, carrying the weight under the "weight"
     * argument.
     */
    public static SellGoldFragment newInstance(double weight) {
        SellGoldFragment fragment = new SellGoldFragment();
        Bundle args = new Bundle();
        args.putDouble("weight", weight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SellGoldAndGoldBarPresenter createPresenter() {
        return new SellGoldAndGoldBarPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("定存黄金");
        etWeight.addTextChangedListener(new DecimalInputTextWatcher(etWeight,10,2));
        // One loading indicator covers both requests, and whichever callback arrives first hides
        // it.
        showLoading();
        presenter.getProtocol(Contacts.SELLING_RULES);
        presenter.getDeposit();
        if (getIntent() != null) {
            // Without a "weight" extra the maximum is 0. The hint shows the value passed through
            // CommUtils.limitDouble2 with 2.
            weight = getIntent().getDoubleExtra("weight", 0);
            etWeight.setHint(String.format(getString(R.string.you_can_periodic_max_weight), CommUtils.limitDouble2(weight, 2)));
        }
    }


    @OnClick({R.id.tvSelectTime,  R.id.tvAll, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectTime:
                // The picker exists only after onGetDepositSuccess, so tapping before the terms
                // arrive does nothing.
                if (picker!=null){
                    picker.show();
                }
                break;
            case R.id.tvAll:
                // Fills in the whole weight by string concatenation; for example 12.5 becomes
                // "12.5" and 3 becomes "3.0".
                etWeight.setText(weight + "");
                break;
            case R.id.btnSure:
                // Without a stored token the user is sent to log in, and nothing else happens.
                if (TextUtils.isEmpty(SPUtils.getToken())){
                    startActivity(LoginActivity.class);
                    return;
                }
                // Empty input is read as "0", which then fails the under-1 check below.
                sellWeight = Double.parseDouble(TextUtils.isEmpty(etWeight.getText()) ? "0" : etWeight.getText().toString());
                // A weight below 1 g, such as 0.5, only shows a toast; the term check comes after
                // it.
                if (sellWeight < 1) {
                    showToast(R.string.periodic_not_less_then_1_g);
                }else if (TextUtils.isEmpty(interestRateId)){
                    showToast("请选择定存期限");
                }else {
                    // Type 6, the weight and the chosen term id go to the password screen; request
                    // code 1001 matches onActivityResult.
                    startActivityForResult(new Intent(this, PaymentPwdVerificationActivity.class)
                            .putExtra("type", 6).putExtra("goldWeight", sellWeight).putExtra("interestRateId",interestRateId), 1001);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves this screen open.
        if (requestCode==1001&&resultCode==RESULT_OK){
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {

    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        hideLoading();
        tvRule.setText(Html.fromHtml(bean.getContent()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_periodic;
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onGetDepositSuccess(DepositRateBean bean) {
        hideLoading();
        // Two parallel lists share the same index: data holds labels such as "30天" and
        // interestRateIdList holds the matching ids.
        List<String> data = new ArrayList<>();
        final List<String> interestRateIdList = new ArrayList<>();
        for (int i = 0; i < bean.getInterestRateMap().size(); i++) {
            data.add(bean.getInterestRateMap().get(i).getGoldInterestTime() + "天");
            interestRateIdList.add(bean.getInterestRateMap().get(i).getInterestRateId());
        }
        picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(44);
        picker.setTitleText(R.string.please_select_peroidic_time);
        picker.setTitleTextColor(getResources().getColor(R.color.color_444444));
        picker.setTitleTextSize(14);
        picker.setCancelTextColor(getResources().getColor(R.color.color_999999));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(true);
        // Restores the earlier choice when a fresh picker replaces the old one.
        picker.setSelectedIndex(index);
        picker.setItemWidth(UIUtils.getScreenWidth());
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The qualified name is needed because the parameter index hides the field.
                GoldPeriodicActivity.this.index = index;
                tvSelectTime.setTextColor(getResources().getColor(R.color.color_444444));
                tvSelectTime.setText(item);
                // The picked position looks up the term id in the parallel list, so both lists
                // must keep the same order.
                interestRateId = interestRateIdList.get(index);
            }
        });
    }

}
