/*
 * Shows the details of one gold-bar order. The "type" extra chooses the request: types 3 and 4
 * query a transaction by order number, and the other types fetch an order detail by order id. The
 * detail response is then dispatched on its own order type (0, 1 or 2) to a filler that reuses the
 * generic rows tvText1..tvText6 with different labels and hides the rows it does not use. The root
 * ll stays invisible until a response arrives. The logistics number stored by the buy or extract
 * filler feeds the button that opens the logistics screen.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailBarBean;
import com.fenravia.gold.m_presenter.me.TradeDetailPresenter;
import com.fenravia.gold.m_view.me.TradeDetailView;

public class TradeDetailActivity extends BaseActivity<TradeDetailPresenter> implements TradeDetailView {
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
    @BindView(R.id.ll4)
    LinearLayout ll4;

    @BindView(R.id.tvText5)
    TextView tvText5;
    @BindView(R.id.tvText5Name)
    TextView tvText5Name;
    @BindView(R.id.ll5)
    LinearLayout ll5;

    @BindView(R.id.tvText6)
    TextView tvText6;
    @BindView(R.id.tvText6Name)
    TextView tvText6Name;
    @BindView(R.id.ll6)
    LinearLayout ll6;

    @BindView(R.id.ll3)
    LinearLayout ll3;


    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.llTotalPrice)
    LinearLayout llTotalPrice;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvGoldTotalPrice)
    TextView tvGoldTotalPrice;
    @BindView(R.id.tvGoldTotalFee)
    TextView tvGoldTotalFee;
    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.button)
    Button button;

    /**
     * logisticsNo is set only by goldBarExtract and goldBarBuy, and stays null until one of them
     * runs.
     */
    private String logisticsNo, orderId;
    private String orderNo;
    /**
     * Request type from the intent. It defaults to BAR_GET when the extra is absent.
     */
    private int type;

    /**
     * These codes mirror the intent "type" values. initView reads only BAR_GET, GOLD_SUB and
     * GOLD_ADD.
     */
    private final int BAR_BUY = 0, BAR_SELL = 1, BAR_GET = 2,
            GOLD_SUB = 3, GOLD_ADD = 4, CUSTOM = 5;

    @Override
    protected TradeDetailPresenter createPresenter() {
        return new TradeDetailPresenter(this);
    }


    @Override
    protected void initView() {
        // INVISIBLE keeps the layout space but hides the placeholder labels until data is filled
        // in.
        ll.setVisibility(View.INVISIBLE);
        type =getIntent().getIntExtra("type", BAR_GET);
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        // Transaction types need only the order number. Any other type needs a non-empty order id;
        // without one a toast is shown and the content stays hidden.
        if (type == GOLD_SUB || type == GOLD_ADD) {
            showLoading();
            presenter.queryGoldBarTransaction(orderNo);
        } else if (!TextUtils.isEmpty(orderId)) {
            showLoading();
            presenter.getGoldBarOrderDetail(orderId);
        } else {
            showToast("订单id为空");
        }
        setTitle("交易详情（金条）");
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // The number passed on is "" after a buy without logistics, or null if no filler
                // has set it.
                Intent intent = new Intent(TradeDetailActivity.this, LogisticsDetailActivity.class);
                intent.putExtra(Contacts.ORDER_LOGISTICS_NO, logisticsNo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    public void onGetGoldBarDataSuccess(TradeDetailBarBean bean) {
        hideLoading();
        ll.setVisibility(View.VISIBLE);
        // Any other order type leaves the content visible with the layout's default texts.
        switch (bean.getOrderType()) {
            case 0: // 金条买入
                goldBarBuy(bean);
                break;
            case 1: // 金条卖出
                goldBarSell(bean);
                break;
            case 2: // 金条提取
                goldBarExtract(bean);
                break;
            default:

                break;
        }
    }

    @Override
    public void onGetGoldBarTransactionSuccess(GoldBarTransactionBean bean) {
        ll.setVisibility(View.VISIBLE);
        // The loading indicator is hidden inside goldBarTransaction rather than here.
        goldBarTransaction(bean.getTradingType(), bean);
    }

    private void goldBarTransaction(int tradingType, GoldBarTransactionBean bean) {
        hideLoading();
        // tradingType 3 (the GOLD_SUB code) picks the subtract label, and any other value picks
        // the add label.
        tvOrderType.setText((tradingType == 3 ? "转黄金(减金条)" : "转黄金（加黄金)"));
        tvOrderNo.setText(bean.getOrderNo());
        tvTime.setText("转换时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("转换金条");
        tvText1Name.setText(bean.getOrderWeight() + "克");
        tvText2.setText("转换金价");
        tvText2Name.setText(bean.getBuyingGoldPrice() + "元/克");

        // A transaction fills only rows 1 and 2, so rows 3 to 6 and the address are hidden.
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
    }

    private void goldBarExtract(TradeDetailBarBean bean) {
        tvOrderType.setText("金条提取");
        tvOrderNo.setText(bean.getBullionOrderNo());
        tvTime.setText("下单时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("支付方式");
        tvText1Name.setText("银联支付");
        tvText2.setText("配送方式");
        tvText2Name.setText("顺丰快递");
        tvText3.setText("当时金价");
        tvText3Name.setText(bean.getLargePrice() + "元/克");
        tvText4.setText("提取重量");
        // Only the first product is shown. With a null or empty list, the weight and name rows
        // keep their layout text.
        if (bean.getOrderProduct() != null && !bean.getOrderProduct().isEmpty())
            tvText4Name.setText(bean.getOrderProduct().get(0).getWeight() + "克");
        if (bean.getOrderProduct() != null && !bean.getOrderProduct().isEmpty()) {
            final String name = bean.getOrderProduct().get(0).getGoldBarName();
            tvText5.setText("名称");
            tvText5Name.setText(name);
        }
        // Extraction ships goods, so the address and the logistics button are shown. Row 5 carries
        // the name, and only row 6 is hidden.
        llAddress.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        logisticsNo = bean.getLogisticsNo();
        tvName.setText(!TextUtils.isEmpty(bean.getReceivingName()) ? bean.getReceivingName() : "");
        tvPhone.setText(!TextUtils.isEmpty(bean.getReceivingPhone()) ? bean.getReceivingPhone() : "");
        // Province, city and area are joined directly, with a single space before the detailed
        // address.
        final String address = bean.getReceivingProvince()
                + bean.getReceivingCity()
                + bean.getReceivingArea()
                + " "
                + bean.getReceivingAddress();
        tvAddress.setText(address);


        ll6.setVisibility(View.GONE);

    }

    private void goldBarSell(TradeDetailBarBean bean) {
        tvOrderType.setText("金条卖出");
        tvOrderNo.setText(bean.getBullionOrderNo());
        tvTime.setText("卖出时间");
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("名称");
        if (bean.getOrderProduct() != null && !bean.getOrderProduct().isEmpty())
            tvText1Name.setText(bean.getOrderProduct().get(0).getGoldBarName());

        tvText2.setText("卖出重量");
        tvText2Name.setText(bean.getCountWeight() + "克");
        tvText3.setText("卖出金价");
        tvText3Name.setText(bean.getLargePrice() + "元/克");
        tvText4.setText("收款方式");
        // Uses the receiving-method labels, because a sale pays the user.
        tvText4Name.setText(getPayMethodName2(bean.getPayMethod()));

        // A sale shows the price block, and tvPayName is relabelled as the amount actually
        // received.
        llTotalPrice.setVisibility(View.VISIBLE);
        tvTotalPrice.setText("¥" + bean.getPayPrice());
        tvGoldTotalPrice.setText("¥" + bean.getTotalGoldPrice());
        tvGoldTotalFee.setText("¥" + bean.getTotalCountCosts());

        // A sale has no delivery, so rows 5 and 6, the button and the address are hidden.
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        tvPayName.setText("实收款：");
        llAddress.setVisibility(View.GONE);

    }

    private void goldBarBuy(TradeDetailBarBean bean) {
        tvOrderType.setText("金条买入");
        tvOrderNo.setText(bean.getBullionOrderNo());
        tvTimeDetail.setText(bean.getCreateTime());
        tvText1.setText("商品名称");
        tvText1Name.setText("金条");

        tvText2.setText("买入重量");
        tvText2Name.setText(bean.getCountWeight() + "克");
        if (bean.getOrderProduct() != null && !bean.getOrderProduct().isEmpty()) {
            final String name = bean.getOrderProduct().get(0).getGoldBarName();
            tvText3.setText("名称");
            tvText3Name.setText(name);
        }
        tvText4.setText("是否托管");
        tvText4Name.setText(bean.getIsHosting() == 1 ? "是" : "否");

        // isHosting 1 means the bar is held in custody, so the address and the logistics button
        // are hidden. Any other value shows them.
        llAddress.setVisibility(bean.getIsHosting() == 1 ? View.GONE : View.VISIBLE);
        button.setVisibility(bean.getIsHosting() == 1 ? View.GONE : View.VISIBLE);
        // Normalised to "" so the logistics screen never gets null from a buy order.
        logisticsNo = !TextUtils.isEmpty(bean.getLogisticsNo()) ? bean.getLogisticsNo() : "";

        tvText5.setText("买入金价");
        tvText5Name.setText(bean.getLargePrice() + "元/克");
        tvText6.setText("支付方式");
        tvText6Name.setText("银联支付");
        llTotalPrice.setVisibility(View.VISIBLE);
        tvGoldTotalPrice.setText("¥" + bean.getTotalGoldPrice());
        tvGoldTotalFee.setText("¥" + bean.getTotalCountCosts());
        tvTotalPrice.setText("¥" + bean.getPayPrice());


        tvName.setText(!TextUtils.isEmpty(bean.getReceivingName()) ? bean.getReceivingName() : "");
        tvPhone.setText(!TextUtils.isEmpty(bean.getReceivingPhone()) ? bean.getReceivingPhone() : "");
        final String address = bean.getReceivingProvince()
                + bean.getReceivingCity()
                + bean.getReceivingArea()
                + " "
                + bean.getReceivingAddress();
        tvAddress.setText(address);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Maps payment codes 1 to 5 to payment-method labels. Any other code yields "".
     */
    private String getPayMethodName(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "微信支付";
                break;
            case 2:
                name = "支付宝支付";
                break;
            case 3:
                name = "银联支付";
                break;
            case 4:
                name = "线下支付";
                break;
            case 5:
                name = "钱包支付";
                break;
        }
        return name;
    }

    /**
     * Same codes as getPayMethodName, but with receiving labels for payouts. Unknown codes yield
     * "".
     */
    private String getPayMethodName2(int type) {
        String name = "";
        switch (type) {
            case 1:
                name = "微信收款";
                break;
            case 2:
                name = "支付宝收款";
                break;
            case 3:
                name = "银联收款";
                break;
            case 4:
                name = "线下收款";
                break;
            case 5:
                name = "钱包收款";
                break;
        }
        return name;
    }


}
