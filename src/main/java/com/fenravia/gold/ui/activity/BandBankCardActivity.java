/*
 * Collects name, ID number, phone and bank card number to bind a card, looks up the issuing bank
 * while the number is typed, and on Next validates the input and passes everything to
 * ShortMessageVerifiedActivity. Each edit clears the bank info and restarts an 800 ms timer, so
 * delayRun asks the presenter only after typing pauses. onBankNameSuccess then fills openBank and
 * cardType. The IS_ORDERING flag from the starting intent is carried forward unchanged.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_presenter.me.VerifiedInputInfoPresenter;
import com.fenravia.gold.m_view.me.VerifiedInputInfoView;
import com.fenravia.gold.utils.BankCardTextWatcher;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.IDCardUtils;

import java.text.ParseException;

public class BandBankCardActivity extends BaseActivity<VerifiedInputInfoPresenter> implements VerifiedInputInfoView, View.OnClickListener {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIdentifyCard)
    EditText etIdentifyCard;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdentifyCard)
    TextView tvIdentifyCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBankCard)
    TextView tvBankCard;
    @BindView(R.id.etBankCard)
    EditText etBankCard;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    @BindView(R.id.tvBankCardTypeName)
    TextView tvBankCardTypeName;
    private String userName;
    private String IDCard;
    private String phone;
    private String bankCardNo;
    /**
     * Read from the starting intent and only forwarded to the next screen.
     */
    private boolean isOrdering;
    /**
     * Null until a lookup succeeds for the current number, and reset on every edit so an old bank
     * never goes out with a changed number.
     */
    private String openBank;
    private String cardType;
    private Handler handler = new Handler();
    /**
     * Posted through handler, so it runs on the main thread.
     */
    private Runnable delayRun = new Runnable() {//延时运行的Runnable对象
        @Override
        public void run() {
            //根据输入的卡号查询开户银行
            if (etBankCard != null && !TextUtils.isEmpty(etBankCard.getText())) {
                // Spaces are removed so only digits are queried; the null check skips the query if
                // the view field has already been cleared.
                presenter.getBankName(etBankCard.getText().toString().replace(" ", ""));
            }
        }
    };


    @Override
    protected VerifiedInputInfoPresenter createPresenter() {
        return new VerifiedInputInfoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("绑定银行卡");
        BankCardTextWatcher.bind(etBankCard);
        isOrdering = getIntent().getBooleanExtra(Contacts.IS_ORDERING, false);
        // Once the first layout is done, the other labels are sized to match the ID label's width.
        tvIdentifyCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the resize runs only once, not on every later layout pass.
                tvIdentifyCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tvName.setWidth(tvIdentifyCard.getWidth());
                tvPhone.setWidth(tvIdentifyCard.getWidth());
                tvBankCard.setWidth(tvIdentifyCard.getWidth());
            }
        });
        btnNext.setOnClickListener(this);
        etBankCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edited number invalidates any earlier lookup result.
                openBank = null;
                cardType = null;
                tvBankCardTypeName.setText("");
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Example: four digits typed 100 ms apart cancel three pending runs, and one
                // lookup fires 800 ms after the last digit.
                handler.postDelayed(delayRun, 800);

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                phone = etPhone.getText().toString().trim();
                userName = etName.getText().toString().trim();
                IDCard = etIdentifyCard.getText().toString().trim();
                // Only trimmed at the ends; spaces inside the number stay in what is passed on.
                bankCardNo = etBankCard.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so each tap shows at
                // most one message.
                if (TextUtils.isEmpty(userName)) {
                    showToast(R.string.please_input_real_name);
                } else if (TextUtils.isEmpty(IDCard)) {
                    showToast(R.string.Please_enter_the_18_digit_ID_number);
                } else if (TextUtils.isEmpty(phone)) {
                    showToast(R.string.please_input_phone_number);
                } else if (!CommUtils.isPhone(phone)) {
                    showToast(R.string.error_phon_number);
                } else if (TextUtils.isEmpty(bankCardNo)) {
                    showToast(R.string.please_input_bank_card);
                } else {
                    // The ID number is checked last; a ParseException from the validator is
                    // treated the same as an invalid number.
                    try {
                        if (!IDCardUtils.IDCardValidate(IDCard)) {
                            showToast(R.string.please_input_correct_id_no);
                        } else {
                            Intent intent = new Intent(BandBankCardActivity.this, ShortMessageVerifiedActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("userName", userName);
                            intent.putExtra("IDCard", IDCard);
                            intent.putExtra("bankCardNo", bankCardNo);
                            // openBank and cardType may still be null if the lookup has not
                            // finished or has failed.
                            intent.putExtra("openBank", openBank);
                            intent.putExtra("cardType", cardType);
                            intent.putExtra(Contacts.IS_ORDERING, isOrdering);
                            startActivity(intent);
                            // Closing here means going back from the next screen skips this form.
                            finish();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        showToast(R.string.please_input_correct_id_no);
                    }

                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verified_input_info;
    }

    @Override
    public void onBankNameSuccess(BankNameBean bankNameBean) {
        hideLoading();
        openBank = bankNameBean.getBankName();
        // cardType is kept as text, so a type of 1 becomes "1"; 1 is shown as a debit card and any
        // other value as a credit card.
        cardType = bankNameBean.getCardType() + "";
        tvBankCardTypeName.setText(bankNameBean.getBankName() + " | " + (bankNameBean.getCardType() == 1 ? "储蓄卡" : "信用卡"));
    }

    @Override
    public void onFailure(String message) {
        hideLoading();
        showToast(message);
    }
}
