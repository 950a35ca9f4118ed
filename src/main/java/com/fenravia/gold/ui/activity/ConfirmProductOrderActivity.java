/*
 * Drives an order confirmation screen where goods are paid for from the user's gold holdings plus
 * postage. initView builds the order items from the intent and asks the presenter for the order
 * data. onGetDataSuccess fills the address, items, weights and prices, then requests asset info,
 * and onGetMyAssetInfo picks a payment case from the holdings. Submitting runs a chain of
 * callbacks: password check, bank-card check, signed-card query, then the payment dialog, and
 * onPayNow posts the order. Address and postage results from child screens update the shared
 * postage and pay-price fields that the dialog and submission read.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ConfirmOrderAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.ConfirmProductBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitCustomOrderBean;
import com.fenravia.gold.m_model.SubmitCustomOrderResultBean;
import com.fenravia.gold.m_model.SubmitOrderBean;
import com.fenravia.gold.m_presenter.custom_center.ConfirmProductPresenter;
import com.fenravia.gold.m_view.custom_center.ConfirmProductView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.ConfirmOrderDialog;
import com.fenravia.gold.view.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callback target and as the click listener for both the shortage
 * dialog and the payment dialog.
 */
public class ConfirmProductOrderActivity extends BaseActivity<ConfirmProductPresenter> implements ConfirmProductView,
        ConfirmOrderDialog.OnDialogItemClickListener, PaymentDialog.OnPaymentClickListener {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.clHaveAddress)
    ConstraintLayout clHaveAddress;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.rlPrice)
    RelativeLayout rlPrice;
    @BindView(R.id.tvProductWeight)
    TextView tvProductWeight;
    @BindView(R.id.rlSendType)
    RelativeLayout rlSendType;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvProductNum)
    TextView tvProductNum;
    @BindView(R.id.rlPostFee)
    RelativeLayout rlPostFee;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.stch)
    Switch mSwitch;
    @BindView(R.id.tvPostFee)
    TextView tvPostFee;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvProductTotalPrice)
    TextView tvProductTotalPrice;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvSendType)
    TextView tvSendType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSelectAddress)
    TextView tvSelectAddress;
    @BindView(R.id.tvSellWeight)
    TextView tvSellWeight;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced; that is what lets notifyDataSetChanged show new rows.
     */
    private List<ConfirmProductBean.ProductInfoBean> productInfoBeanList;
    private ConfirmOrderAdapter adapter;
    /**
     * Items sent to the presenter; the retry button reuses this list, and onPayNow reads it when
     * no single productId was passed.
     */
    private ArrayList<SubmitOrderBean.orderProduce> orderProduces;
    /**
     * Null or empty blocks submission with a toast; set from the loaded order data or from the
     * address screens.
     */
    private String addressId;
    private String productId;
    private String productTpExtendId;
    private int buyNum;
    /**
     * Sent as-is with every order; nothing in this class changes it.
     */
    private int whetherToResist = 1;
    private List<SubmitCustomOrderBean.productInfo> productInfoList;
    /**
     * Total gold needed, the sum of weight times quantity per item; onGetMyAssetInfo compares it
     * against holdings.
     */
    private double orderGoldBarWeight;
    /**
     * Holds the deduction price from the order data, not a processing fee; added to postage to
     * form the pay price.
     */
    private double processPrice;
    private double orderPostageCost;
    private double goldBarWeight, goldWeight;
    /**
     * 0 when safekeeping gold covers the order, 1 when all holdings fall short, 2 when bars are
     * needed to cover it. It stays 0 until asset info arrives.
     */
    private int type;
    private ConfirmOrderDialog dialog;
    /**
     * Price of the first listed item only; used for the single-product submission.
     */
    private double productPrice;
    private PaymentDialog paymentDialog;
    /**
     * Total weight reported by the order data, submitted as a string.
     */
    private double weight;

    @Override
    protected ConfirmProductPresenter createPresenter() {
        return new ConfirmProductPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_product_order;
    }

    @Override
    protected void initView() {
        setTitle("确认订单");
        // Content and the bottom bar stay hidden until order data loads successfully.
        scrollView.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        paymentDialog = new PaymentDialog(this);
        paymentDialog.setOnPaymentClickListener(this);
        // Restores full opacity, undoing the 0.5 dimming applied when the payment popup is shown.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        orderProduces = new ArrayList<>();
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("productId");
            productTpExtendId = getIntent().getStringExtra("productTpExtendId");
            buyNum = getIntent().getIntExtra("buyNum", 1);
            // This replaces the list created above; the extra may be absent, hence the null
            // fallback.
            orderProduces = getIntent().getParcelableArrayListExtra("data");
            if (orderProduces == null) {
                orderProduces = new ArrayList<>();
            }
            // A direct single-product purchase is appended as one item with empty cart id and
            // price. For example, productId "A" with no buyNum extra gives one item with quantity
            // 1.
            if (!TextUtils.isEmpty(productId)) {
                productTpExtendId = TextUtils.isEmpty(productTpExtendId) ? "" : productTpExtendId;
                SubmitOrderBean.orderProduce produce = new SubmitOrderBean.orderProduce(productId,
                        buyNum,
                        "",
                        "",
                        productTpExtendId);
                orderProduces.add(produce);
            }
            showLoading();
            presenter.getConfirmProductData(orderProduces);
            // The row list and adapter are built here because onGetDataSuccess fills them.
            productInfoBeanList = new ArrayList<>();
            adapter = new ConfirmOrderAdapter(productInfoBeanList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

        }
        // Created once; onGetMyAssetInfo later sets its texts according to the shortage case.
        dialog = new ConfirmOrderDialog(this);
        dialog.setOnDialogItemClickListener(this);
    }

    @Override
    public void onGetDataSuccess(ConfirmProductBean bean) {
        scrollView.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        // Swaps the data-loading indicator for one covering the asset request that follows.
        hideLoading();
        showLoading();
        presenter.getMyAssetInfo();
        ConfirmProductBean.AddressInfoBean addressInfo = bean.getAddressInfo();
        if (addressInfo != null) {
            clHaveAddress.setVisibility(View.VISIBLE);
            tvSelectAddress.setVisibility(View.GONE);
            tvName.setText(addressInfo.getReceiver());
            tvPhone.setText(addressInfo.getReceiverPhone());
            tvAddress.setText(addressInfo.getProvince() + " " + addressInfo.getCity() + " " + addressInfo
                    .getArea() + " " + addressInfo.getAddress());
            addressId = addressInfo.getAddressId();
        } else {
            clHaveAddress.setVisibility(View.GONE);
            tvSelectAddress.setVisibility(View.VISIBLE);
        }
        productInfoBeanList.clear();
        productInfoBeanList.addAll(bean.getProductInfo());
        adapter.notifyDataSetChanged();
        orderGoldBarWeight = 0;
        // Locals shadow the weight and buyNum fields here. Example: items of 10 g × 2 and 5 g × 1
        // give 25 g.
        for (int i = 0; i < productInfoBeanList.size(); i++) {
            double weight = productInfoBeanList.get(i).getWeight();
            int buyNum = productInfoBeanList.get(i).getBuyNum();
            orderGoldBarWeight += weight * buyNum;
        }
        if (!productInfoBeanList.isEmpty()) {
            rlPrice.setVisibility(View.VISIBLE);
            // With several items, only the first item's price is kept and shown.
            productPrice = productInfoBeanList.get(0).getProductPrice();
            tvProductPrice.setText("¥ " + CommUtils.limitDouble2(productPrice, 2));
        }
        tvProductWeight.setText(bean.getCountWeight() + "克");
        weight = bean.getCountWeight();
        tvFee.setText("¥ " + bean.getProcessPrice());
        tvPostFee.setText("¥ " + bean.getPostagePrice());
        // An empty postage string counts as 0, so the pay price stays computable.
        orderPostageCost = Double.parseDouble(!TextUtils.isEmpty(bean.getPostagePrice()) ? bean.getPostagePrice()
                : "0");
        tvProductNum.setText(String.format("共%d件商品", bean.getCountNum()));
        tvTotalPrice.setText(bean.getCountWeight() + "克");
        // Kept as a string because the order bean takes it that way.
        orderPrice = (bean.getOrderCountPrice() + "");
        processPrice = bean.getDeductionPrice();
        // Shown total is deduction plus postage, e.g. 30 + 12.5 shows 42.5.
        tvProductTotalPrice.setText("¥ " + CommUtils.limitDouble2(processPrice + orderPostageCost, 2));
        // Example: postage 12.5 and deduction 30 give 42.5. This string is rounded to the same
        // 2-decimal form that obtainPostFeeSuccess stores.
        payPrice = CommUtils.limitDouble2(orderPostageCost + processPrice, 2);
    }

    @Override
    public void onIsSetSafePwd(Boolean isSet) {
        hideLoading();
        if (isSet) {
            showLoading();
            presenter.isBankCardCheck();
        } else {
            startActivity(VerifiedDataActivity.class);
        }
    }

    @Override
    public void isBankCardChecking(CheckBankCardBean bean) {
        hideLoading();
        if (bean.isItem()) {
            if (type == 0) {
                showLoading();
                presenter.querySigBankCard();
            } else {
                dialog.show();
            }
        } else {
            startActivity(VerifiedDataActivity.class);
        }
    }


    /**
     * Set by onGetDataSuccess and refreshed by obtainPostFeeSuccess; shown in the payment dialog
     * and submitted as the amount paid.
     */
    private String payPrice;
    private String orderPrice;

    @Override
    public void onPayNow() {
        if (paymentDialog.isShowing()) {
            paymentDialog.dismiss();
        }
        productInfoList = new ArrayList<>();
        // For a direct purchase the item comes from the intent fields, using the first item's
        // price. Otherwise each entry of orderProduces is copied with its own cart id and price
        // string.
        if (!TextUtils.isEmpty(productId)) {
            SubmitCustomOrderBean.productInfo info = new SubmitCustomOrderBean.productInfo();
            info.setNum(buyNum + "");
            info.setProductId(productId);
            info.setProductPrice(productPrice+"");
            info.setShoppingCarId("");
            info.setProductTpExtendId(productTpExtendId);
            productInfoList.add(info);
        } else {
            for (int i = 0; i < orderProduces.size(); i++) {
                int buyNum = orderProduces.get(i).getBuyNum();
                String productId = orderProduces.get(i).getProductId();
                String shoppingCarId = orderProduces.get(i).getShoppingCarId();
                String productPrice = orderProduces.get(i).getProductPrice();
                SubmitCustomOrderBean.productInfo info = new SubmitCustomOrderBean.productInfo();
                info.setNum(buyNum + "");
                info.setProductId(productId);
                info.setProductPrice(productPrice);
                info.setShoppingCarId(shoppingCarId);
                info.setProductTpExtendId(orderProduces.get(i).getProductTpExtendId());
                productInfoList.add(info);
            }
        }
        // Blocks a second submission while the request is in flight; onFailure turns it back on.
        btnSubmit.setEnabled(false);
        SubmitCustomOrderBean bean = new SubmitCustomOrderBean();
        // Company and project ids are fixed values sent with every order.
        bean.setCompanyId("139");
        bean.setProjectId("202");
        bean.setUserId(SPUtils.getUserId());
        bean.setWhetherToResist(whetherToResist);
        bean.setAddressId(addressId);
        bean.setLeaveAMessage(etRemark.getText().toString());
        bean.setOrderPrice(orderPrice);
        bean.setOrderPostageCost(orderPostageCost + "");
        bean.setPayPrice(payPrice);
        bean.setWeight(weight + "");
        bean.setSource("1");
        bean.setProductInfo(productInfoList);
        showLoading();
        presenter.postCustomOrder(bean);
    }


    @Override
    public void onPostOrderSuccess(SubmitCustomOrderResultBean bean) {
        Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
        intent.putExtra("type", 10);
        intent.putExtra("payType", 21);
        intent.putExtra("orderId", bean.getOrderId());
        intent.putExtra("orderNo", bean.getOrderNo());
        startActivity(intent);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onGetMyAssetInfo(MyAssetsInfoBean bean) {
        hideLoading();
        String goldBullionWeight = bean.getGoldBullionWeight();
        // Empty asset strings are treated as 0 g so parsing does not fail.
        goldBarWeight = Double.parseDouble(TextUtils.isEmpty(goldBullionWeight) ? "0" : goldBullionWeight);
        goldWeight = Double.parseDouble(!TextUtils.isEmpty(bean.getSafekeepingWeight()) ?
                bean.getSafekeepingWeight() : "0");
        // A zero amount prints as "0" rather than going through the two-decimal formatter.
        tvSellWeight.setText(String.format("可用黄金%s克|金条%s克", goldWeight == 0 ? "0" : CommUtils.limitDouble2
                (goldWeight, 2), goldBarWeight == 0 ? "0" : CommUtils.limitDouble2(goldBarWeight, 2)));
        // With 25 g needed: safekeeping 30 gives type 0. Safekeeping 10 and bars 5 give 15 < 25,
        // so type 1 and an offer to buy bars. Safekeeping 10 and bars 20 give 30 ≥ 25, so type 2
        // and an offer to convert bars.
        if (goldWeight >= orderGoldBarWeight) {
            type = 0;
        } else {
            if (orderGoldBarWeight > goldBarWeight + goldWeight) {
                dialog.setTipTitle("仓库金量不足");
                dialog.setTip("您当前帐户的黄金不够本次订单抵扣，请先补齐帐户黄金。");
                dialog.setRightText("购买金条");
                type = 1;
            } else {
                dialog.setTipTitle("仓库黄金量不足");
                dialog.setTip("您的储备黄金量不足，不能使用抵料进行支付，可以进行回收或者使用金条转换");
                dialog.setRightText("转换金条");
                type = 2;
            }
        }
    }

    @Override
    public void obtainPostFeeSuccess(ObtainPostFeeBean bean) {
        hideLoading();
        orderPostageCost = Double.parseDouble(!TextUtils.isEmpty(bean.getPostage()) ? bean.getPostage() : "0");
        payPrice = CommUtils.limitDouble2(orderPostageCost + processPrice, 2);
        // The postage label shows the raw double, while the total below uses two-decimal
        // formatting.
        tvPostFee.setText("¥ " + orderPostageCost);
        tvProductTotalPrice.setText("¥ " + CommUtils.limitDouble2(processPrice + orderPostageCost, 2));
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        hideLoading();
        if (list != null && !list.isEmpty()) {
            String bankCard = list.get(list.size() - 1).getBankCard();
            String bankName = list.get(list.size() - 1).getBankName();
            // Cards shorter than four characters get no card label, but the dialog still opens.
            if (bankCard.length() >= 4) {
                String lastFour = bankCard.substring(bankCard.length() - 4, bankCard.length());
                paymentDialog.setBankCardName(bankName + " " + lastFour);
            }
            if (paymentDialog != null) {
                backgroundAlpha(0.5f);
                paymentDialog.setPayPrice(payPrice);
                // Dims the screen to match the popup; the dismiss listener restores it.
                paymentDialog.showPopupWindow(rootView, 0, 0);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
        btnSubmit.setEnabled(true);
    }

    @Override
    public void onNetFailure(String message) {
        hideLoading();
        if (message.equals(getString(R.string.Internet_problem)) || message.equals(getString(R.string
                .Link_timed_out))) {
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(message);
        }
    }

    @OnClick({R.id.tvSelectAddress, R.id.clHaveAddress, R.id.btnSubmit, R.id.btnAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                showLoading();
                clBadNet.setVisibility(View.GONE);
                // Waits one second before re-requesting the same items, with the loading indicator
                // already shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getConfirmProductData(orderProduces);
                    }
                }, 1000);
                break;
            case R.id.btnSubmit:
                // First step of the submit chain: no token means login, and no address means a
                // toast. Otherwise the password check starts and leads through the callbacks
                // above.
                if (SPUtils.getToken().isEmpty()) {
                    startActivity(LoginActivity.class);
                } else if (TextUtils.isEmpty(addressId)) {
                    showToast("请添加收货地址");
                } else {
                    showLoading();
                    presenter.isSetPwd();
                }
                break;
            case R.id.clHaveAddress:
                // An existing address opens the list screen and a missing one opens the add
                // screen. Each uses its own request code so onActivityResult knows which bean type
                // to read.
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("close", true),
                        HAS_ADDRESS);
                break;

            case R.id.tvSelectAddress:
                startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("close", true),
                        NO_ADDRESS);
                break;
        }
    }

    /**
     * Request codes for child screens; the bar purchase screen uses a separate literal 1100.
     */
    private final int HAS_ADDRESS = 10001;
    private final int NO_ADDRESS = 10002;
    private final int VERIFY_PASSWORD = 10003;
    private final int GOLD_BAR_TRANSFER = 10004;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning child screen triggers an asset refresh, so the payment case is
        // recomputed after buying or converting bars.
        showLoading();
        presenter.getMyAssetInfo();

        if (requestCode == GOLD_BAR_TRANSFER) {
            showLoading();
            presenter.getMyAssetInfo();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == HAS_ADDRESS && data != null) {
                AddressListBean bean = (AddressListBean) data.getSerializableExtra("data");
                // A deleted address clears the selection. If the result also carries a bean, the
                // check below sets the returned address instead, because it runs later.
                if (!TextUtils.isEmpty(data.getStringExtra("deleteAddressId"))) {
                    addressId = "";
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
                if (bean != null) {
                    addressId = bean.getAddressId();
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(bean.getReceiver());
                    tvPhone.setText(bean.getReceiverPhone());
                    tvAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean
                            .getArea() + " " + bean.getAddress());

                    // Postage depends on the address, so it is fetched again and
                    // obtainPostFeeSuccess updates the pay price.
                    presenter.obtainPostFee(addressId);
                }
            }

            if (requestCode == NO_ADDRESS && data != null) {
                AddAddressBean bean = (AddAddressBean) data.getSerializableExtra("data");
                if (bean != null) {
                    addressId = bean.getAddressId();
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(bean.getReceiver());
                    tvPhone.setText(bean.getReceiverPhone());
                    tvAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean
                            .getArea() + " " + bean.getAddress());
                    presenter.obtainPostFee(addressId);
                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        startActivity(OldGoldRepoActivity.class);
    }

    @Override
    public void onRightClick() {
        if (type == 1) {
            Intent intent = new Intent(this, TCGoldActivity.class);
            startActivityForResult(intent, 1100);
        } else {
            Intent intent = new Intent(this, SelectGoldBarActivity.class);
            intent.putExtra("isTransform", true);
            startActivityForResult(intent, GOLD_BAR_TRANSFER);
        }
    }
}
