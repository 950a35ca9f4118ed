/*
 * Binds a phone number to an account signed in with the login result passed in the intent, from
 * which the uuid is taken. The code button checks the number and asks the presenter to send a
 * code. The bind button checks the number and code and sends them with the uuid. After a code is
 * sent, a 60-second countdown runs through handler messages. A successful bind saves the returned
 * token and profile, sends a broadcast and opens MainActivity.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BindPhoneBean;
import com.fenravia.gold.m_model.wxbean.WXLoginResult;
import com.fenravia.gold.m_presenter.me.BindPhoneNumPresenter;
import com.fenravia.gold.m_view.me.BindPhoneNumView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

/**
 * 绑定手机号
 */
public class BindPhoneNumActivity extends BaseActivity<BindPhoneNumPresenter> implements BindPhoneNumView {


    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.btnBind)
    Button btnBind;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvName)
    TextView tvName;
    private String nickName;
    private WXLoginResult wxLoginResult;
    /**
     * Null when the intent carried no login result; it is still passed to appBindPhone.
     */
    private String uuid;
    private String phoneNum;
    private String code;

    @Override
    protected BindPhoneNumPresenter createPresenter() {
        return new BindPhoneNumPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("绑定手机号");
        nickName = getIntent().getStringExtra("nickName");
        wxLoginResult = (WXLoginResult) getIntent().getSerializableExtra("data");
        if (!TextUtils.isEmpty(nickName)) {
            tvName.setText(nickName);
        }
        if (wxLoginResult != null) {
            uuid = wxLoginResult.getUuid();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_num;
    }

    @OnClick({R.id.btnGetCode, R.id.btnBind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                phoneNum = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                } else if (!CommUtils.isPhone(phoneNum)) {
                    showToast("输入的手机号有误");
                } else {
                    etCode.setFocusable(true);
                    // The button stays disabled until the countdown ends, or until a failure
                    // arrives while no countdown is running.
                    btnGetCode.setEnabled(false);
                    showLoading();
                    presenter.sendCode(phoneNum);
                }
                break;
            case R.id.btnBind:
                phoneNum = etPhone.getText().toString();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("请输入手机号");
                } else if (!CommUtils.isPhone(phoneNum)) {
                    showToast("输入的手机号有误");
                } else if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                } else {
                    showLoading();
                    presenter.appBindPhone(phoneNum, code, uuid);
                }
                break;
        }
    }

    /**
     * A value of 60 means no countdown is running; onFailure relies on that to decide whether to
     * re-enable the code button.
     */
    private int second = 60;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 10001 is one tick: it decrements second and posts the next tick one
            // second later.
            if (msg.what == 10001) {
                second--;
                // When the count reaches 0 it is reset to 60 and the button is enabled with the
                // retry label.
                if (second <= 0) {
                    second = 60;
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新获取");
                } else {
                    // No next tick is posted once the button reference is gone, which stops the
                    // countdown.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so none run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onBindPhoneNumSuccess(BindPhoneBean data) {
        hideLoading();
        String heardUrl = data.getAvatar();
        String userId = data.getUserId();
        String username = data.getUsername();
        String mobile = data.getMobile();
        // The token and profile are stored before MainActivity opens so it can read them from
        // preferences.
        SPUtils.put(this, Contacts.TOKEN, data.getToken());
        SPUtils.put(this, Contacts.HEARD_URL, heardUrl);//登录成功 存下头像
        SPUtils.put(this, Contacts.USER_ID, userId);
        SPUtils.put(this, Contacts.USER_PHONE, mobile);
        SPUtils.put(this, Contacts.USER_PHONE, mobile);
        SPUtils.put(this, Contacts.NICKNAME, username);
        showToast("绑定手机号成功");
        // Sent so receivers registered for this action learn that the binding succeeded.
        sendBroadcast(new Intent().setAction("WXLoginBindPhoneReceiver"));
        // MainActivity gets 3 under the MAIN_ACTIVITY key.
        startActivity(new Intent(mContext, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 3));
        finish();
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        // If a bind fails during a countdown, second is not 60, so the code button stays disabled
        // until the countdown ends.
        if (second == 60) {
            btnGetCode.setEnabled(true);
        }
        showToast(error);
    }

    @Override
    public void onSendCodeSuccess() {
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        hideLoading();
        // The pre-decrement shows 59S at once; later ticks show 58S down to 1S, then the reset
        // happens at 0.
        btnGetCode.setText(--second + "S");
        Message message = new Message();
        message.what = 10001;
        handler.sendMessageDelayed(message, 1000);
    }
}
