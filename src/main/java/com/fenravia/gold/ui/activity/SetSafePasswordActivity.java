/*
 * Lets the user set a safety password, confirmed by an SMS code sent to the phone number saved in
 * SPUtils. The code button disables itself and asks the presenter to send a code. On success a
 * Handler counts down once a second and re-enables the button at zero; on failure it is re-enabled
 * at once. The confirm button checks that both entries are filled and equal and that a code was
 * typed, then asks the presenter to set the password. A successful set returns result 1001 with
 * isSet true and closes the screen.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.custom_center.SetSafePasswordPresenter;
import com.fenravia.gold.m_view.custom_center.SetSafePasswordView;
import com.fenravia.gold.utils.SPUtils;

/**
 * 设置安全密码
 */
public class SetSafePasswordActivity extends BaseActivity<SetSafePasswordPresenter>
        implements SetSafePasswordView {


    @BindView(R.id.etInputPwd)
    EditText etInputPwd;
    @BindView(R.id.etInputPwdAgain)
    EditText etInputPwdAgain;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private String phone;
    /**
     * Seconds left on the countdown. It is reset to 60 when a countdown starts and again when it
     * ends.
     */
    private int second = 60;

    @Override
    protected SetSafePasswordPresenter createPresenter() {
        return new SetSafePasswordPresenter(SetSafePasswordActivity.this);
    }

    @Override
    protected void initView() {
        setTitle("设置安全密码");
        phone = SPUtils.getString(Contacts.USER_PHONE);
        // Masks characters 3 through 6, so 13812345678 shows as 138****5678. A shorter number is
        // masked only as far as it goes. An empty or missing number leaves tvPhone as the layout
        // set it.
        if (!TextUtils.isEmpty(phone)) {
            char[] array = phone.toCharArray();
            for (int i = 0; i < array.length; i++) {
                if (i >= 3 && i <= 6) array[i] = '*';
            }
            tvPhone.setText(String.valueOf(array));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_safe_password;
    }


    @OnClick({R.id.btnGetCode, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // Disabled before the request so repeated taps cannot ask for a second code.
                // Either onFailure or the end of the countdown enables it again.
                btnGetCode.setEnabled(false);
                showLoading("发送中...");
                presenter.sendCode(phone);
                break;
            case R.id.btnConfirm:
                // The checks run in order and stop at the first failure, so only one toast shows
                // per tap.
                if (TextUtils.isEmpty(etInputPwd.getText())) {
                    showToast("请输入新密码");
                    return;
                }
                if (TextUtils.isEmpty(etInputPwdAgain.getText())) {
                    showToast("再次输入密码");
                    return;
                }
                if (!etInputPwd.getText().toString().equals(etInputPwdAgain.getText().toString())) {
                    showToast("输入的密码不一致");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                showLoading();
                // The phone number sent is the unmasked one read from SPUtils, not the masked text
                // on screen.
                presenter.setPassword(etInputPwd.getText().toString(), phone, etCode.getText().toString());
                break;
        }
    }

    @Override
    public void onSetSuccess(String data) {
        showToast("设置成功");
        // 返回状态修改已经设置安全密码状态
        Intent intent = new Intent();
        intent.putExtra("isSet", true);
        // Result code 1001 and the isSet extra tell the calling screen that the safety password is
        // now set.
        setResult(1001, intent);
        finish();
    }

    @Override
    public void onSendCodeSuccess() {
        hideLoading();
        // Shows 59S right away, then message 10001 ticks once a second.
        // A running countdown is stopped, so a new code restarts it.
        handler.removeMessages(10001);
        second = 60;
        // The pre-decrement makes second 59 before it is shown, so the handler's first tick shows
        // 58.
        btnGetCode.setText((--second) + "S");
        Message msg = new Message();
        msg.what = 10001;
        handler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
        btnGetCode.setEnabled(true);
    }

    Handler handler = new Handler() {
        // Each 10001 message lowers second by one and posts the next message a second later. When
        // second reaches zero, the handler re-enables the button with a retry label and posts
        // nothing more. Example: 59 at the start, 58 after one second, and after 59 seconds the
        // retry label.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                second = second - 1;
                if (second <= 0) {
                    second = 60;
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新获取");
                } else {
                    // The label update and the next message happen only while btnGetCode is still
                    // bound.
                    if (btnGetCode != null) {
                        btnGetCode.setText(second + "S");
                        Message msg2 = new Message();
                        msg2.what = 10001;
                        handler.sendMessageDelayed(msg2, 1000);
                    }

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending countdown messages so that none are handled after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
