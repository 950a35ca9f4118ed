/*
 * Shows whether a safety password is set and sends the user on to set or change it. initView reads
 * the state from the "isSet" boolean extra, and showPasswordState applies it to the title and
 * button text. Tapping the button sends a user with no stored token to login. Otherwise it opens
 * verification when the password is set, or the set-password screen for result 1001, and
 * onActivityResult reads the new state back from that result.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.me.PaymentPasswordPresenter;
import com.fenravia.gold.m_view.me.PaymentPasswordView;
import com.fenravia.gold.utils.SPUtils;

/**
 * 支付密码设置
 */
public class PaymentPasswordSettingActivity extends BaseActivity<PaymentPasswordPresenter> implements PaymentPasswordView {
    @BindView(R.id.tvSettingPassword)
    TextView tvSettingPassword;
    /**
     * The set state is read when the button is tapped. It is filled from the launching intent and
     * refreshed from result 1001.
     */
    private boolean isSetPassword;
    @BindView(R.id.rlFingerprint)
    RelativeLayout rlFingerprint;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected PaymentPasswordPresenter createPresenter() {
        return new PaymentPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // A missing extra counts as not set.
            isSetPassword = getIntent().getBooleanExtra("isSet", false);
            showPasswordState();
        }

    }

    @Override
    public void onIsSetSafePwd(Boolean isSet) {
    }


    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.tvSettingPassword, R.id.rlFingerprint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSettingPassword:
                // An empty or missing token from SPUtils means no user is logged in, so neither
                // password screen opens.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    if (isSetPassword) {
                        startActivity(VerifyPasswordActivity.class);
                    } else {
                        // Request code 1001 must match the check in onActivityResult, or the new
                        // state is never shown.
                        startActivityForResult(new Intent(this, SetSafePasswordActivity.class),1001);

                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // A result with no data intent leaves the flag and the texts unchanged.
            if (data!=null) {
                // The flag, title and button text are updated here. The next tap then
                // goes to verification when the result reports the password is set.
                isSetPassword = data.getBooleanExtra("isSet", false);
                showPasswordState();
            }
        }
    }

    /**
     * The title and button text follow isSetPassword.
     */
    private void showPasswordState() {
        if (isSetPassword) {
            setTitle("安全密码（已设置）");
            tvSettingPassword.setText("修改安全密码");
        } else {
            setTitle("安全密码（未设置）");
            tvSettingPassword.setText("设置安全密码");
        }
    }
}
