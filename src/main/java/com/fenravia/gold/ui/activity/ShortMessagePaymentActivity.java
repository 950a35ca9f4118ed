/*
 * Verifies a payment signing with an SMS code. The code button asks the presenter to send a code.
 * On success, the returned signingId and orderNo are stored, and a countdown of Handler messages
 * keeps the button disabled until it reaches zero. The next button opens the login screen if no
 * token is saved. Otherwise it needs a typed code plus a stored signingId and orderNo, then asks
 * the presenter to sign; success opens VerifiedDataActivity and closes this screen.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.PaymentSendCodeBean;
import com.fenravia.gold.m_presenter.me.ShortMessagePaymentPresenter;
import com.fenravia.gold.m_view.home.ShortMessagePaymentView;
import com.fenravia.gold.utils.SPUtils;

/**
 * 短信验证
 */
public class ShortMessagePaymentActivity extends BaseActivity<ShortMessagePaymentPresenter>
        implements ShortMessagePaymentView {


    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;


    /**
     * Seconds left on the countdown. It restarts at 60 for each new code and again when it reaches
     * zero.
     */
    private int second=60;

    @Override
    protected ShortMessagePaymentPresenter createPresenter() {
        return new ShortMessagePaymentPresenter(ShortMessagePaymentActivity.this);
    }

    @Override
    protected void initView() {
        setTitle("短信验证");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_message_payment;
    }


    @OnClick({R.id.btnNext, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Without a saved token the user is sent to log in, and the typed code is not
                // checked.
                if (TextUtils.isEmpty(SPUtils.getToken())){
                    startActivity(LoginActivity.class);
                }else {
                    if (TextUtils.isEmpty(etCode.getText())){
                        showToast("请输入验证码");
                        return;
                    }
                    // Returns with no toast or loading until a code send has succeeded and
                    // supplied both values, so a code must be requested first.
                    if (TextUtils.isEmpty(signingId)||TextUtils.isEmpty(orderNo))return;
                    showLoading();
                    presenter.paymentSigning(signingId,orderNo,etCode.getText().toString());
                }
                break;
            case R.id.btnGetCode:
                btnGetCode.setEnabled(false);
                showLoading();
                presenter.paymentSendCode();
                break;
        }
    }

    /**
     * Set only by onSendSuccess when it gets a non-null response. A later send with null data
     * keeps the earlier values.
     */
    private String signingId;
    private String orderNo;
    @Override
    public void onPaymentSigningSuccess(String msg) {
        hideLoading();
        startActivity(new Intent(ShortMessagePaymentActivity.this,VerifiedDataActivity.class));
        this.finish();
    }

    @Override
    public void onSendSuccess(PaymentSendCodeBean data) {
        hideLoading();
        showToast("短信验证发送成功");
        if (data!=null){
            signingId=data.getSigningId();
            orderNo=data.getOrderNo();
        }
        // Starts the countdown at 59S. The handler then lowers it once a second until zero.
        // A running countdown is stopped, so a new code restarts it.
        handler.removeMessages(10001);
        second = 60;
        // second becomes 59 before display, so the handler's first tick shows 58.
        btnGetCode.setText((--second) + "S");
        Message msg = new Message();
        msg.what = 10001;
        handler.sendMessageDelayed(msg, 1000);
        // The click has already disabled the button. It stays disabled until the handler reaches
        // zero.
        btnGetCode.setEnabled(false);
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        // Re-enabled after any failure, whether sending the code or signing, so the user can ask
        // for a code again.
        btnGetCode.setEnabled(true);
        showToast(message);
    }



    Handler handler = new Handler() {
        // Each 10001 message lowers second by one and posts the next message a second later. At
        // zero it re-enables the button with a retry label and stops posting. Starting at 59, the
        // retry label appears 59 seconds later.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10001) {
                second = second - 1;
                if (second <= 0) {
                    second = 60;
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新获取");
                } else {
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

}
