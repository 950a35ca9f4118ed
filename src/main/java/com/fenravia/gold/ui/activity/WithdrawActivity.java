/*
 * Runs the withdrawal screen. It takes the balance from the intent, loads the signed bank card and
 * the withdrawal methods, and turns the typed amount into a net-amount or minimum label. The
 * fields availableAccount, current, commission, minAmount and isFast are shared by the text
 * watcher, the click handlers and the presenter callbacks. Submitting checks the minimum and then
 * chains checkingSubMember, isBankCardCheck and PaymentPwdVerificationActivity, opened for request
 * 1001; a failing step sends the user to VerifiedDataActivity. A 1001 result deducts the amount
 * locally and marks the screen RESULT_OK.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.WithdrawListAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.WithdrawSettingBean;
import com.fenravia.gold.m_presenter.me.WithdrawPresenter;
import com.fenravia.gold.m_view.me.WithdrawView;
import com.fenravia.gold.utils.DecimalInputTextWatcher;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.etInputAmount)
    EditText etInputAmount;
    @BindView(R.id.tvRealAmount)
    TextView tvRealAmount;
    @BindView(R.id.tvBanCardName)
    TextView tvBanCardName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Stays true until settings load; it is later sent as 2 for true and 1 for false.
     */
    private boolean isFast = true;  //是否快速提现
    /**
     * Comes from the intent bean and is reduced locally after a successful withdrawal.
     */
    private double availableAccount;
    private double alreadyPresented;
    /**
     * Holds the last parsed input, clamped to availableAccount. Clearing the text does not reset
     * it.
     */
    private double current;  //当前输入金额
    private double commission;
    /**
     * Stays 0 until settings arrive, so until then any amount passes the minimum check on submit.
     */
    private double minAmount;
    /**
     * True when the wallet has a non-empty password. Without one, submit goes to
     * VerifiedDataActivity.
     */
    private boolean isSetPwd;

    private MyAccountBean accountBean;
    private WithdrawListAdapter mAdapter;
    private ArrayList<WithdrawSettingBean> mData;

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a "data" extra, availableAccount stays 0, and every typed amount is clamped to
        // 0.
        accountBean = (MyAccountBean) getIntent().getSerializableExtra("data");
        if (accountBean != null) {
            availableAccount = accountBean.getWalletAccountEntity().getAvailableAccount();
            alreadyPresented = accountBean.getWalletAccountEntity().getAlreadyPresented();
            isSetPwd = !TextUtils.isEmpty(accountBean.getWalletAccountEntity().getPassword());
            tvRealAmount.setText(String.format("最多可提现%.2f元", availableAccount));
        }

        // The watcher also fires on programmatic setText calls, such as the clamp below, the tvAll
        // tap and the clear after success.
        etInputAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                Log.e("aaa", "onTextChanged: " + charSequence.toString());
                // A lone "." would fail to parse, so it is treated like empty input and the
                // maximum is shown.
                if (!TextUtils.isEmpty(charSequence) && !charSequence.toString().equals(".")) {
                    Log.e("aaa", charSequence.toString());

                    current = Double.parseDouble(charSequence.toString());
                    // For example, with a balance of 100.5, typing 200 sets current to 100.5 and
                    // replaces the text with "100.5". That re-enters the watcher with an equal
                    // value, so the clamp does not repeat.
                    if (current > availableAccount) {
                        current = availableAccount;
                        etInputAmount.setText("" + availableAccount);
                        etInputAmount.setSelection(("" + availableAccount).length());
                    }
                    // With current 50, commission 2 and min 10, the label reads ¥48.00. With
                    // current 5, it shows the minimum ¥10.00.
                    if (current >= minAmount) {
                        tvRealAmount.setText(String.format("实际到账金额：¥%.2f", (current - commission)));
                    } else {
                        tvRealAmount.setText(String.format("最低提现：¥%.2f", minAmount));
                    }
                } else {
                    tvRealAmount.setText(String.format("最多可提现%.2f元", availableAccount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initView() {

        setTitle("提现");
        // The form stays hidden until onGetPageDataSuccess reveals it.
        btnSubmit.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        etInputAmount.addTextChangedListener(new DecimalInputTextWatcher(etInputAmount, 9, 2));

        mData = new ArrayList<>();
        mAdapter = new WithdrawListAdapter(mData);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(WithdrawActivity.this));
        recyclerView.setAdapter(mAdapter);

        // Both requests share one loading indicator, and whichever callback comes first hides it.
        showLoading();
        presenter.querySigBankCard();
        presenter.getPageData();
    }

    @OnClick({R.id.tvAll, R.id.btnSubmit, R.id.btnAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // Fills the full balance through the watcher. The text comes from double-to-string
                // conversion, so 100 shows as "100.0".
                etInputAmount.setText(availableAccount + "");
                etInputAmount.setSelection((availableAccount + "").length());
                break;
            case R.id.btnSubmit:
                // The check uses current, not the field's text, so a stale current from before a
                // clear can still pass.
                if (current < minAmount) {
                    showToast(String.format("最低提现金额%.2f元", minAmount));
                    return;
                }
                if (!isSetPwd) {
                    startActivity(VerifiedDataActivity.class);  //设置实名信息
                } else {
                    showLoading();
                    presenter.checkingSubMember();
                }
                break;
            case R.id.btnAgain:
                showLoading();
                clBadNet.setVisibility(View.GONE);
                // Hides the error view and retries after 500 ms. Only the settings are reloaded,
                // not the bank card.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getPageData();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> querySigningBeans) {
        hideLoading();

        // An empty or null list leaves the card label as it was.
        if (querySigningBeans == null || querySigningBeans.isEmpty()) {

        } else {
            // The last signed card in the list is the one shown.
            String bankCard = querySigningBeans.get(querySigningBeans.size() - 1).getBankCard();
            String bankNme = querySigningBeans.get(querySigningBeans.size() - 1).getBankName();

            String bankCardName = "";
            // A card number shorter than 4 characters shows only the bank name. Otherwise,
            // "6222001234" under bank B shows "B(1234)".
            if (TextUtils.isEmpty(bankCard) || bankCard.length() < 4) {
                bankCardName = bankNme;
            } else {
                String substring = bankCard.substring(bankCard.length() - 4, bankCard.length());
                bankCardName = bankNme + "(" + substring + ")";
            }

            tvBanCardName.setText(bankCardName);
        }
    }

    @Override
    public void isCheckingSubMember(CheckingSubMemberBean checkingSubMemberBean) {
        hideLoading();
        // Second step of the chain: the member check passed, so the bank card is checked next.
        if (checkingSubMemberBean.isResult()) {
            showLoading();
            presenter.isBankCardCheck();
        } else {
            startActivity(VerifiedDataActivity.class);
        }
    }

    @Override
    public void isBankCardChecking(CheckBankCardBean checkBankCardBean) {
        hideLoading();
        if (checkBankCardBean.isItem()) {
            Intent intent = new Intent(WithdrawActivity.this, PaymentPwdVerificationActivity.class);
            intent.putExtra("current", current);
            // isFast is passed as 2 or 1, matching the method codes in onItemClick. Request code
            // 1001 is matched in onActivityResult.
            intent.putExtra("isFast", isFast ? 2 : 1);
            intent.putExtra("type", 8);
            startActivityForResult(intent, 1001);
        } else {
            startActivity(VerifiedDataActivity.class);
        }
    }

    @Override
    public void onGetPageDataSuccess(List<WithdrawSettingBean> datas) {
        hideLoading();
        clBadNet.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        btnSubmit.setVisibility(View.VISIBLE);

        mData.clear();
        // Only items with isEnabled == 1 are listed, and the first one's method and fees become the
        // defaults.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getIsEnabled() == 1) {
                mData.add(datas.get(i));
            }
        }
        // The adapter is given the filtered count separately from its data list.
        mAdapter.setSize(mData.size());
        mAdapter.notifyDataSetChanged();

        // With no enabled methods, the previous commission, minimum and isFast stay in effect.
        if (!mData.isEmpty()) {
            commission = mData.get(0).getCommission();
            minAmount = mData.get(0).getMinAmount();
            // Method code 2 is the real-time method.
            isFast = mData.get(0).getWithdrawMethod() == 2;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fees switch to the tapped method. The label shows the net amount when current meets the
        // new minimum, otherwise the new minimum while an amount is typed.
        mAdapter.setCliPos(position);
        commission = mData.get(position).getCommission();
        minAmount = mData.get(position).getMinAmount();
        // Codes other than 1 and 2 clear isFast and leave the label unchanged. For example,
        // current 50 and a new minimum of 100 with text typed shows ¥100.00.
        switch (mData.get(position).getWithdrawMethod()) {
            case 1://普通
                isFast = false;
                if (current >= minAmount) {
                    tvRealAmount.setText(String.format("实际到账金额：%.2f", (current - commission)));
                } else if (!TextUtils.isEmpty(etInputAmount.getText())) {
                    tvRealAmount.setText(String.format("最低提现：¥%.2f", minAmount));
                }
                break;
            case 2://实时
                isFast = true;
                if (current >= minAmount) {
                    tvRealAmount.setText(String.format("实际到账金额：¥%.2f", (current - commission)));
                } else if (!TextUtils.isEmpty(etInputAmount.getText())) {
                    tvRealAmount.setText(String.format("最低提现：¥%.2f", minAmount));
                }
                break;
            default:
                isFast = false;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password screen answers 1001 once the withdrawal was accepted.
        if (requestCode == 1001 && resultCode == 1001) {
            // Clearing the input runs the watcher before the balance is reduced; current keeps the
            // submitted amount until then. RESULT_OK makes MyAccountActivity reload the balance.
            etInputAmount.setText("");
            // For example, a balance of 100 and a submitted current of 30 leave 70.
            availableAccount -= current;
            // After the reset, the next submit fails the minimum check until a new amount is
            // typed, provided minAmount is above 0.
            current = 0;
            tvRealAmount.setText(String.format("最多可提现%.2f元", availableAccount));
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onNetFailure(String msg) {
        hideLoading();
        // Only timeout and connection messages swap the form for the error view; any other message
        // is shown as a toast.
        if (msg.equals(getString(R.string.Link_timed_out)) || msg.equals(getString(R.string.Internet_problem))) {
            btnSubmit.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }
}
