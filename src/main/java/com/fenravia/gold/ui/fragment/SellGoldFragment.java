/*
 * Lets the user enter a gold weight to sell, capped at the weight passed in the arguments, and
 * shows the price per gram and the total, which is that price times the entered weight. The price
 * starts from the argument string and is replaced by each onHomeGainSuccess response. When
 * arguments are present, a Handler message re-posts itself every 30 seconds and runs the price
 * request on a cached thread pool. A valid amount goes to a payment-password screen, and a
 * RESULT_OK from it closes the host activity with RESULT_OK.
 */
package com.fenravia.gold.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_presenter.me.SellGoldAndGoldBarPresenter;
import com.fenravia.gold.m_view.me.SellGoldAndGoldBarView;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.DecimalInputTextWatcher;
import com.fenravia.gold.utils.SPUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SellGoldFragment extends BaseFragment<SellGoldAndGoldBarPresenter> implements SellGoldAndGoldBarView {
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.tvTotalWeight)
    TextView tvTotalWeight;
    @BindView(R.id.tvSellPrice)
    TextView tvSellPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;

    /**
     * weight is the most that can be sold, sellPrice is the price per gram, and totalWeight is the
     * entered amount after clamping to weight.
     */
    private double weight, sellPrice, totalWeight;
    /**
     * GOLD_PRICE is the message code and GOLD_TIME is the poll delay in milliseconds, which is
     * 30000.
     */
    private final int GOLD_PRICE = 1, GOLD_TIME = 30 * 1000;
    private ExecutorService cacheThreadPool;
    /**
     * The handler schedules the next message before it starts the request, so polling keeps going
     * until onDestroy removes the pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GOLD_PRICE) {
                mHandler.sendEmptyMessageDelayed(GOLD_PRICE, GOLD_TIME);//每30秒启动一次
                cacheThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getHomeGain();
                    }
                });
            }
        }
    };

    public static SellGoldFragment newInstance(double weight, String price) {
        SellGoldFragment fragment = new SellGoldFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("weight", weight);
        bundle.putString("price", price);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SellGoldAndGoldBarPresenter createPresenter() {
        return new SellGoldAndGoldBarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sell_gold;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        // Watchers run in the order they were added, so this one sees each edit before the
        // clamping watcher below.
        etWeight.addTextChangedListener(new DecimalInputTextWatcher(etWeight, 10, 2));
        showLoading();
        presenter.getProtocol(Contacts.SELLING_RULES);
        if (getArguments() != null) {
            weight = getArguments().getDouble("weight");
            String price = getArguments().getString("price");
            // A missing or empty price is treated as "0" so that parsing does not fail.
            if (TextUtils.isEmpty(price)) {
                price = "0";
            }
            sellPrice = Double.parseDouble(price);
            etWeight.setHint(String.format(getString(R.string.you_can_sell_max_weight), CommUtils.limitDouble2(weight, 2)));
            // totalWeight is still 0 here, so the first total shown is computed from zero grams.
            tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
            tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
            tvSellPrice.setText(String.format("%s 元/克", CommUtils.limitDouble2(sellPrice, 2)));
            // The price is fetched once now, and the periodic fetch first fires 30 seconds later.
            // The pool and the timer are only set up when arguments exist.
            presenter.getHomeGain();
            cacheThreadPool = Executors.newCachedThreadPool();
            mHandler.sendEmptyMessageDelayed(GOLD_PRICE, GOLD_TIME);
        }
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // For example, with a limit of 5.0, typing 7 sets totalWeight to 5.0, replaces
                    // the text with "5.0" and moves the cursor to the end. The setText re-enters
                    // this watcher with "5.0", which is not above the limit, so the replacement
                    // does not repeat.
                    totalWeight = Double.parseDouble(s.toString());
                    if (totalWeight > weight) {
                        totalWeight = weight;
                        etWeight.setText(totalWeight + "");
                        etWeight.setSelection((totalWeight + "").length());
                    }
                    tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
                    tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
                } else {
                    // Clearing the field resets the amount to zero, and the totals follow.
                    totalWeight = 0;
                    tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
                    tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops the polling chain, since each run only schedules the
        // next one.
        mHandler.removeMessages(GOLD_PRICE);
    }

    @OnClick({R.id.tvDetailRule, R.id.tvAll, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDetailRule:
                //跳转web界面显示规则
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("type", Contacts.SELLING_RULES_DETAIL));
                break;
            case R.id.tvAll:
                // Filling in the full weight triggers the watcher, which recomputes the totals.
                etWeight.setText(weight + "");
                etWeight.setSelection((weight + "").length());
                break;
            case R.id.btnSure:
                // Empty text parses as 0. The checks below run in order: a missing token goes to
                // login first, then empty input, then amounts under 1 gram, so "0.5" shows the
                // minimum-weight toast.
                double parseDouble = Double.parseDouble(!TextUtils.isEmpty(etWeight.getText().toString()) ? etWeight.getText().toString() : "0");
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else if (TextUtils.isEmpty(etWeight.getText())) {
                    showToast("请输入要卖出的克数");
                } else if (parseDouble < 1) {
                    showToast("卖出黄金克重必须大于等于1克");
                } else {
                    //跳转支付密码验证界面，验证出售重量
                    Intent intent = new Intent(getActivity(), PaymentPwdVerificationActivity.class);
                    intent.putExtra("type", 7);
                    // The weight is passed as the raw text from the field, not as the parsed
                    // double.
                    intent.putExtra("weight", etWeight.getText().toString());
                    startActivityForResult(intent, 1001);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1001 closes the host activity; any other result leaves the
        // screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        hideLoading();
        // The rule content is rendered as HTML.
        tvRule.setText(Html.fromHtml(bean.getContent()));
    }

    @Override
    public void onFailure(String string) {
        hideLoading();
        showToast(string);
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean homeGoldGainBean) {
        // Each poll replaces the price and recomputes the total from the current entered amount.
        sellPrice = homeGoldGainBean.getSellPrice();
        tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
        tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
        tvSellPrice.setText(String.format("%s 元/克", CommUtils.limitDouble2(sellPrice, 2)));
    }

    @Override
    public void onGetDepositSuccess(DepositRateBean depositRateBean) {

    }
}
