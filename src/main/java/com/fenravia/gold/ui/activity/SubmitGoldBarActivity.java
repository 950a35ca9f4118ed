/*
 * Shows a gold bar purchase order built from the items passed in the intent, lets the user choose
 * a delivery address or turn delivery off, and keeps the amount to pay in step with those choices.
 * initView asks the presenter for the order data and buying rules, and OnGetOrderInfoSuccess fills
 * the screen and sets totalPrice, orderPostageCost and payPrice. Returning address screens trigger
 * a postage lookup whose callback rebuilds payPrice. Submitting runs checkingSubMember, then
 * isBankCardCheck, then querySigBankCard before the payment dialog opens; onPayNow sends the
 * order, and a successful verification screen finishes this activity with RESULT_OK.
 */
package com.fenravia.gold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.SubmitGoldBarOrderAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubmitBuyGoldBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarBuyBean;
import com.fenravia.gold.m_model.SubmitGoldBarResultBean;
import com.fenravia.gold.m_presenter.home.SubmitGoldBarPresenter;
import com.fenravia.gold.m_view.home.SubmitGoldBarView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.view.PaymentDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 提交购入订单
 */

public class SubmitGoldBarActivity extends BaseActivity<SubmitGoldBarPresenter> implements SubmitGoldBarView, PaymentDialog.OnPaymentClickListener {

    /**
     * The presenter is given this activity as its view, so every result of its requests arrives
     * through the SubmitGoldBarView callbacks further down.
     */
    @Override
    protected SubmitGoldBarPresenter createPresenter() {
        return new SubmitGoldBarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_gold_bar;
    }
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.rlPostFee)
    RelativeLayout rlPostFee;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;

    @BindView(R.id.tvSelectAddress)
    TextView tvSelectAddress;
    /**
     * Items received under the "data" extra; they are resent to the presenter on load and retry,
     * and onPayNow reads their shopping car ids by index.
     */
    private ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> mData;
    /**
     * Order lines returned by the server; replaced in OnGetOrderInfoSuccess and turned into the
     * product list in onPayNow.
     */
    private List<SubmitGoldBarResultBean.BarOrderInfoBean> barOrderInfo;
    private PaymentDialog paymentDialog;
    /**
     * HAS_ADDRESS, NO_ADDRESS and PAY_RESULT tell apart the three startActivityForResult calls
     * when onActivityResult runs.
     */
    private final int HAS_ADDRESS = 10001;
    private final int NO_ADDRESS = 10002;
    /**
     * Empty means no address is chosen; with delivery on, btnSubmit refuses to go on while it is
     * empty.
     */
    private String addressId = "";
    /**
     * True while the switch is unchecked: postage is then added to the price and an address is
     * required.
     */
    private boolean showAddress = true;
    @BindView(R.id.stch)
    Switch stch;
    @BindView(R.id.clHaveAddress)
    ConstraintLayout clHaveAddress;
    @BindView(R.id.line)
    View line;
    /**
     * Amount handed to the payment dialog and to submitOrder; recomputed on load, on switch
     * changes and after each postage lookup.
     */
    private String payPrice;
    /**
     * Postage for the current address, 0 when the server returns none.
     */
    private double orderPostageCost;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.group)
    Group group;
    @BindView(R.id.tvBuyGoldTotalFee)
    TextView tvBuyGoldTotalFee;
    @BindView(R.id.tvBuyGoldTotalPrice)
    TextView tvBuyGoldTotalPrice;
    @BindView(R.id.tvBuyGoldPrice)
    TextView tvBuyGoldPrice;
    @BindView(R.id.tvBuyRule)
    TextView tvBuyRule;
    /**
     * Server order total without postage, kept so payPrice can be rebuilt whenever delivery or
     * postage changes.
     */
    private String totalPrice;
    private final int PAY_RESULT = 10003;
    private String showPrice;
    /**
     * Set once the bank card query succeeds; afterwards btnSubmit skips the member and card checks
     * and opens the dialog directly.
     */
    private boolean isSubmitOrder=false;
    @Override
    protected void initView() {
        setTitle("提交购入订单");
        // Order content stays hidden until OnGetOrderInfoSuccess shows it.
        group.setVisibility(View.GONE);
        barOrderInfo = new ArrayList<>();
        line.setVisibility(View.GONE);
        clAddress.setVisibility(View.VISIBLE);
        stch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the switch turns delivery off, so the flag is the inverse of isChecked.
                showAddress = !isChecked;
                if (showAddress) {
                    line.setVisibility(View.VISIBLE);
                    clAddress.setVisibility(View.VISIBLE);
                    clHaveAddress.setVisibility(TextUtils.isEmpty(addressId) ? View.GONE : View.VISIBLE);
                    tvSelectAddress.setVisibility(TextUtils.isEmpty(addressId) ? View.VISIBLE : View.GONE);
                    rlPostFee.setVisibility(View.VISIBLE);
                    // With delivery, postage is added: totalPrice "1000.5" and postage 12.0 give
                    // "1012.5".
                    payPrice=addPostage(totalPrice, orderPostageCost);
                    tvTotalPrice.setText("¥ "+payPrice);
                } else {
                    line.setVisibility(View.GONE);
                    clAddress.setVisibility(View.GONE);
                    rlPostFee.setVisibility(View.GONE);
                    // Without delivery only the total is reparsed, so "1000.50" shows as "1000.5"
                    // and an empty total as "0.0".
                    payPrice=(Double.parseDouble(TextUtils.isEmpty(totalPrice)?"0":totalPrice))+"";
                    tvTotalPrice.setText("¥ "+payPrice);
                }
            }
        });
        paymentDialog = new PaymentDialog(this);
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied with backgroundAlpha(0.5f) before the dialog is
                // shown.
                backgroundAlpha(1f);
            }
        });

        /**
         * 点击回调
         */
        paymentDialog.setOnPaymentClickListener(this);
        mData = getIntent().getParcelableArrayListExtra("data");
        // The loading state is cleared by OnGetOrderInfoSuccess or by one of the failure
        // callbacks.
        showLoading();
        presenter.getGoldBarOrderData(mData);
        presenter.getProtocol(Contacts.BUYING_RULES);
    }

    @OnClick({R.id.btnSubmit, R.id.tvSelectAddress, R.id.clHaveAddress, R.id.btnAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgain:
                showLoading();
                clBadNet.setVisibility(View.GONE);
                // Retry hides the bad-network panel and repeats the two initView requests after
                // one second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getGoldBarOrderData(mData);
                        presenter.getProtocol(Contacts.BUYING_RULES);
                    }
                },1000L);
                break;
            case R.id.tvSelectAddress:
                Intent intent2 = new Intent(this, AddAddressActivity.class);
                intent2.putExtra("close", true);
                startActivityForResult(intent2, NO_ADDRESS);
                break;
            case R.id.btnSubmit:
                // An address is only required when delivery is on.
                if (showAddress) {
                    if (TextUtils.isEmpty(addressId)) {
                        showToast("请添加收货地址");
                        return;
                    }
                }
                // The first submit runs the check chain, which ends by opening the dialog in
                // onAllSigBankCardSuccess.
                if(!isSubmitOrder){
                    showLoading();
                    presenter.checkingSubMember();
                }else{
                    paymentDialog.setPayPrice(payPrice);
                    backgroundAlpha(0.5f);
                    paymentDialog.showPopupWindow(rootView, 0, 0);
                }
                break;
            case R.id.clHaveAddress:
                Intent intent1 = new Intent(this, AddressListActivity.class);
                intent1.putExtra("close", true);
                startActivityForResult(intent1, HAS_ADDRESS);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from any of the three screens are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HAS_ADDRESS && data != null) {
                AddressListBean serializableExtra = (AddressListBean) data.getSerializableExtra("data");
                // If the list screen reports a deleted address, the selection is cleared first; a
                // returned address below then replaces it.
                String deleteAddressId = data.getStringExtra("deleteAddressId");
                if(!TextUtils.isEmpty(deleteAddressId)){
                    addressId="";
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
                if (serializableExtra != null) {
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(serializableExtra.getReceiver());
                    tvPhone.setText(serializableExtra.getReceiverPhone());
                    tvAddress.setText(serializableExtra.getProvince() + " " + serializableExtra.getCity() + " " + serializableExtra.getArea() + " " + serializableExtra.getAddress());
                    addressId=serializableExtra.getAddressId();
                    // Postage depends on the address, so a new fee is fetched and
                    // obtainPostFeeSuccess rebuilds payPrice.
                    showLoading();
                    presenter.obtainPostFee(addressId);
                } else {
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == NO_ADDRESS && data != null) {
                AddAddressBean serializableExtra = (AddAddressBean) data.getSerializableExtra("data");
                if (serializableExtra != null) {
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(serializableExtra.getReceiver());
                    tvPhone.setText(serializableExtra.getReceiverPhone());
                    tvAddress.setText(serializableExtra.getProvince() + " " + serializableExtra.getCity() + " " + serializableExtra.getArea() + " " + serializableExtra.getAddress());
                    addressId=serializableExtra.getAddressId();
                    showLoading();
                    presenter.obtainPostFee(addressId);
                } else {
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
            }
            // A successful payment verification is passed back to the caller and this screen
            // closes.
            if(requestCode==PAY_RESULT){
                setResult(Activity.RESULT_OK,new Intent());
                finish();
            }
        }
    }

    @Override
    public void OnGetOrderInfoSuccess(SubmitGoldBarResultBean bean) {
        clBadNet.setVisibility(View.GONE);
        group.setVisibility(View.VISIBLE);
        hideLoading();
        // A default address from the server prefills the card; otherwise addressId keeps its
        // current value.
        if (bean != null&&bean.getAddressInfo()!=null) {
            tvName.setText(bean.getAddressInfo().getReceiver());
            tvPhone.setText(bean.getAddressInfo().getReceiverPhone());
            tvAddress.setText(bean.getAddressInfo().getProvince() + bean.getAddressInfo().getCity() + bean.getAddressInfo().getArea() + bean.getAddressInfo().getAddress());
            addressId=bean.getAddressInfo().getAddressId();
        }
        if (showAddress) {
            line.setVisibility(View.VISIBLE);
            clAddress.setVisibility(View.VISIBLE);
            clHaveAddress.setVisibility(TextUtils.isEmpty(addressId) ? View.GONE : View.VISIBLE);
            tvSelectAddress.setVisibility(TextUtils.isEmpty(addressId) ? View.VISIBLE : View.GONE);
        } else {
            line.setVisibility(View.GONE);
            clAddress.setVisibility(View.GONE);
        }
        tvWeight.setText(bean.getCountWeight() + "克");
        tvBuyGoldPrice.setText(bean.getShowPrice() + "元/克");
        showPrice=bean.getShowPrice();
        // An empty postage counts as 0, which shows as "包邮"; any other fee is shown limited to two
        // decimals.
        orderPostageCost = Double.parseDouble(TextUtils.isEmpty(bean.getPostagePrice()) ? "0" : bean.getPostagePrice());
        tvPostalFee.setText(orderPostageCost == 0 ? "包邮" : "¥" + CommUtils.limitDouble2(orderPostageCost, 2));
        tvBuyGoldTotalPrice.setText("¥" + CommUtils.limitDouble2(bean.getTotalGoldPrice(), 2));
        tvBuyGoldTotalFee.setText("¥" + CommUtils.limitDouble2(bean.getTotalCountCosts(), 2));
        tvTotalPrice.setText("¥ " + addPostage(bean.getCountPrice(), orderPostageCost));
        // totalPrice is stored here so later switch toggles and postage lookups can rebuild
        // payPrice.
        totalPrice = bean.getCountPrice();
        if(showAddress){
            payPrice = addPostage(totalPrice, orderPostageCost);
        }else{
            payPrice =  Double.parseDouble(TextUtils.isEmpty(totalPrice) ? "0" : totalPrice)+ "";
        }

        // The new lines replace the old list, so onPayNow always submits the latest server order.
        barOrderInfo = bean.getBarOrderInfo();
        SubmitGoldBarOrderAdapter adapter = new SubmitGoldBarOrderAdapter(barOrderInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns price plus postage as plain text, an empty price counting as 0. BigDecimal.valueOf
     * goes through Double.toString, so "0.1" plus 0.2 gives "0.3" and not 0.30000000000000004; a
     * price that is not a number throws NumberFormatException.
     */
    private String addPostage(String price, double postage) {
        BigDecimal base = BigDecimal.valueOf(Double.parseDouble(TextUtils.isEmpty(price) ? "0" : price));
        return base.add(BigDecimal.valueOf(postage)).toPlainString();
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void onNetFailure(String error) {
        hideLoading();
        // Only the two network messages from the string resources switch to the retry panel and
        // hide the order; any other error is shown as a toast.
        if (error.equals(getString(R.string.Internet_problem))||error.equals(getString(R.string.Link_timed_out))) {
            clBadNet.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        }else{
            showToast(error);
        }
    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        // Builds the rule text with the label in a darker colour and the content in a lighter one,
        // rendered by Html.fromHtml.
        String text="<font color=\"#444444\">"  + "买入规则" +"  "+ "<font color=\"#A5A5A5\">" + bean.getContent();
        tvBuyRule.setText(Html.fromHtml(text));
    }

    @Override
    public void obtainPostFeeSuccess(ObtainPostFeeBean bean) {
        // A new address can change postage, so payPrice is rebuilt with the fee returned for it
        // and shown.
        hideLoading();
        // A new address can change postage, so payPrice is rebuilt with the fee returned for it and shown.
        orderPostageCost = Double.parseDouble(TextUtils.isEmpty(bean.getPostage()) ? "0" : bean.getPostage());
        tvPostalFee.setText(orderPostageCost == 0 ? "包邮" : "¥" + CommUtils.limitDouble2(orderPostageCost, 2));
        if(showAddress){
            payPrice = addPostage(totalPrice, orderPostageCost);
        }else{
            payPrice =  Double.parseDouble(TextUtils.isEmpty(totalPrice) ? "0" : totalPrice)+ "";
        }
        tvTotalPrice.setText("¥ "+payPrice);
    }

    @Override
    public void onSubmitOrderSuccess(SubmitBuyGoldBarBean bean) {
        hideLoading();
        // Opens payment verification for the new order; its result arrives under PAY_RESULT in
        // onActivityResult.
        Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("orderId",bean.getOrderId());
        intent.putExtra("orderNo",bean.getOrderNo());
        intent.putExtra("payType",20);
        startActivityForResult(intent,PAY_RESULT);
    }

    @Override
    public void isCheckingSubMember(CheckingSubMemberBean bean) {
        hideLoading();
        // First step of the chain: a passing member check goes on to the bank card check, a
        // failing one opens VerifiedDataActivity.
        if (bean.isResult()) {
            showLoading();
            presenter.isBankCardCheck();
        }else{
            Intent intent = new Intent(this, VerifiedDataActivity.class);
            intent.putExtra(Contacts.IS_ORDERING,true);
            startActivity(intent);
        }
    }

    @Override
    public void onCheckingSubMemberFailure(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void isBankCardChecking(CheckBankCardBean bean) {
        hideLoading();
        // Second step: a passing card check goes on to the signed card query, a failing one opens
        // the same verification screen.
        if (bean.isItem()) {
            showLoading();
            presenter.querySigBankCard();
        }else{
            Intent intent = new Intent(this, VerifiedDataActivity.class);
            intent.putExtra(Contacts.IS_ORDERING,true);
            startActivity(intent);
        }
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> allSigningBankCard) {
        hideLoading();
        // The last card in the list is the one named in the dialog.
        String bankCard = allSigningBankCard.get(allSigningBankCard.size() - 1).getBankCard();
        String bankName = allSigningBankCard.get(allSigningBankCard.size() - 1).getBankName();
        // Shows the bank name with the card's last four digits; a card number shorter than four
        // characters leaves the dialog's bank label unset.
        if (bankCard.length() >= 4) {
            String substring = bankCard.substring(bankCard.length() - 4, bankCard.length());
            paymentDialog.setBankCardName(bankName + " " + substring);
        }
        // From here on btnSubmit shows the dialog without repeating the checks.
        isSubmitOrder = true;
        if (paymentDialog != null) {
            backgroundAlpha(0.5f);
            paymentDialog.setPayPrice(payPrice);
            paymentDialog.showPopupWindow(rootView, 0, 0);
        }
    }


    @Override
    public void onPayNow() {
        // Rebuilds each server order line as a submit bean, copying its fields one by one.
        if (barOrderInfo!=null) {
            List<SubmitGoldBarBuyBean.OrderProductInfo> orderProductInfo = new ArrayList<>();
            for (int i = 0; i < barOrderInfo.size(); i++) {
                SubmitGoldBarBuyBean.OrderProductInfo bean = new SubmitGoldBarBuyBean.OrderProductInfo();
                bean.setBarName(barOrderInfo.get(i).getBarName());
                bean.setBarPrice(barOrderInfo.get(i).getBarPrice());
                bean.setGoldBarNo(barOrderInfo.get(i).getGoldBarNo());
                bean.setGoldBarSettingId(barOrderInfo.get(i).getGoldBarSettingId());
                bean.setNum(barOrderInfo.get(i).getNum());
                bean.setOperatingCosts(barOrderInfo.get(i).getOperatingCosts());
                bean.setShowPrice(barOrderInfo.get(i).getShowPrice());
                bean.setWeight(barOrderInfo.get(i).getWeight());
                // A shopping car id is copied from mData at the same index, so both lists are
                // taken to be in the same order; missing or empty ids are left unset.
                if (mData.size() > i) {
                    if (!TextUtils.isEmpty(mData.get(i).getShoppingCarId()))
                        bean.setShoppingCarId(mData.get(i).getShoppingCarId());
                }
                orderProductInfo.add(bean);
            }
            showLoading();
            // The delivery flag is sent as "0" with delivery and "1" without, and postage as its
            // Double text, for example "12.0".
            presenter.submitOrder(addressId, "",showAddress?"0":"1",showPrice,payPrice,orderPostageCost+"",orderProductInfo);
        }
    }

}
