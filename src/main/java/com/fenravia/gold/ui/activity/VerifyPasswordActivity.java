/*
 * Collects the current payment password and, on Next, forwards it to ModifyPaymentPasswordActivity
 * under the "oldPassword" extra. The keyboard is forced visible when the screen opens and set to
 * hidden when Next is pressed.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arron.passwordview.PasswordView;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.me.VerifyPasswordPresenter;
import com.fenravia.gold.m_view.me.VerifyPasswordView;

//验证支付密码
public class VerifyPasswordActivity extends BaseActivity<VerifyPasswordPresenter> implements VerifyPasswordView {

    @BindView(R.id.passwordView)
    PasswordView passwordView;
    private String oldPassword;

    @Override
    protected VerifyPasswordPresenter createPresenter() {
        return new VerifyPasswordPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("验证");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_password;
    }


    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        oldPassword = passwordView.getPassword();
        // Only emptiness is tested, so any non-empty entry is forwarded. An empty one shows a
        // toast and stays on this screen.
        if(!TextUtils.isEmpty(oldPassword)){
            startActivity(new Intent(VerifyPasswordActivity.this,ModifyPaymentPasswordActivity.class).putExtra("oldPassword",oldPassword));
        }else
            showToast("请输入6位数的旧密码");
    }
}
