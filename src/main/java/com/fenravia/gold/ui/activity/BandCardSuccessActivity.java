/*
 * Confirms that a card is bound and offers two ways on. In an order flow (IS_ORDERING true),
 * Complete opens VerifiedDataActivity with bindCard set to true; otherwise it opens
 * BankCardInformationActivity, and either way this screen closes. Home opens MainActivity with the
 * MAIN_ACTIVITY extra set to 0.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;

public class BandCardSuccessActivity extends BaseActivity<BasePresenter> implements BaseView {
    @BindView(R.id.btnComplete)
    Button btnComplete;
    private boolean isOrdering;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.verified_success), false);
        isOrdering = getIntent().getBooleanExtra(Contacts.IS_ORDERING, false);
        // The button label follows the same flag that decides where Complete goes.
        btnComplete.setText(isOrdering ? "完成" : "查看我的银行卡");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_bank_card_success;
    }


    @OnClick({R.id.btnComplete, R.id.btnHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:
                if (isOrdering) {
                    Intent intent = new Intent(this, VerifiedDataActivity.class);
                    intent.putExtra("bindCard", true);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(BankCardInformationActivity.class);
                    finish();
                }
                break;
            case R.id.btnHome:
                // Unlike Complete, this path does not call finish, so this screen stays on the
                // back stack.
                startActivity(new Intent(this,MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY,0));
                break;
        }
    }
}
