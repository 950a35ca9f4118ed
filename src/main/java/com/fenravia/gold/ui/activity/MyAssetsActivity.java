/*
 * Shows the user's gold holdings and wallet balance, and routes to the sell, deposit, withdrawal
 * and record screens. initView shows a loading indicator and fires two presenter requests, which
 * answer through onGetMyAssetInfo, onGetAccountSuccess or onFailure. onGetMyAssetInfo fills the
 * labels and caches the sellable gold and gold bar weights, which later go to the sell and deposit
 * screens. Child screens are started for a result, and any RESULT_OK reloads both requests and
 * sets the result flag. Once that flag is set, leaving by the back key or the back button hands
 * the cached weights back to the caller.
 */
package com.fenravia.gold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_presenter.me.MyAssetsPresenter;
import com.fenravia.gold.m_view.me.MyAssetsView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.DialogSheet;

public class MyAssetsActivity extends BaseActivity<MyAssetsPresenter> implements MyAssetsView {

    @BindView(R.id.tvTotalAssets)
    TextView tvTotalAssets;
    @BindView(R.id.tvTotalGold)
    TextView tvTotalGold;
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.tvGoldBox)
    TextView tvGoldBox;
    @BindView(R.id.rlGoldBox)
    RelativeLayout rlGoldBox;
    @BindView(R.id.tvGoldBar)
    TextView tvGoldBar;
    @BindView(R.id.rlGoldBar)
    RelativeLayout rlGoldBar;
    @BindView(R.id.tvPeriodicWeight)
    TextView tvPeriodicWeight;
    @BindView(R.id.rlPeriodic)
    RelativeLayout rlPeriodic;
    @BindView(R.id.tvGoldText)
    TextView tvGoldText;
    @BindView(R.id.tvGoldBarText)
    TextView tvGoldBarText;
    @BindView(R.id.tvPeriodicText)
    TextView tvPeriodicText;
    @BindView(R.id.tvWithdraw)
    TextView tvWithdraw;
    @BindView(R.id.tvFrozenWeight)
    TextView tvFrozenWeight;

    /**
     * Starts at the int default 0, which is not Activity.RESULT_OK (-1), so no data is returned on
     * exit until some child screen has returned RESULT_OK.
     */
    private int result;
    /**
     * Sellable gold in grams from the last asset load, 0.0 before the first load; sent as "weight"
     * to the sell and gold deposit screens and returned as "gold".
     */
    private double goldWeight;
    /**
     * Gold bar weight from the last asset load; it is only returned to the caller as "goldBar" and
     * is not passed to child screens.
     */
    private double goldBarWeight;


    @Override
    protected MyAssetsPresenter createPresenter() {
        return new MyAssetsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void initView() {
        setTitle("我的资产");
        // The indicator is hidden by onGetMyAssetInfo or onFailure, not by the account callback,
        // so the asset request ends it.
        showLoading();
        presenter.getMyAssetInfo();
        presenter.getMyAccount();

        // The measured width exists only after layout, so this waits for the first global layout.
        // Removing the listener inside the callback makes it run once. If tvGoldText measures 240
        // px, the bar and periodic labels are both set to 240 px so the three rows line up.
        tvGoldText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvGoldText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int tvGoldWidth = tvGoldText.getMeasuredWidth();
                tvGoldBarText.setWidth(tvGoldWidth);
                tvPeriodicText.setWidth(tvGoldWidth);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result must be set before super handles the back key and the screen closes. These
        // extras match the rlBack branch of onViewClicked, so changes must go in both places.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (result == Activity.RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("gold", CommUtils.limitDouble2(goldWeight, 2));
                intent.putExtra("goldBar", CommUtils.limitDouble2(goldBarWeight, 2));
                setResult(Activity.RESULT_OK, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({
            R.id.rlPeriodic, R.id.rlGoldBar,
            R.id.rlGoldBox, R.id.llWithdraw,
            R.id.tvBarTrans, R.id.rlBack,
            R.id.tvPeriodic, R.id.tvSell
    })
    public void onViewClicked(View view) {
        // For the record rows and the sell button, an empty token sends the user to login and
        // returns without opening the target. llWithdraw, tvBarTrans and rlBack skip that check,
        // and tvPeriodic defers it to the dialog items.
        switch (view.getId()) {
            case R.id.llWithdraw:
                // Request codes 1001 and 1002 are not told apart: onActivityResult looks only at
                // resultCode.
                startActivityForResult(new Intent(this, MyAccountActivity.class), 1001);
                break;
            case R.id.tvSell:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Sends the weight from the most recent asset load, so it is 0.0 if that load has
                // not finished yet.
                startActivityForResult(new Intent(this, SellGoldAndGoldBarActivity.class).putExtra("weight", goldWeight), 1002);
                break;
            case R.id.rlBack:
                if (result == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("gold", CommUtils.limitDouble2(goldWeight, 2));
                    intent.putExtra("goldBar", CommUtils.limitDouble2(goldBarWeight, 2));
                    setResult(Activity.RESULT_OK, intent);
                }
                // setResult comes before finish so the caller receives the extras.
                finish();
                break;
            case R.id.tvPeriodic:
                showPeriodicType();
                break;
            case R.id.tvBarTrans:
                // Uses the gold bar selector with the transform flag set to true.
                startActivityForResult(new Intent(this, SelectGoldBarActivity.class).putExtra("isTransform", true), 1002);
                break;
            case R.id.rlPeriodic:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(DepositRecordActivity.class);
                break;
            case R.id.rlGoldBar:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // The same record screen serves both rows: false here for gold bars, true below
                // for the gold box.
                startActivity(new Intent(this, TradeRecordActivity.class)
                        .putExtra("isGold", false));

                break;
            case R.id.rlGoldBox:
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                startActivity(new Intent(this, TradeRecordActivity.class)
                        .putExtra("isGold", true));
                break;
        }
    }

    /**
     * Builds a two-item action sheet. Each item checks the login token itself, because the
     * tvPeriodic click that opens the sheet does not.
     */
    private void showPeriodicType() {
        new DialogSheet(this)
                .Builder()
                .setTitle("选择定存类型")
                .addSheetItem(getString(R.string.gold_deposit)
                        , DialogSheet.SheetItemColor.ThemeColor, new DialogSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (TextUtils.isEmpty(SPUtils.getToken())) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        // The gold deposit item passes the cached goldWeight under request code
                        // 1001. The bar deposit item below passes no weight and uses 1002.
                        startActivityForResult(new Intent(MyAssetsActivity.this, GoldPeriodicActivity.class).putExtra("weight", goldWeight), 1001);
                    }
                })
                .addSheetItem(getString(R.string.gold_bar_deposit)
                        , DialogSheet.SheetItemColor.ThemeColor, new DialogSheet.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (TextUtils.isEmpty(SPUtils.getToken())) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        startActivityForResult(new Intent(mContext, GoldBarPeriodicActivity.class), 1002);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. Setting result here means a later exit returns the reloaded
        // weights rather than the ones shown on entry.
        if (resultCode == Activity.RESULT_OK) {
            // The asset info and the account balance shown in tvWithdraw are both reloaded.
            result = Activity.RESULT_OK;
            showLoading();
            presenter.getMyAssetInfo();
            presenter.getMyAccount();
        }
    }


    @Override
    public void onGetMyAssetInfo(MyAssetsInfoBean assetsInfoBean) {
        // Hides the indicator as soon as the asset data arrives, whether or not the account
        // response has come back.
        hideLoading();
        tvTotalAssets.setText(assetsInfoBean.getTotalValue() + "");
        tvTotalGold.setText(assetsInfoBean.getTotalGoldWeight() + "");
        tvGoldBox.setText(String.format("%s（克）", assetsInfoBean.getSafekeepingWeight()));
        //可出售黄金（克）
        goldWeight = Double.parseDouble(!TextUtils.isEmpty(assetsInfoBean.getSafekeepingWeight()) ? assetsInfoBean.getSafekeepingWeight() : "0");

        tvGoldBar.setText(String.format("%s（克）", assetsInfoBean.getGoldBullionWeight()));

        // A null or empty weight string is read as "0". For example, "" gives 0.0 and "12.50"
        // gives 12.5. A non-numeric string makes parseDouble throw NumberFormatException.
        // goldWeight above follows the same rule.
        goldBarWeight = Double.parseDouble(!TextUtils.isEmpty(assetsInfoBean.getGoldBullionWeight()) ? assetsInfoBean.getGoldBullionWeight() : "0");

        tvPeriodicWeight.setText(String.format("%s（克）", assetsInfoBean.getDepositGoldWeight()));

        // The frozen weight is only displayed and is not kept in any field.
        tvFrozenWeight.setText(String.format("冻结中 %s 克", assetsInfoBean.getFreezeWeight()));
    }

    @Override
    public void onGetAccountSuccess(MyAccountBean myAccountBean) {
        // A null bean and a bean without a wallet entity both fall back to the text "0.00".
        if (myAccountBean != null) {
            if (myAccountBean.getWalletAccountEntity() != null) {
                tvWithdraw.setText(myAccountBean.getWalletAccountEntity().getAvailableAccount() + "");
            } else {
                tvWithdraw.setText("0.00");
            }
        } else {
            tvWithdraw.setText("0.00");
        }
    }

    @Override
    public void onFailure(String msg) {
        // Both presenter requests share this callback, so a failure in either one hides the
        // indicator and shows its message.
        hideLoading();
        showToast(msg);
    }
}
