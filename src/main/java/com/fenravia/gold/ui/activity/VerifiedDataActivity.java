/*
 * Shows a checklist of verification steps (card binding, payment password and bank card
 * verification), each with a button whose text, colour and enabled state reflect the server's
 * answer. initView and onNewIntent both start two presenter queries. The sub-member check answers
 * through isCheckingSubMember, which stores the result in isBindCard and only then asks for the
 * bank card check; that check's answer, handled in isBankSigning, reads the flag. The password
 * query answers through onIsSetSafePwd, and a return from the password screen updates the same
 * button through onActivityResult.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_presenter.me.VerifiedDataPresenter;
import com.fenravia.gold.m_view.me.VerificationDataView;

/**
 * Description:  验证资料
 */
public class VerifiedDataActivity extends BaseActivity<VerifiedDataPresenter> implements VerificationDataView {

    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnVerified)
    Button btnVerified;
    @BindView(R.id.btnSetPassword)
    Button btnSetPassword;
    @BindView(R.id.btnVerifiedBankCard)
    Button btnVerifiedBankCard;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Taken from the intent and passed on to BandBankCardActivity, so that screen receives the
     * same ordering flag.
     */
    private boolean isOrdering;
    /**
     * Request code used to match the password screen's result in onActivityResult.
     */
    private final int SET_PASSWORD = 1001;
    /**
     * Set only by bindCard and read by isBankSigning, so it must be updated before the bank card
     * check answers.
     */
    private boolean isBindCard = false;


    @Override
    protected VerifiedDataPresenter createPresenter() {
        return new VerifiedDataPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("验证资料");
        isOrdering = getIntent().getBooleanExtra(Contacts.IS_ORDERING, false);
        // Two requests start here, and each of their callbacks calls hideLoading, so the first
        // answer to arrive dismisses the indicator.
        showLoading();
        presenter.checkingSubMember();
        presenter.isSetPwd();

    }

    @OnClick({R.id.btnConfirm, R.id.btnSetPassword, R.id.btnVerified, R.id.btnVerifiedBankCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                finish();
                break;
            case R.id.btnSetPassword:
                startActivityForResult(new Intent(VerifiedDataActivity.this, SetSafePasswordActivity.class), SET_PASSWORD);
                break;
            case R.id.btnVerified:
                startActivity(new Intent(VerifiedDataActivity.this, BandBankCardActivity.class).putExtra(Contacts.IS_ORDERING, isOrdering));
                break;
            case R.id.btnVerifiedBankCard:
                startActivity(ShortMessagePaymentActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_data;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are tested. The "isSet" extra defaults
        // to false, which restores the enabled "去设置" state.
        if (SET_PASSWORD == requestCode && data != null) {
            boolean isSet = data.getBooleanExtra("isSet", false);
            setPwd(isSet);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats the initView queries so every button is refreshed when a new intent arrives.
        // isOrdering is not read again from the new intent.
        showLoading();
        presenter.checkingSubMember();
        presenter.isSetPwd();
    }

    /**
     * 是否设置了交易密码
     *
     * @param isSet
     */
    @Override
    public void onIsSetSafePwd(Boolean isSet) {
        hideLoading();
        setPwd(isSet);
    }

    private void setPwd(boolean isSet) {
        if (isSet) {
            btnSetPassword.setText("已设置");
            btnSetPassword.setTextColor(getResources().getColor(R.color.color_C7CCD4));
            btnSetPassword.setEnabled(false);
            btnSetPassword.setBackground(null);
        } else {
            btnSetPassword.setText("去设置");
            btnSetPassword.setTextColor(getResources().getColor(R.color.white));
            btnSetPassword.setEnabled(true);
            btnSetPassword.setBackground(getResources().getDrawable(R.drawable.shape_e48a16_5));
        }
    }

    /**
     * 银行卡验证
     *
     * @param checkingSubMemberBean isResult为true：成功
     */
    @Override
    public void isCheckingSubMember(CheckingSubMemberBean checkingSubMemberBean) {
        hideLoading();
        bindCard(checkingSubMemberBean.isResult());
        // Chained after bindCard so that isBindCard already holds this result when
        // isBankCardChecking runs.
        presenter.isBankCardCheck();
    }

    @Override
    public void isBankCardChecking(CheckBankCardBean checkBankCardBean) {
        isBankSigning(checkBankCardBean.isItem());
    }

    private void bindCard(boolean isResult) {
        isBindCard = isResult;
        if (isResult) {
            btnVerifiedBankCard.setEnabled(true);
            btnVerified.setText("已认证");
            btnVerified.setTextColor(getResources().getColor(R.color.color_C7CCD4));
            btnVerified.setEnabled(false);
            btnVerified.setBackground(null);
        } else {
            btnVerifiedBankCard.setEnabled(false);
            btnVerified.setText("去认证");
            btnVerified.setTextColor(getResources().getColor(R.color.white));
            btnVerified.setEnabled(true);
            btnVerified.setBackground(getResources().getDrawable(R.drawable.shape_e48a16_5));
        }
    }

    @Override
    public void onFailure(String error) {
        showToast(error);
        hideLoading();
    }

    private void isBankSigning(boolean isItem) {
        // Without a bound card the button stays disabled whatever isItem says. For example,
        // isResult true with isItem false leaves it enabled with "去验证", while isItem true greys it
        // out and disables it.
        if (isBindCard) {
            if (isItem) {
                btnVerifiedBankCard.setText("已验证");
                btnVerifiedBankCard.setTextColor(getResources().getColor(R.color.color_C7CCD4));
                btnVerifiedBankCard.setEnabled(false);
                btnVerifiedBankCard.setBackground(null);
            } else {
                btnVerifiedBankCard.setText("去验证");
                btnVerifiedBankCard.setTextColor(getResources().getColor(R.color.white));
                btnVerifiedBankCard.setEnabled(true);
                btnVerifiedBankCard.setBackground(getResources().getDrawable(R.drawable.shape_e48a16_5));
            }
        } else {
            btnVerifiedBankCard.setEnabled(false);
        }

    }
}
