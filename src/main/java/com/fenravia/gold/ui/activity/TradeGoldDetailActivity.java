/*
 * Shows the details of one gold trade, choosing which request to make from the trade type passed
 * in the intent, then filling a shared detail layout whose rows are relabelled for each kind of
 * trade. initView reads the extras, hides the content block and asks the presenter either for a
 * bar-transfer record by order number or for a trade record by order id. The presenter answers
 * through onGoldTradeDetail, onGetGoldBarTransactionSuccess or onFailure. Each success path shows
 * the content block, sets row labels and values, and hides the rows it does not use. A network
 * failure swaps the content for a retry panel whose button repeats the same request.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;
import com.fenravia.gold.m_presenter.me.TradeGoldDetailPresenter;
import com.fenravia.gold.m_view.me.TradeGoldDetailView;

public class TradeGoldDetailActivity extends BaseActivity<TradeGoldDetailPresenter> implements TradeGoldDetailView {
    /**
     * These fields are package-private because TradeGoldDetailActivity_ViewBinding, in this
     * package, assigns them directly. Each id here must stay in step with that binding.
     */
    @BindView(R.id.tvOrderType)
    TextView tvOrderType;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTimeDetail)
    TextView tvTimeDetail;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText1Name)
    TextView tvText1Name;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvText2Name)
    TextView tvText2Name;
    @BindView(R.id.tvText3)
    TextView tvText3;
    @BindView(R.id.tvText3Name)
    TextView tvText3Name;
    @BindView(R.id.tvText4)
    TextView tvText4;
    @BindView(R.id.tvText4Name)
    TextView tvText4Name;
    @BindView(R.id.tvText5)
    TextView tvText5;
    @BindView(R.id.tvText5Name)
    TextView tvText5Name;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tvGoldPrice)
    TextView tvGoldPrice;
    @BindView(R.id.tvGoldTotalPrice)
    TextView tvGoldTotalPrice;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.llTotalPrice)
    LinearLayout llTotalPrice;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    /**
     * Retry panel, shown only by onFailure for network errors and hidden again on retry or by each
     * success handler.
     */
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    /**
     * Trade kind from the intent. It only selects which request initView and the retry make; the
     * layout shown follows the trading type returned in each bean.
     */
    private int type; // 交易类型
    /**
     * orderId feeds the trade-info request and the logistics screen, while orderNo feeds the
     * bar-transfer request. Either is null when its extra is absent.
     */
    private String orderId;
    private String orderNo;
    /**
     * Final int fields with literal initialisers are compile-time constants, which is why
     * onGoldTradeDetail can use them as case labels.
     */
    private final int BAR_BUY = 0;
    private final int BAR_SELL = 1;
    private final int BAR_GET = 2;
    private final int GOLD_SUB = 3;
    private final int GOLD_ADD = 4;
    private final int CUSTOM = 5;
    private final int BUY_GET = 6;
    private final int BUY_SELL = 7;

    @Override
    protected TradeGoldDetailPresenter createPresenter() {
        return new TradeGoldDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Without a "type" extra this defaults to BAR_GET, which loads by orderId below.
        type = getIntent().getIntExtra("type", BAR_GET);
        // Both ids are read even though each branch below uses only one of them.
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        // 初始化为隐藏状态，待获取到数据再显示
        ll.setVisibility(View.GONE);

        // Types 3 and 4 are looked up by orderNo and need no orderId. Every other type, including
        // the default, needs a non-empty orderId; otherwise only a toast is shown and ll stays
        // hidden.
        if (type == GOLD_SUB || type == GOLD_ADD) {
            // showLoading runs only when a request is really made, and every presenter callback
            // path below calls hideLoading.
            showLoading();
            presenter.queryGoldBarTransaction(orderNo);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                showLoading();
                presenter.getGoldOrderTradeInfo(orderId);
            } else {
                showToast("订单id为空");
            }
        }
        setTitle("交易详情（黄金）");
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @OnClick({R.id.button, R.id.btnAgain})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Opens the logistics screen for this order id. The button is hidden by goldBarSell
            // and by onFailure.
            case R.id.button:
                intent = new Intent(this, LogisticsDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            // Retry repeats initView's choice of request with the same extras. The two branches
            // must stay identical for a retry to fetch the same record.
            case R.id.btnAgain:
                clBadNet.setVisibility(View.GONE);
                if (type == GOLD_SUB || type == GOLD_ADD) {
                    showLoading();
                    presenter.queryGoldBarTransaction(orderNo);
                } else {
                    if (!TextUtils.isEmpty(orderId)) {
                        showLoading();
                        presenter.getGoldOrderTradeInfo(orderId);
                    } else {
                        showToast("订单id为空");
                    }
                }
                break;
        }
    }

    /**
     * 获取交易详情成功
     */
    @Override
    public void onGoldTradeDetail(TradeDetailGoldBean bean) {
        hideLoading();
        // Only trading types 1 (sell) and 5 (custom deduction) fill the screen. Any other value
        // just clears the loading state and leaves ll as it was, hidden after initView.
        switch (bean.getTradingType()) {
            case BAR_SELL: // 卖出
                goldBarSell(bean);
                break;
            case CUSTOM: // 定制
                deduction(bean);
                break;
        }
    }

    /**
     * 定制扣除
     */
    private void deduction(TradeDetailGoldBean bean) {
        // Only the first two detail rows are used; ll3 to ll6 and the address block are hidden
        // below. Values are joined by string concatenation, so a weight of 2.5 is shown as 2.5
        // followed by the gram unit.
        clBadNet.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        hideLoading();
        tvOrderType.setText("定制扣除");
        tvOrderNo.setText(bean.getOrderNo());

        tvTime.setText("扣除时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("扣除黄金");
        tvText1Name.setText(bean.getOrderWeight() + "克");
        tvText2.setText("扣除金价");
        tvText2Name.setText(bean.getBuyingGoldPrice() + "元/克");
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
    }

    /**
     * 卖出
     */
    private void goldBarSell(TradeDetailGoldBean bean) {
        // Unlike deduction, this does not call hideLoading itself and relies on onGoldTradeDetail
        // having done so first.
        clBadNet.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        tvOrderType.setText("卖出");
        tvOrderNo.setText(bean.getOrderNo());

        tvTime.setText("卖出时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("卖出产品");
        tvText1Name.setText("黄金");
        tvText2.setText("卖出重量");
        tvText2Name.setText(bean.getOrderWeight() + "克");
        tvText3.setText("卖出金价");
        tvText3Name.setText(bean.getBuyingGoldPrice() + "元/克");
        tvText4.setText("收款方式");
        bean.getBankNo();
        String bankName = bean.getBankName();
        tvText4Name.setText(bankName);

        // The total block is made visible only on this path. Both price fields show the same
        // billsPrice after a yuan sign, so 1200 becomes ¥1200.
        llTotalPrice.setVisibility(View.VISIBLE);
        tvGoldPrice.setText("¥" + bean.getBillsPrice());
        tvGoldTotalPrice.setText("¥" + bean.getBillsPrice());
        llAddress.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        // The logistics button is hidden for sells.
        button.setVisibility(View.GONE);

        tvPayName.setText("实收款：");
        llAddress.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
    }

    @Override
    public void onGetGoldBarTransactionSuccess(GoldBarTransactionBean bean) {
        // Visibility is set again inside goldBarTransaction. The type passed on is the bean's
        // trading type, not the intent extra.
        clBadNet.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        goldBarTransaction(bean.getTradingType(), bean);
    }

    private void goldBarTransaction(int type, GoldBarTransactionBean bean) {
        clBadNet.setVisibility(View.GONE);
        ll.setVisibility(View.VISIBLE);
        hideLoading();
        // The parameter shadows the type field. A value of 3 matches GOLD_SUB and selects the
        // subtract-bar label; any other value, not only 4, gets the add-gold label.
        tvOrderType.setText(type == 3 ? "转黄金(减金条)" : "转黄金（加黄金)");
        tvOrderNo.setText(bean.getOrderNo());

        tvTime.setText("转换时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("转换黄金");
        tvText1Name.setText(bean.getOrderWeight() + "克");
        tvText2.setText("转换金价");
        tvText2Name.setText(bean.getBuyingGoldPrice() + "元/克");
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        // Only messages exactly equal to the two network strings count as network failures. For
        // those, the content and button are hidden and the retry panel is shown; any other message
        // is just toasted and the current content stays.
        if (msg.equals(getString(R.string.Internet_problem)) || msg.equals(getString(R.string.Link_timed_out))) {
            clBadNet.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        } else {
            showToast(msg);
        }
    }
}
