/*
 * Collects a store reservation made of name, phone, time and remarks, with a live character count
 * for the remarks. On submit it checks that a name was entered and shows a toast if not. Otherwise
 * it passes the phone text to Contacts.validatePhone.
 */
package com.fenravia.gold.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.StoreAdvanceBean;
import com.fenravia.gold.m_presenter.home.StoreAdvancePresenter;
import com.fenravia.gold.m_view.home.StoreAdvanceView;

public class StoreAdvanceActivity extends BaseActivity<StoreAdvancePresenter> implements StoreAdvanceView {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvAdvanceTime)
    TextView tvAdvanceTime;
    @BindView(R.id.etRemarks)
    EditText etRemarks;
    @BindView(R.id.tvInputNumber)
    TextView tvInputNumber;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_advance;
    }

    @Override
    protected StoreAdvancePresenter createPresenter() {
        return new StoreAdvancePresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("门店预约");
    }

    @Override
    protected void initData() {
        super.initData();
        // Only onTextChanged does any work. The other two callbacks are required by the
        // TextWatcher interface and are left empty.
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recounts after every edit using the whole text's length. For example, after five
                // characters are typed the label shows 5 before the fixed /300. String.format uses
                // the default locale to render the digit.
                tvInputNumber.setText(String.format("已输入 %d/300", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onStoreAdvanceSuccess(StoreAdvanceBean storeAdvanceBean) {

    }

    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // TextUtils.isEmpty treats a null or zero-length Editable as empty, so a name made only of
        // spaces still passes.
        if (TextUtils.isEmpty(etName.getText())) {
            showToast(getString(R.string.input_name));
        } else {
            Contacts.validatePhone(etPhone.getText().toString());
        }
    }
}
