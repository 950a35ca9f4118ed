/*
 * Checks the user's safety password and, when it passes, submits the operation chosen by the
 * "type" extra. initView copies every operation's parameters from the intent, and btnSure sends
 * the typed password to presenter.checkPwd. onGetPasswordResultSuccess then calls the presenter
 * method for the type; the card-payment types first query signed bank cards and pay from
 * onAllSigBankCardSuccess. Each success callback hides loading, sets a result and finishes, and
 * most also open SubmitSuccessActivity with the type. Failures show a toast and keep the screen
 * open, except for CUSTOM_CENTER payments.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SellGoldBarBean;
import com.fenravia.gold.m_model.SubExtractBarBean;
import com.fenravia.gold.m_model.SubmitGoldBarDepositBean;
import com.fenravia.gold.m_model.SubmitSellGoldBarBean;
import com.fenravia.gold.m_presenter.me.VerifyPaymentPasswordPresenter;
import com.fenravia.gold.m_view.me.VerifyPaymentPwdView;
import com.fenravia.gold.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付密码验证
 */

public class PaymentPwdVerificationActivity extends BaseActivity<VerifyPaymentPasswordPresenter> implements VerifyPaymentPwdView {
    /**
     * The entered password is read from this view only when btnSure is tapped.
     */
    @BindView(R.id.passwordView)
    PasswordView passwordView;
    /**
     * 买入金条：购买
     */
    private final int Repurchase_order = 1;
    /**
     * 金条购买
     */
    private final int BAR_BUY = 2;
    /**
     * 金条卖出
     */
    private final int BAR_SELL = 3;
    /**
     * 提金
     */
    private final int BAR_GET = 4;
    /**
     * 金条存入
     */
    private final int BAR_DEPOSIT = 5;
    /**
     * 积存金存入：交易
     */

    private final int GOLD_DEPOSIT = 6;
    /**
     * 积存金卖出：（交易）
     */
    private final int GOLD_SELL = 7;
    /**
     * 积存金提现
     */
    private final int WITHDRAW = 8;
    /**
     * 金条转换
     */
    private final int BAR_TRANSFORM = 9;
/**
     * 定制详情支付
     */

    private final int CUSTOM_CENTER = 10;
    /**
     * 确认定制验金
     */
    private final int CONFIRM_GOLD = 11;
    @BindView(R.id.btnSure)
    Button btnSure;

    /**
     * 类型
     */
    private int type;
    /**
     * 密码
     */
    private String oldPassword;
    /**
     * 签约id
     */
    private String signingId;
    /**
     * 积存金存入克数
     */
    private double goldWeight;
    /**
     * 利率id
     */
    private String interestRateId;
    /**
     * 存入参数
     */
    private ArrayList<SubmitGoldBarDepositBean.GoldBars> goldBars;
    /**
     * 金条卖出
     */
    private ArrayList<SellGoldBarBean.BarList> sellGoldBarList;
    /**
     * 提金参数
     */
    private ArrayList<SubExtractBarBean.BarList> barLists;
    /**
     * 地址id
     */
    private String addressId;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 支付方式
     */
    private int payType;
    /**
     * 积存金卖出重量
     */
    private String weight;
    /**
     * 积存金提现金额
     */
    private double withdrawAccount;
    /**
     * 积存金提现用
     */
    private int isFast;
    /**
     * When non-empty, this price is passed as an extra argument to paymentCardPay; otherwise the
     * shorter call is used.
     */
    private String payPrice;
    /**
     * 转换数据
     */
    private ArrayList<GoldBarExtractListBean> mSelectData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_payment_password;
    }

    @Override
    protected VerifyPaymentPasswordPresenter createPresenter() {
        return new VerifyPaymentPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("验证安全密码");
        // The size is converted from 50 dp to pixels, so it scales with screen density.
        passwordView.setPasswordSize(UIUtils.dp2px(50));
        // The "type" extra chooses which request follows a correct password. A missing extra
        // defaults to Repurchase_order.
        type = getIntent().getIntExtra("type", Repurchase_order);
        /* 积存金存入用*/
        goldWeight = getIntent().getDoubleExtra("goldWeight", 1);
        // Every extra is read whatever the type. Strings and lists the caller did not send are
        // null, and numbers take the given default.
        interestRateId = getIntent().getStringExtra("interestRateId");
        /* 存入参数*/
        goldBars = getIntent().getParcelableArrayListExtra("goldBars");
        /* 卖出参数*/
        sellGoldBarList = getIntent().getParcelableArrayListExtra("sellGoldBarList");
        addressId = getIntent().getStringExtra("addressId");
        barLists = getIntent().getParcelableArrayListExtra("goldBarGet");
        orderId = getIntent().getStringExtra("orderId");
        orderNo = getIntent().getStringExtra("orderNo");
        // When absent, payType defaults to 20, isFast to 2, and the "current" withdrawal amount to
        // 0.
        payType = getIntent().getIntExtra("payType", 20);
        weight = getIntent().getStringExtra("weight");
        withdrawAccount = getIntent().getDoubleExtra("current", 0);
        isFast = getIntent().getIntExtra("isFast", 2);
        payPrice = getIntent().getStringExtra("payPrice");

        // The "data" list is used only by BAR_TRANSFORM.
        mSelectData = getIntent().getParcelableArrayListExtra("data");

        // The keyboard is asked to show when the screen opens; btnSure switches it to hidden
        // before sending the check.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    @OnClick({R.id.btnSure, R.id.rlBack, R.id.tvForget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSure:
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // The password is kept in a field because sell, extract and card payment requests
                // send it again after the check passes.
                oldPassword = passwordView.getPassword();

                // An empty entry stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("请输入密码");
                    return;
                }

                if (TextUtils.isEmpty(oldPassword)) {
                    showToast("请输入支付密码");
                    return;
                }

                /*以下的都用校验密码*/

                showLoading();
                // The check's answer arrives in onGetPasswordResultSuccess or onFailure, and both
                // end this loading indicator.
                presenter.checkPwd(oldPassword);
                break;
            case R.id.rlBack:
                // For CUSTOM_CENTER, back reopens the order detail for orderId before closing, as
                // onPaymentFailure also does.
                if (type == CUSTOM_CENTER) {
                    Intent intent = new Intent(this, CustomOrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tvForget:
                // Opens the settings screen in its set state, so its button leads a logged-in user
                // to verification.
                startActivity(new Intent(this, PaymentPasswordSettingActivity.class).putExtra("isSet", true));
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onGetPasswordResultSuccess(String msg) {
        // The check's indicator is hidden before each branch shows its own for the next request.
        hideLoading();
        // A type outside 1 to 11 matches no case, so nothing is sent after the check and the
        // screen stays open.
        switch (type) {
            // Repurchase_order, BAR_BUY and CUSTOM_CENTER pay by card, so they first fetch signed
            // cards, and payment continues in onAllSigBankCardSuccess.
            case Repurchase_order:
                // 买入金条：购买

                showLoading();
                presenter.querySigBankCard();
                break;
            case BAR_BUY:
                // 购买金条
                showLoading();
                presenter.querySigBankCard();
                break;
            // Bar sell, extraction and GOLD_SELL send the password again with their request. The
            // deposit, withdraw, transform and inspection requests do not.
            case BAR_SELL:
                // 金条卖出
                showLoading();
                presenter.submitSellGoldBarOrder(sellGoldBarList, oldPassword);
                break;
            case BAR_GET:
                // 提金
                showLoading();
                presenter.subExtractBar(barLists, oldPassword, addressId);
                break;
            case BAR_DEPOSIT:
                // 金条存入
                showLoading();
                presenter.submitGoldBar(goldBars, interestRateId);
                break;
            case GOLD_DEPOSIT:
                // 积存金存入：交易
                showLoading();
                presenter.submitGoldDeposit(goldWeight, interestRateId);
                break;
            case GOLD_SELL:
                // 积存金卖出：（交易）
                showLoading();
                presenter.sellOutGold(weight, oldPassword);
                break;
            case WITHDRAW:
                // 积存金提现、
                showLoading();

                // The amount is sent as text built by concatenation, so a value of 100 becomes
                // "100.0".
                presenter.applyWithdraw("" + withdrawAccount, isFast);
                break;
            case BAR_TRANSFORM:
                //金条转换
                showLoading();
                presenter.goldBarTransform(mSelectData);
                break;
            case CUSTOM_CENTER:
                showLoading();
                presenter.querySigBankCard();
                break;
            case CONFIRM_GOLD:
                showLoading();
                presenter.inspectionGold(orderId);
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onPaymentFailure(String msg) {
        hideLoading();
        showToast("支付失败:" + msg);
        // Only CUSTOM_CENTER leaves the screen on payment failure, by opening the order detail for
        // orderId; other types stay on this screen.
        if (type == CUSTOM_CENTER) {
            Intent intent = new Intent(this, CustomOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSubmitDepositSuccess(String msg) {
        hideLoading();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        // RESULT_OK with an empty intent reports the submission to the caller, after
        // SubmitSuccessActivity has been started with the type extra.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onSellGoldBarSuccess(SubmitSellGoldBarBean data) {
        hideLoading();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onGoldBarGetSuccess(SubmitSellGoldBarBean data) {
        hideLoading();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        intent.putExtra("type", type);
        // Unlike the other success screens, extraction passes the order id from the response and
        // also sends the "GoldBarGetSuccess" broadcast before finishing.
        intent.putExtra("orderId", data.getOrderId());
        startActivity(intent);
        setResult(RESULT_OK, new Intent());
        sendBroadcast(new Intent().setAction("GoldBarGetSuccess"));
        finish();
    }

    @Override
    public void onSellOutGoldSuccess(SubmitSellGoldBarBean data) {
        hideLoading();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onPaymentSuccess(String msg) {
        hideLoading();
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        intent.putExtra("type", type);
        // This orderId comes from the launching intent, not from the payment response.
        intent.putExtra("orderId", orderId);

        startActivity(intent);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> list) {
        // The last entry of the signed card list is used, and an empty list makes list.get(-1)
        // throw IndexOutOfBoundsException. The loading shown before querySigBankCard stays up
        // through the payment and ends in onPaymentSuccess or onPaymentFailure.
        signingId = list.get(list.size() - 1).getSigningId();

        if (!TextUtils.isEmpty(payPrice)) {
            presenter.paymentCardPay(orderId, orderNo, signingId, payType, oldPassword, payPrice);
        } else {
            presenter.paymentCardPay(orderId, orderNo, signingId, payType, oldPassword);
        }
    }

    @Override
    public void onWithdrawApplySuccess(String result) {
        hideLoading();
        showToast("提交提现申请成功");
        // Withdraw returns result code 1001 rather than RESULT_OK, so its caller must check for
        // 1001.
        setResult(1001, new Intent());
        finish();

    }

    @Override
    public void onGoldBarTransformSuccess(String result) {
        hideLoading();
        // Transform and inspection return RESULT_OK with only a toast and do not open the success
        // screen.
        setResult(RESULT_OK, new Intent());
        showToast("金条转换成功");
        finish();
    }

    @Override
    public void onInspectionGold(String result) {
        hideLoading();
        setResult(RESULT_OK, new Intent());
        showToast("确认验金成功");
        finish();
    }
}
