/*
 * Shows a confirmation screen after an order or payment completes, then routes the user onward.
 * initView reads an integer type and an optional orderId from the launching intent and stores both
 * in fields. It also adjusts the title, message and buttons for that type. onViewClicked later
 * uses the same type to pick which record screen the order-list button opens.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_presenter.home.SubmitSuccessPresenter;
import com.fenravia.gold.m_view.home.SubmitSuccessView;

public class SubmitSuccessActivity extends BaseActivity<SubmitSuccessPresenter> implements SubmitSuccessView {

    /**
     * Codes that launchers pass as the "type" extra. A type matching none of them gets the default
     * "submitted" title, and its order-list tap neither navigates nor finishes.
     */
    private final int Repurchase_order = 1, BAR_BUY = 2, BAR_SELL = 3, BAR_GET = 4
            , BAR_DEPOSIT = 5, GOLD_DEPOSIT = 6, GOLD_SELL = 7, CUSTOM_CENTER = 10;
    @BindView(R.id.btnOrderList)
    Button btnOrderList;
    @BindView(R.id.btnHome)
    Button btnHome;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tvTip)
    TextView tvTip;
    private int type;
    private String orderId;

    @Override
    protected SubmitSuccessPresenter createPresenter() {
        return new SubmitSuccessPresenter(this);
    }

    @Override
    protected void initView() {
        // A missing extra falls back to Repurchase_order, so a launch without a type behaves as a
        // repurchase submission.
        type = getIntent().getIntExtra("type", Repurchase_order);
        // orderId is read for every type but used only in the CUSTOM_CENTER branch; it is null
        // when the extra is absent.
        orderId = getIntent().getStringExtra("orderId");
        // Only BAR_SELL hides the order-list button: type 3 makes it GONE, while type 5 leaves it
        // visible.
        btnOrderList.setVisibility(type == BAR_SELL ? View.GONE : View.VISIBLE);
        switch (type) {
            // Both deposit types set no title here and change only the tip, which tells the user
            // the order was submitted and can be checked in the deposit records.
            case GOLD_DEPOSIT://存金订单提交成功
            case BAR_DEPOSIT://金条存入订单提交成功
                tvTip.setText("订单提交成功，请前去定存记录订单查看");
                break;
            // Bar purchases and custom-center orders were paid, so the title and main text both
            // read "payment successful" and the tip is hidden.
            case BAR_BUY:
            case CUSTOM_CENTER:
                setTitle("支付成功", false);
                this.text.setText("支付成功");
                tvTip.setVisibility(View.GONE);
                break;
            // Every other type gets the title "submitted successfully" and keeps the layout's text
            // and tip.
            default:
                setTitle("提交成功", false);
                break;
        }
    }

    @OnClick({R.id.btnOrderList, R.id.btnHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOrderList:
                // Each branch finishes this screen after starting its target, so pressing back
                // does not return to the confirmation.
                switch (type) {
                    case Repurchase_order:
                        Bundle bundle = new Bundle();
                        bundle.putInt(Contacts.MAIN_ACTIVITY, 0);
                        // Repurchase orders open MyRepurchaseOrderActivity with
                        // Contacts.MAIN_ACTIVITY set to 0 in the extras.
                        Intent intent = new Intent(SubmitSuccessActivity.this, MyRepurchaseOrderActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case BAR_BUY://金条买入
                        startActivity(TradeRecordActivity.class);//成交记录里面找
                        finish();
                        break;
                    case BAR_SELL://金条售出
                        startActivity(TradeRecordActivity.class);
                        finish();
                        break;
                    case BAR_GET://金条提货
                        startActivity(TradeRecordActivity.class);//成交记录
                        finish();
                        break;
                    case BAR_DEPOSIT:
                        startActivity(DepositRecordActivity.class);
                        finish();
                        break;
                    case GOLD_DEPOSIT:
                        startActivity(DepositRecordActivity.class);
                        finish();
                        break;
                    case GOLD_SELL://回购金
                        // GOLD_SELL opens the same TradeRecordActivity as the bar cases and
                        // differs only by the isGold extra set to true.
                        startActivity(new Intent(this, TradeRecordActivity.class).putExtra("isGold", true));
                        finish();
                        break;
                    case CUSTOM_CENTER:
                        startActivity(new Intent(this, CustomOrderDetailActivity.class).putExtra("orderId", orderId));
                        finish();
                        break;
                }
                break;
            case R.id.btnHome:
                // Going home starts MainActivity without calling finish on this screen.
                startActivity(MainActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }
}
