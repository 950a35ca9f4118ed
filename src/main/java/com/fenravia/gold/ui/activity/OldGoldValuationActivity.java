/*
 * Shows the valuation for the old gold chosen on the previous screen and lets the user choose
 * between selling and free storage before moving on to SubmitRepoOrderActivity. initData reads the
 * weight, price, increase and type details from the intent and displays the price and increase. It
 * then asks the presenter for the valuation amount and the protocol rule, and their callbacks fill
 * tvValue and tvProtocolRule. The radio group listener keeps depositGoldType and depositGoldName
 * in step with the checked option. The Next click forwards both values together with the displayed
 * valuation and price.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.ValuationAmountBean;
import com.fenravia.gold.m_presenter.home.OldGoldValuationPresenter;
import com.fenravia.gold.m_view.home.OldGoldValuationView;
import com.zzhoujay.richtext.RichText;

public class OldGoldValuationActivity extends BaseActivity<OldGoldValuationPresenter> implements OldGoldValuationView, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tvSellPrice)
    TextView tvSellPrice;
    @BindView(R.id.tvBuyIncrease)
    TextView tvBuyIncrease;
    @BindView(R.id.rlGold)
    RelativeLayout rlGold;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvProtocolRule)
    TextView tvProtocolRule;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * The defaults match the selling option, with depositGoldType at its int default of 0, so Next
     * sends a valid choice before the radio group is touched.
     */
    private String depositGoldName = "卖出换钱";
    private String price;
    private String buyWeight;
    private String recoveryId;
    private int depositGoldType;
    private String recoveryName;
    private String increase;

    @Override
    protected OldGoldValuationPresenter createPresenter() {
        return new OldGoldValuationPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("旧金估价");
        // setFlags replaces all of the paint's existing flags with just the underline and
        // anti-alias flags.
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent()!=null){
            buyWeight = getIntent().getStringExtra("buyWeight");
            price = getIntent().getStringExtra("price");
            increase = getIntent().getStringExtra("increase");
            recoveryId = getIntent().getStringExtra("recoveryId");
            recoveryName = getIntent().getStringExtra("recoveryName");

            tvSellPrice.setText(price);
            tvBuyIncrease.setText(increase);
            // For example, "-0.5" disables tvBuyIncrease, while "0.5", an empty string or null
            // enables it.
            if (!TextUtils.isEmpty(increase) && increase.contains("-")){
                tvBuyIncrease.setEnabled(false);
                tvBuyIncrease.setEnabled(false);
            }else{
                tvBuyIncrease.setEnabled(true);
                tvBuyIncrease.setEnabled(true);
            }
            // Loading is hidden by the amount reply or by a failure, but not by the rule reply.
            showLoading();
            // buyWeight and recoveryId come straight from the extras, so either may be null if the
            // launching intent lacked it.
            presenter.getAmount(buyWeight,recoveryId);
            presenter.getProtocolRule();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_gold_valuation;
    }

    @OnClick({R.id.btnNext, R.id.rlGold, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                Intent intent=new Intent(this, SubmitRepoOrderActivity.class);
                intent.putExtra("recoveryName",recoveryName);
                intent.putExtra("recoveryId",recoveryId);
                intent.putExtra("buyWeight",buyWeight);
                // The current label text is sent, which is whatever the layout set until the
                // amount reply arrives.
                intent.putExtra("recoveryPrice", tvValue.getText().toString());
                intent.putExtra("price", tvSellPrice.getText().toString());
                intent.putExtra("depositGoldType",depositGoldType);
                intent.putExtra("depositGoldName",depositGoldName);
                startActivity(intent);
                break;
            case R.id.rlGold:
                // Opens MainActivity with the value 2 under the key Contacts.MAIN_ACTIVITY.
                startActivity(new Intent(this, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY
                        , 2));
                break;
            case R.id.tvProtocol:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type",
                        Contacts.SERVICE_AGREEMENT_AND_RISK_WARNING).putExtra("title", "服务协议及风险提示"));
                break;
        }
    }

    @Override
    public void onProtocolRuleSuccess(ProtocolBean bean) {
        RichText.from(bean.getContent()).into(tvProtocolRule);
    }

    @Override
    public void onGetValuationAmountSuccess(ValuationAmountBean bean) {
        hideLoading();
        // Concatenating with an empty string turns the valuation amount into its string form.
        tvValue.setText(bean.getValuationAmount() + "");
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Called when the checked radio button has changed. When the
     * selection is cleared, checkedId is {@link View#NO_ID}.
     *
     * @param group     the group in which the checked radio button has changed
     * @param checkedId the unique identifier of the newly checked radio button
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id, including NO_ID when the selection is cleared, leaves the previous type,
        // name and tip unchanged.
        switch (checkedId) {
            case R.id.rbSelling:
                depositGoldType = 0;
                depositGoldName = "卖出换钱";
                tvTip.setText("实时金价回收，提现0-24小时到账");
                break;
            case R.id.rbFreeStorage:
                depositGoldType = 1;
                depositGoldName = "免费保管";
                tvTip.setText("根据大盘金价变化，等待合适的卖出时机也可用于在商城换成新款，直接抵扣金重");
                break;
        }
    }
}
