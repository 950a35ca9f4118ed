/*
 * Changes the security password. initView takes the old password from the launching intent.
 * onViewClicked then reads the two entries from the PasswordView widgets and, if both are
 * non-empty and equal, passes the first entry and the old password to the presenter. The presenter
 * answers through onModifySuccess or onFailure, and each of these hides the loading indicator that
 * onViewClicked showed.
 */
package com.fenravia.gold.ui.activity;

import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.me.ModifyPaymentPasswordPresenter;
import com.fenravia.gold.m_view.me.ModifyPaymentPasswordView;

/**
 * 修改安全密码
 */
public class ModifyPaymentPasswordActivity extends BaseActivity<ModifyPaymentPasswordPresenter> implements ModifyPaymentPasswordView {


    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.passwordViewOld)
    PasswordView passwordViewOld;
    @BindView(R.id.passwordViewNew)
    PasswordView passwordViewNew;
    private String oldPassword;
    private String pwd1, pwd2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_payment_password;
    }

    @Override
    protected ModifyPaymentPasswordPresenter createPresenter() {
        return new ModifyPaymentPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("修改安全密码");
        if (getIntent() != null) {
            // oldPassword stays null when the extra is absent, and it is handed to the presenter
            // unchanged.
            oldPassword = getIntent().getStringExtra("oldPassword");
        }
        // Opens the soft keyboard as soon as the screen appears, ready for the password entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        // Hides the keyboard before validation, so it is gone even when a toast rejects the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pwd1 = passwordViewOld.getPassword();
        pwd2 = passwordViewNew.getPassword();
        // Checks run in order: empty first entry, empty second entry, then mismatch. Each failure
        // shows a toast and returns before showLoading, so no indicator is left showing. For
        // example, "1234" and "1243" reach the third check and show the mismatch toast.
        if (TextUtils.isEmpty(pwd1)) {
            showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast("请输入确认密码");
            return;
        }
        if (!pwd1.equals(pwd2)) {
            showToast("输入的密码不一致");
            return;
        }
        showLoading();
        // Only pwd1 is sent because, at this point, pwd2 is known to be equal to it.
        presenter.modifyPassword(pwd1, oldPassword);
    }

    @Override
    public void onModifySuccess(String json) {
        hideLoading();
        showToast("修改成功");
        // On success it opens PaymentPasswordSettingActivity; this screen is not finished here.
        startActivity(PaymentPasswordSettingActivity.class);
    }

    @Override
    public void onFailure(String text) {
        hideLoading();
        showToast(text);
    }
}
