/*
 * Shows the gold-bar price screen. The buy price and percentage change come from intent extras, or
 * from a home-gain request when the change is missing or negative, and the presenter also loads
 * the user's asset info and the trading-rules HTML. The price string and the held weight are kept
 * in fields, so the estimated value (weight × price) is recomputed whenever either of them
 * arrives, whatever order the responses come in. The buttons open the pick/sell screen or the buy
 * screen, and both a returned buy result and a "GoldBarGetSuccess" broadcast reload the assets.
 */
package com.fenravia.gold.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_presenter.home.TCGoldPresenter;
import com.fenravia.gold.m_view.home.TCGoldView;
import com.zzhoujay.richtext.RichText;

public class TCGoldActivity extends BaseActivity<TCGoldPresenter> implements TCGoldView {
    @BindView(R.id.tvGoldBarPrice)
    TextView tvGoldBarPrice;
    @BindView(R.id.tvBuyIncrease)
    TextView tvBuyIncrease;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvTotalWeight)
    TextView tvTotalWeight;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvSell)
    TextView tvSell;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvRule)
    TextView tvRule;

    private GoldBarGetSuccessReceiver receiver;

    /**
     * Latest price and change strings, from the intent or from onHomeGainSuccess. They are
     * forwarded to the next screens, and price is parsed as a double whenever it is non-empty.
     */
    private String price, increase;
    /**
     * Held weight parsed from the asset info. It stays 0 until onGetMyAssetInfo runs, so a gain
     * response that arrives earlier shows a value of 0.00.
     */
    private double weightGold;

    /**
     * GOLD_BAR_BUY is the request code that onActivityResult matches to reload assets after the
     * buy screen closes.
     */
    private final int GOLD_BAR_BUY = 1001, GOLD_BAR_PRICE = 0x02;

    @Override
    protected TCGoldPresenter createPresenter() {
        return new TCGoldPresenter(this);
    }


    @Override
    protected void initView() {
        setTitle("天成金条");
        if (getIntent() != null) {
            price = getIntent().getStringExtra("data");
            increase = getIntent().getStringExtra("increase");
            tvGoldBarPrice.setText(!TextUtils.isEmpty(price) ? price : "0.0");
            tvBuyIncrease.setText(!TextUtils.isEmpty(increase) ? increase : "0.0%");
            // The view is enabled only when the change is non-empty and has no minus sign. For
            // example, "1.2%" enables it, while "-0.5%" or a missing value disables it and
            // refetches the price and change through getHomeGain.
            if (!TextUtils.isEmpty(increase) && !increase.contains("-")) {
                tvBuyIncrease.setEnabled(true);
            } else {
                tvBuyIncrease.setEnabled(false);
                presenter.getHomeGain();
            }

        }
        // The loading indicator covers only the asset request and is hidden in onGetMyAssetInfo or
        // onFailure. The protocol request runs without it.
        showLoading();
        presenter.getMyAssetInfo();

        presenter.getProtocol(Contacts.TRADING_RULES);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A receiver is created on resume when none is registered. It is paired with unregisterReceiver in onStop.
        if (receiver == null) {
            receiver = new GoldBarGetSuccessReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("GoldBarGetSuccess");
            registerReceiver(receiver, filter);
        }
    }

    @OnClick({R.id.tvGet, R.id.tvSell, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGet:
                // isSell false or true selects the mode of the same screen. The price forwarded is
                // whatever is current, which may still be null if no extra arrived and the gain
                // request has not returned.
                startActivity(new Intent(TCGoldActivity.this, SelectGoldBarActivity.class)
                        .putExtra("isSell", false)
                        .putExtra("price", price));
                break;
            case R.id.tvSell:
                startActivity(new Intent(TCGoldActivity.this, SelectGoldBarActivity.class)
                        .putExtra("isSell", true)
                        .putExtra("price", price));
                break;
            case R.id.tvBuy:
                // Started for a result so that onActivityResult reloads the assets. Any result
                // code triggers that reload, including cancellation.
                startActivityForResult(new Intent(TCGoldActivity.this, GoldBarBuyActivity.class)
                        .putExtra("data", price)
                        .putExtra("increase", increase), GOLD_BAR_BUY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOLD_BAR_BUY) {
            showLoading();
            presenter.getMyAssetInfo();
        }
    }

    @Override
    public void onGetMyAssetInfo(MyAssetsInfoBean bean) {
        hideLoading();
        String goldBullionWeight = bean.getGoldBullionWeight();
        // A null or empty weight falls back to "0". Example: weight "2.5" and price "400.00" give
        // 1000.00, shown with two decimals.
        weightGold = Double.parseDouble(!TextUtils.isEmpty(goldBullionWeight) ? goldBullionWeight : "0");
        double value = weightGold * Double.parseDouble(!TextUtils.isEmpty(price) ? price : "0");
        tvValue.setText(String.format("价值约 %.2f", value));
        // The weight text is updated only when a weight was returned, otherwise the previous text
        // stays.
        if (!TextUtils.isEmpty(goldBullionWeight)) tvTotalWeight.setText(goldBullionWeight);
    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        // The rule content is treated as HTML and rendered into tvRule.
        RichText.fromHtml(bean.getContent()).into(tvRule);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tc_gold;
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onResume. Clearing the field lets the next onResume
        // register a fresh receiver.
        unregisterReceiver(receiver);
        receiver = null;
    }

    @Override
    public void onGetMyGoldBarInfoSuccess(MyGoldBarBean bean) {

    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {
        // The buy price is turned into a string by concatenation, so it can reuse the same empty
        // checks and parsing as the intent extra.
        price = bean.getBuyPrice() + "";
        increase = bean.getFloatPercentage();
        tvGoldBarPrice.setText(!TextUtils.isEmpty(price) ? price : "0.0");
        tvBuyIncrease.setText(!TextUtils.isEmpty(increase) ? increase : "0.0%");
        if (!TextUtils.isEmpty(increase) && !increase.contains("-")) {
            tvBuyIncrease.setEnabled(true);
        } else {
            tvBuyIncrease.setEnabled(false);
        }
        // Recomputes the value with the last known weight, so the value follows the refreshed
        // price.
        double value = weightGold * Double.parseDouble(!TextUtils.isEmpty(price) ? price : "0");
        tvValue.setText(String.format("价值约 %.2f", value));
    }

    /**
     * A non-static inner class so it can reach presenter. Every broadcast with the registered
     * action reloads the assets under a loading indicator.
     */
    public class GoldBarGetSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoading();
            presenter.getMyAssetInfo();
        }
    }
}
