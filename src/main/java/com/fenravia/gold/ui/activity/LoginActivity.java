/*
 * Logs a user in by phone and SMS code. The get-code button checks the phone number, disables
 * itself and asks the presenter for a code. A successful send starts a countdown driven by delayed
 * handler messages with what 10001, which re-enables the button at zero. The login button checks
 * the phone and code and calls loginByCode. On success the user's id, phone, token and nickname
 * are stored, and the activity finishes with result code 10001 and the token. onDestroy drops
 * pending countdown messages.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_presenter.me.LoginPresenter;
import com.fenravia.gold.m_view.LoginView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.wxapi.WXEntryActivity;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.ivWeChatLogin)
    ImageView ivWeChatLogin;
    /**
     * Seconds left in the countdown. It is reset to 60 both when a code is sent and when the count
     * reaches zero.
     */
    private int second = 60;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.Log_in));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: LoginActivity");
        // Removing pending ticks first means no handleMessage call runs against the handler after
        // it is nulled.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onLoginSuccess(BaseUserInfoBean obj) {
        hideLoading();
        // Each user field is written to SPUtils under its own Contacts key before this screen
        // closes.
        SPUtils.put(this, Contacts.USER_ID, obj.getUserId());
        SPUtils.put(this, Contacts.USER_PHONE, obj.getMobile());
        SPUtils.put(this, Contacts.TOKEN, obj.getToken());
        SPUtils.put(this, Contacts.NICKNAME, obj.getUsername());

        showToast(getString(R.string.login_success));
        Intent intent = new Intent();
        intent.putExtra("data",obj.getToken());
        // The result code is 10001, not RESULT_OK, and the token is under "data"; callers must
        // check for 10001.
        setResult(10001,intent);
        finish();
    }

    @Override
    public void onLoginFailure(String msg) {
        hideLoading();
        // The get-code button is re-enabled so the user can ask for a code again after a failure.
        btnGetCode.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onSendCodeSuccess() {
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
        // Keeps the soft keyboard shown while the code is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        hideLoading();
        // A running countdown is stopped, so a new code restarts it. The pre-decrement shows 59S
        // at once. The handler then counts 58, 57 and so on, one step per second.
        handler.removeMessages(10001);
        second = 60;
        btnGetCode.setText(--second + "S");
        Message message = new Message();
        message.what = 10001;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * The handler is created while the activity is built, so its messages run on that thread's
     * looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                second--;
                // At zero the button is re-enabled and no new message is posted, which ends the
                // loop. From the 59 shown at send time this happens after 59 ticks.
                if (second <= 0) {
                    second = 60;
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新获取");
                } else {
                    // If btnGetCode has already been cleared, no new tick is posted and the
                    // countdown stops without a change.
                    if (btnGetCode != null) {
                        btnGetCode.setText(second + "S");
                        Message message = new Message();
                        message.what = 10001;
                        handler.sendMessageDelayed(message, 1000);
                    }

                }

            }
        }
    };


    @OnClick({R.id.btnLogin, R.id.ivWeChatLogin, R.id.btnGetCode,R.id.tv_user_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Hides the keyboard before checking the input.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                // The checks run in order: empty phone, phone format, then empty code, and only
                // the first one that fails shows a toast.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast(getString(R.string.please_input_phone_number));
                } else if (!CommUtils.isPhone(etPhone.getText().toString())) {
                    showToast(getString(R.string.your_phone_is_correct));
                } else if (TextUtils.isEmpty( etCode.getText().toString())) {
                    showToast(getString(R.string.please_input_code));
                }else {
                    showLoading();
                    presenter.loginByCode(etPhone.getText().toString(), etCode.getText().toString());
                }
                break;
            case R.id.ivWeChatLogin:

                // WeChat login goes through WXEntryActivity, and this screen stays open.
                this.startActivity(WXEntryActivity.class);
                break;
            case R.id.btnGetCode:
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast(getString(R.string.please_input_phone_number));
                } else if (!CommUtils.isPhone(etPhone.getText().toString())) {
                    showToast(getString(R.string.your_phone_is_correct));
                } else {
                    etCode.setFocusable(true);
                    // The button stays disabled until the countdown ends or onLoginFailure
                    // re-enables it.
                    btnGetCode.setEnabled(false);
                    showLoading();
                    presenter.sendCode(etPhone.getText().toString());
                }
                break;
            case R.id.tv_user_protocol://用户协议
                startActivity(WebViewActivity.getDefaultIntent(this, "用户协议", "2"));
                break;
        }
    }
}
