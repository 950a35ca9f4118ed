/*
 * Shows the user's verified bank-card details in masked form, loaded through VerifiedPresenter
 * when the screen opens and again each time the activity receives a new intent. The presenter
 * answers through onGetDataSuccess or onFailure. The caller gets an "isModify" extra with result
 * code 1001, written in initView, onNewIntent and onPause; the flag turns true once a new intent
 * arrives. The change button opens ModifyBankCardActivity with the unmasked name, phone and ID
 * card from the last load, or opens login when no token is stored.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.SubmerInfoBean;
import com.fenravia.gold.m_presenter.me.VerifiedPresenter;
import com.fenravia.gold.m_view.me.VerifiedView;
import com.fenravia.gold.utils.SPUtils;

public class BankCardInformationActivity extends BaseActivity<VerifiedPresenter> implements VerifiedView {


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvBankCard)
    TextView tvBankCard;
    @BindView(R.id.tvBankCardType)
    TextView tvBankCardType;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.btnChangeBankCard)
    Button btnChangeBankCard;
    private String userName;
    private String phone;
    private String IDCard;
    /**
     * Starts false and is set true only in onNewIntent; every result set by this screen carries
     * its current value.
     */
    private boolean isModify;

    @Override
    protected VerifiedPresenter createPresenter() {
        return new VerifiedPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("绑定银行卡");
        putModifyResult();
        showLoading();
        presenter.getVerifiedData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showLoading();
        // Returning here through onNewIntent reloads the data and records that a modification took
        // place, which is reported back at once.
        isModify = true;
        putModifyResult();
        presenter.getVerifiedData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Intent intent = new Intent();
        intent.putExtra("isModify", isModify);
        // Setting the result again on every pause makes sure the caller sees the latest isModify
        // value when this screen closes.
        setResult(1001, intent);
    }

    private void putModifyResult() {
        Intent intent = new Intent();
        intent.putExtra("isModify", isModify);
        setResult(1001, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_information;
    }

    @OnClick(R.id.btnChangeBankCard)
    public void onViewClicked() {
        // An empty stored token is treated as not logged in, so login opens instead of the edit
        // screen.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivity(LoginActivity.class);
            return;
        }
        Intent intent = new Intent(this, ModifyBankCardActivity.class);
        // These are the raw values kept from the last successful load, not the masked text; before
        // any load they are null.
        intent.putExtra("name", userName);
        intent.putExtra("phone", phone);
        intent.putExtra("IDCard", IDCard);
        startActivity(intent);
    }

    @Override
    public void onGetDataSuccess(SubmerInfoBean data) {
        hideLoading();
        int canModify = data.getIsModify();
        // The server's isModify value decides this: 0 enables the button in the orange colour, and
        // any other value disables it and greys it out.
        btnChangeBankCard.setEnabled(canModify == 0);
        btnChangeBankCard.setBackgroundColor(canModify == 0 ? getResources().getColor(R.color.color_E48A16) :
                getResources().getColor(R.color.color_c7c7c7));
        userName = data.getUserName();
        phone = data.getSubMerchantPhone();
        IDCard = data.getSubMerchantIdCard();
        char[] nameChars = data.getUserName().toCharArray();
        // Keeps the first character and masks the rest, so a three-character name becomes first
        // character plus "**"; a one-character name is shown unchanged.
        for (int i = 1; nameChars.length >= 2 && i < nameChars.length; i++) {
            nameChars[i] = '*';
        }
        tvName.setText(String.valueOf(nameChars));
        char[] idCardChars = data.getSubMerchantIdCard().toCharArray();
        for (int i = 0; i < idCardChars.length; i++) {
            // Masks indexes 6 to 13, so an 18-character ID keeps its first 6 and last 4
            // characters.
            if (i > 5 && i < 14) {
                idCardChars[i] = '*';
            }
        }
        tvIDCard.setText(String.valueOf(idCardChars));
        char[] phoneChars = data.getSubMerchantPhone().toCharArray();
        for (int i = 0; i < phoneChars.length; i++) {
            // Masks indexes 3 to 6, so 13812345678 is shown as 138****5678.
            if (i > 2 && i < 7) {
                phoneChars[i] = '*';
            }
        }
        tvPhone.setText(String.valueOf(phoneChars));
        char[] bankCArds = data.getSubMerchantBankNo().toCharArray();
        String handledBankCard = "";
        for (int i = 0; i < bankCArds.length; i++) {
            // Masks indexes 4 to 11 and adds a space after every fourth character, so a 16-digit
            // card shows as "1234 **** **** 5678 " with a trailing space.
            if (i > 3 && i < 12) {
                bankCArds[i] = '*';
            }
            handledBankCard += bankCArds[i];
            if ((i + 1) % 4 == 0) {
                handledBankCard += " ";
            }
        }
        tvBankCard.setText(handledBankCard);
        tvBankName.setText(data.getOpenBank());
        // A card type of 1 shows the savings-card label, and any other value shows the credit-card
        // label.
        tvBankCardType.setText(data.getCardType() == 1 ? "储蓄卡" : "信用卡");
    }

    @Override
    public void onFailure(String error) {
        // The loading dialog is closed before the error toast so the screen does not stay blocked.
        hideLoading();
        showToast(error);
    }
}
