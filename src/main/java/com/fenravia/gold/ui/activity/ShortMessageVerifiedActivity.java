/*
 * Confirms binding or changing a bank card with an SMS code. initView reads the phone, name, ID
 * card, card number, bank and card type from the intent, plus flags for modify mode and for an
 * order in progress, and shows the masked phone number in the tip. The next button strips spaces
 * from the card, phone and ID values and calls the presenter's update or bind method, chosen by
 * isModify. A successful bind opens BandCardSuccessActivity with the order flag and closes this
 * screen. A successful update opens BankCardInformationActivity and leaves this screen open.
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
import com.fenravia.gold.m_presenter.me.ShortMessageVerifiedPresenter;
import com.fenravia.gold.m_view.me.ShortMessageVerifiedView;

/**
 * 短信验证
 */
public class ShortMessageVerifiedActivity extends BaseActivity<ShortMessageVerifiedPresenter>
        implements ShortMessageVerifiedView {


    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;

    private String userName;
    private String IDCard;
    private String phone;
    private String bankCardNo;
    private String cardType;
    private String openBank;
    private boolean isModify;//是否修改银行卡信息
    private String code;
    /**
     * Read from the intent and passed on unchanged to the bind success screen.
     */
    private boolean isOrdering;

    @Override
    protected ShortMessageVerifiedPresenter createPresenter() {
        return new ShortMessageVerifiedPresenter(ShortMessageVerifiedActivity.this);
    }

    @Override
    protected void initView() {
        setTitle("短信验证");
        phone = getIntent().getStringExtra("phone");
        userName = getIntent().getStringExtra("userName");
        IDCard = getIntent().getStringExtra("IDCard");
        bankCardNo = getIntent().getStringExtra("bankCardNo");
        openBank = getIntent().getStringExtra("openBank");
        cardType = getIntent().getStringExtra("cardType");
        isModify = getIntent().getBooleanExtra("isModify", false);
        isOrdering = getIntent().getBooleanExtra(Contacts.IS_ORDERING, false);
        // Characters 3 through 6 are masked, so 13812345678 appears in the tip as 138****5678.
        // With an empty phone the tip text is not set.
        if (!TextUtils.isEmpty(phone)) {
            char[] array = phone.toCharArray();
            for (int i = 0; i < array.length; i++) {
                if (i >= 3 && i <= 6) array[i] = '*';
            }
            tvTip.setText(String.format("绑定银行卡需要短信确认，验证码已经发送至手机%s,请按提示操作", String.valueOf(array)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_message_verified;
    }


    @Override
    public void onSendShortMessageSuccess(String data) {
        hideLoading();
        // Shows 59S immediately and starts the one-second countdown.
        // A running countdown is stopped, so a new code restarts it.
        handler.removeMessages(10001);
        second = 60;
        btnGetCode.setText((--second) + "S");
        Message msg = new Message();
        msg.what = 10001;
        handler.sendMessageDelayed(msg, 1000);
        btnGetCode.setEnabled(false);
    }

    @Override
    public void onBindCardSuccess(String data) {
        hideLoading();
        Intent intent = new Intent(ShortMessageVerifiedActivity.this, BandCardSuccessActivity.class);
        intent.putExtra(Contacts.IS_ORDERING, isOrdering);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onUpdateCardSuccess(String data) {
        hideLoading();
        startActivity(BankCardInformationActivity.class);
    }

    /**
     * Handles bind or update failures. Unlike onSendCodeFailure, it leaves btnGetCode as it is.
     */
    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onSendCodeFailure(String message) {
        hideLoading();
        showToast(message);
        // A failed send re-enables the button at once so the user can ask again.
        btnGetCode.setEnabled(true);
    }

    /**
     * Seconds left on the countdown. It is set to 60 at each start and again when the countdown
     * ends.
     */
    private int second = 60;

    @OnClick({R.id.btnNext, R.id.btnGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                // The code is stored in a field before the request and sent as the last argument
                // of either call.
                code = etCode.getText().toString();
                showLoading();
                // replace removes every space, not only the outer ones, so 6222 0000 1111 becomes
                // 622200001111. bankCardNo, phone and IDCard must be non-null by this point, or
                // replace throws.
                bankCardNo = bankCardNo.replace(" ", "").trim();
                phone = phone.replace(" ", "").trim();
                IDCard = IDCard.replace(" ", "").trim();
                // isModify picks update, whose success goes to onUpdateCardSuccess; otherwise bind
                // is called, and its success goes to onBindCardSuccess.
                if (isModify)
                    presenter.updateBankCard(phone, IDCard, bankCardNo, userName, openBank, userName, cardType, code);
                else
                    presenter.bindCard(phone, IDCard, bankCardNo, userName, openBank, userName, cardType, code);
                break;
            case R.id.btnGetCode:
                // Disabled before the send so that repeated taps cannot request several codes.
                // onSendCodeFailure or the end of the countdown enables it again.
                btnGetCode.setEnabled(false);
                showLoading();
                presenter.sendMessage(phone);
                break;
        }

    }

    Handler handler = new Handler() {
        // Each 10001 message lowers second by one and posts the next message a second later. At
        // zero it re-enables the button with a retry label and stops posting. From the 59 shown at
        // the start, the retry label comes 59 seconds later.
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
