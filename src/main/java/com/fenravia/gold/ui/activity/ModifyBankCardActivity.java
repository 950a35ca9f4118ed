/*
 * Collects a replacement bank card number and passes it, with the holder data from the launching
 * intent, to ShortMessageVerifiedActivity. Each edit of the number cancels any pending bank lookup
 * and schedules a new one 800 ms later. A successful lookup fills openBank and cardType and shows
 * the bank name and card kind. Confirm forwards whatever these hold at that moment and closes this
 * screen. A tip link opens a one-button explanation dialog.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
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
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BankNameBean;
import com.fenravia.gold.m_presenter.me.ModifyBankCardPresenter;
import com.fenravia.gold.m_view.me.ModifyBankCardView;
import com.fenravia.gold.utils.BankCardTextWatcher;
import com.fenravia.gold.view.CommonDialog;

public class ModifyBankCardActivity extends BaseActivity<ModifyBankCardPresenter> implements ModifyBankCardView {

    @BindView(R.id.etBankCard)
    EditText etBankCard;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBankCard)
    TextView tvBankCard;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    /**
     * name, IDCard and phone are read once from the intent. openBank and cardType are reset on
     * each edit and set only by a successful lookup.
     */
    private String name, IDCard, phone, openBank, cardType;
    private Handler handler = new Handler();
    /**
     * Delayed lookup task. It checks the view and the text again because it runs 800 ms after
     * scheduling, by which time the box may be empty or unbound. Spaces are removed first, so
     * "6222 0200" is looked up as "62220200".
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (etBankCard != null && !TextUtils.isEmpty(etBankCard.getText()))
                presenter.getBankName(etBankCard.getText().toString().replace(" ", ""));
        }
    };

    @Override
    protected ModifyBankCardPresenter createPresenter() {
        return new ModifyBankCardPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("修改银行卡");
        BankCardTextWatcher.bind(etBankCard);
        // The listener removes itself on the first layout pass, so tvBankCard is given text's
        // measured width once rather than on every layout.
        text.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tvBankCard.setWidth(text.getWidth());
            }
        });
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            tvName.setText(name);
            phone = getIntent().getStringExtra("phone");
            IDCard = getIntent().getStringExtra("IDCard");
        }
        etBankCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: typing four digits 200 ms apart cancels three pending lookups and runs
                // one, 800 ms after the last key. Clearing the old result first keeps a bank from
                // the previous number from being forwarded.
                if (delayRun != null) handler.removeCallbacks(delayRun);
                openBank = null;
                cardType = null;
                handler.postDelayed(delayRun, 800);
            }
        });
    }

    @Override
    public void onGetBankNameSuccess(BankNameBean bean) {
        hideLoading();
        openBank = bean.getBankName();
        // The numeric type is kept as text, so type 1 is forwarded as "1". The label shows type 1
        // as one kind and any other value as the second.
        cardType = bean.getCardType() + "";
        tvBankCardType.setText(bean.getBankName() + " | " + (bean.getCardType() == 1 ? "储蓄卡" : "信用卡"));
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.btnConfirm, R.id.tvTip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                if (TextUtils.isEmpty(etBankCard.getText())) {
                    showToast("请输入银行卡号");
                    return;
                }
                // The number is forwarded as entered; only the lookup strips spaces. If no lookup
                // has succeeded since the last edit, openBank and cardType go as null.
                String bankCardNo = etBankCard.getText().toString();
                // Only an empty box blocks this step. The card details are handed on for SMS
                // verification with isModify set, and finish drops this screen so going back does
                // not return to it.
                Intent intent = new Intent(this, ShortMessageVerifiedActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("userName", name);
                intent.putExtra("IDCard", IDCard);
                intent.putExtra("bankCardNo", bankCardNo);
                intent.putExtra("openBank", openBank);
                intent.putExtra("cardType", cardType);
                intent.putExtra("isModify", true);
                startActivity(intent);
                finish();
                break;
            case R.id.tvTip:
                // The dialog can be closed only through its confirm button: the cancel button and
                // its divider are hidden, and both back-cancel and outside-touch cancel are turned
                // off below.
                CommonDialog commonDialog = new CommonDialog.Builder(this) {
                    @Override
                    public void onViewCreated(View root, final Dialog dialog) {
                        ((TextView) root.findViewById(R.id.tvTitle)).setText("持卡人说明");
                        ((TextView) root.findViewById(R.id.tvContent)).setText("为了保证资金安全，只能绑定认证用户本人银行卡");
                        ((TextView) root.findViewById(R.id.tvYes)).setText("知道了");
                        root.findViewById(R.id.tvNo).setVisibility(View.GONE);
                        root.findViewById(R.id.line1).setVisibility(View.GONE);
                        root.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                }.build(R.layout.layout_common_dialog);
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bank_card;
    }
}
