/*
 * Account screen that shows the available balance and the bank-card verification status, and links
 * to the withdrawal, verification, security-password and withdrawal-detail screens. initView
 * starts three presenter requests, which answer through onGetAccountSuccess, isCheckingSubMember
 * and onIsSetSafePwd. A positive verification result starts a fourth request, answered by
 * onMyInfoSuccess. The click handler relies on the flags and the account bean that these callbacks
 * store. onActivityResult reloads data when the verification or withdrawal screen returns, and a
 * successful withdrawal is reported to this screen's caller as RESULT_OK when it pauses.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_presenter.me.MyAccountPresenter;
import com.fenravia.gold.m_view.me.MyAccountView;
import com.fenravia.gold.utils.SPUtils;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity<MyAccountPresenter> implements MyAccountView {


    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvVerified)
    TextView tvVerified;
    @BindView(R.id.tvSafePassword)
    TextView tvSafePassword;
    @BindView(R.id.tvOrderDetail)
    TextView tvOrderDetail;
    @BindView(R.id.tvVerifiedResult)
    TextView tvVerifiedResult;
    /**
     * Request code for the withdrawal screen; the verification screen uses the literal 1001
     * instead.
     */
    private final int WITHDRAW = 1002;
    /**
     * Stays false until isCheckingSubMember or a verification result arrives, so a tap on
     * rlVerified before then opens the binding screen.
     */
    private boolean isVerified;
    private boolean isSetPassword;
    /**
     * Starts at 0 and is only ever set to RESULT_OK, after a withdrawal returns successfully.
     */
    private int mResultCode;
    private MyAccountBean accountBean;//传给提现页面的账户数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected MyAccountPresenter createPresenter() {
        return new MyAccountPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("我的账户");
        // One indicator covers three requests. It is hidden by whichever of onGetAccountSuccess,
        // isCheckingSubMember or onFailure runs first.
        showLoading();
        presenter.getMyAccount();
        presenter.checkingSubMember();
        presenter.isSetPwd();
    }


    @Override
    public void onGetAccountSuccess(MyAccountBean bean) {
        hideLoading();
        accountBean = bean;
        // Shows "0.0" when the bean or its wallet entity is null; otherwise the available amount
        // is turned into text by string concatenation.
        String count = "0.0";
        if (bean != null && bean.getWalletAccountEntity() != null)
            count = bean.getWalletAccountEntity().getAvailableAccount() + "";
        tvCount.setText(count);
    }

    @Override
    public void isCheckingSubMember(CheckingSubMemberBean bean) {
        hideLoading();
        // Stored for the rlVerified tap, which opens the card details when true and the binding
        // screen when false.
        isVerified = bean.isResult();
        if (bean.isResult()) {
            presenter.getInfo();
        } else {
            tvVerifiedResult.setText("未认证");
            tvVerifiedResult.setTextColor(getResources().getColor(R.color.color_F7564C));
        }
    }

    @Override
    public void onMyInfoSuccess(SubmerInfoBean bean) {
        String cardNo;
        String bankName;
        // Takes the last four characters of the card number; for example, "1234567890123456"
        // (length 16) gives substring(12, 16) = "3456". A number shorter than four characters
        // makes substring throw.
        int length = bean.getSubMerchantBankNo().length();
        cardNo = bean.getSubMerchantBankNo().substring(length - 4, length);
        bankName = bean.getOpenBank();
        // Card type 1 is labelled a savings card and any other value a credit card. The label then
        // reads bank name, type and "(3456)".
        String cardType = bean.getCardType() == 1 ? "储蓄卡" : "信用卡";
        String text = bankName + cardType + "(" + cardNo + ")";
        tvVerifiedResult.setText(text);
        tvVerifiedResult.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @Override
    public void onIsSetSafePwd(Boolean isSet) {
        isSetPassword = isSet;
    }

    @Override
    public void onFailure(String text) {
        hideLoading();
        showToast(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used to launch BandBankCardActivity. Only the isModify extra is
        // checked here, not resultCode.
        if (requestCode == 1001) { //实名认证页面
            if (data != null && data.getBooleanExtra("isModify", false)) {
                isVerified = true;
                presenter.getInfo();
            }
        }
        // After a successful withdrawal, the balance is reloaded and the success is remembered so
        // onPause can report it.
        if (requestCode == WITHDRAW && resultCode == RESULT_OK) {
            mResultCode = RESULT_OK;
            showLoading();
            presenter.getMyAccount();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets RESULT_OK for this screen's caller on every pause once a withdrawal has succeeded.
        if (mResultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
        }
    }

    @OnClick({R.id.tvWithdraw, R.id.rlVerified, R.id.tvSafePassword, R.id.tvOrderDetail})
    public void onViewClicked(View view) {
        // Every branch first checks the saved token and sends the user to LoginActivity when it is
        // empty.
        switch (view.getId()) {
            case R.id.tvWithdraw:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    // Passes whatever accountBean holds, which is null until onGetAccountSuccess
                    // has run.
                    startActivityForResult(new Intent(this, WithdrawActivity.class).putExtra("data", accountBean), WITHDRAW); //提现页面
                }
                break;
            case R.id.rlVerified: // 查看认证信息  //实名认证
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else if (isVerified) {
                    startActivity(BankCardInformationActivity.class);
                } else {
                    startActivityForResult(new Intent(this, BandBankCardActivity.class), 1001);
                }
                break;
            case R.id.tvSafePassword: // 设置安全密码
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(this, PaymentPasswordSettingActivity.class);
                    // Passes the flag from onIsSetSafePwd, which stays false until that callback
                    // arrives.
                    intent.putExtra("isSet", isSetPassword);
                    startActivity(intent);
                }
                break;
            case R.id.tvOrderDetail: // 提现明细
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(BillingDetailActivity.class);
                }
        }
    }
}
