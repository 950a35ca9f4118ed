/*
 * Lets a signed-in user pick gold bars and a deposit term, then passes both to a payment-password
 * screen to place a fixed-term gold deposit. On start it asks the presenter for the rule text and
 * the list of deposit terms. The replies fill tvRule and build the term picker. Bars come back
 * from SelectGoldBarActivity under request 1001 into mData, which the adapter displays. The
 * adapter's plus and minus callbacks then adjust totalWeight one bar at a time. Confirming copies
 * mData into goldBars and starts PaymentPwdVerificationActivity under request 1002; a RESULT_OK
 * from it closes this screen with RESULT_OK.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldBarExtractAdapter;
import com.fenravia.gold.adapter.GoldBarPopAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.DepositRateBean;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.SubmitGoldBarDepositBean;
import com.fenravia.gold.m_presenter.me.SellGoldAndGoldBarPresenter;
import com.fenravia.gold.m_view.me.SellGoldAndGoldBarView;
import com.fenravia.gold.ui.fragment.SellGoldFragment;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定存金条
 */
public class GoldBarPeriodicActivity extends BaseActivity<SellGoldAndGoldBarPresenter> implements
        SellGoldAndGoldBarView, GoldBarPopAdapter.OnGoldBarNumChangeClickListener {

    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvSelectTime)
    TextView tvSelectTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tvTotalWeight)
    TextView tvTotalWeight;
    @BindView(R.id.tvSelectGoldBar)
    TextView tvSelectGoldBar;
    /**
     * Sum of bar weight times count over the chosen bars. It is rebuilt from scratch when bars
     * return from selection and shifted by one bar's weight on each adapter plus or minus. A value
     * of 0 blocks submission.
     */
    private double totalWeight;
    private GoldBarExtractAdapter adapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and followed by an
     * adapter notify, never reassigned.
     */
    private ArrayList<GoldBarExtractListBean> mData;
    /**
     * Null until onGetDepositSuccess builds it, so taps on the term field do nothing before the
     * terms have loaded.
     */
    private SinglePicker<String> picker;
    /**
     * Passed to setSelectedIndex whenever the picker is rebuilt, so a reload of terms keeps the
     * last picked position.
     */
    private int index;//选中的下标
    //金条列表
    private ArrayList<SubmitGoldBarDepositBean.GoldBars> goldBars;
    //时间期限 id
    private String interestRateId;

    @Override
    protected SellGoldAndGoldBarPresenter createPresenter() {
        return new SellGoldAndGoldBarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_periodic_gold_bar;
    }

    public static SellGoldFragment newInstance(double goldWeight) {
        SellGoldFragment fragment = new SellGoldFragment();
        Bundle b = new Bundle();
        b.putDouble("weight", goldWeight);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView() {
        setTitle("定存金条");
        goldBars = new ArrayList<>();
        mData = new ArrayList<>();
        adapter = new GoldBarExtractAdapter(mData, true);
        adapter.setOnGoldBarNumChangeClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showLoading();
        presenter.getProtocol(Contacts.SELLING_RULES);
        presenter.getDeposit();
    }

    @OnClick({R.id.tvSelectTime, R.id.tvSelectGoldBar, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectTime:
                if (picker != null) {
                    picker.show();
                }
                break;
            case R.id.tvSelectGoldBar:
                // Sends the current bar list under "data"; the chosen bars come back in
                // onActivityResult with request code 1001.
                startActivityForResult(new Intent(this, SelectGoldBarActivity.class).putExtra
                        ("isSell", true).putParcelableArrayListExtra("data", mData)
                        .putExtra("isFragment", true), 1001);
                break;
            case R.id.btnSure:
                //确定
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else if (totalWeight == 0) {
                    showToast("请选择定存金条");
                } else if (TextUtils.isEmpty(interestRateId)) {
                    showToast("请选择定存期限");
                } else {
                    // goldBars is what gets submitted: the bars and counts shown now.
                    goldBars.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        SubmitGoldBarDepositBean.GoldBars g = new SubmitGoldBarDepositBean
                                .GoldBars(mData.get(i).getGoldBarNO(), mData.get(i).getBuyNum());
                        goldBars.add(g);
                    }
                    // The bars and term id go to the password screen, and its outcome returns as
                    // request 1002.
                    startActivityForResult(new Intent(this, PaymentPwdVerificationActivity.class)
                            .putExtra("type", 5).putParcelableArrayListExtra("goldBars", goldBars)
                            .putExtra("interestRateId", interestRateId), 1002);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null reply from bar selection is handled here; other results of request 1001
        // leave the current list as it was.
        if (requestCode == 1001 && data != null) {
            ArrayList<GoldBarExtractListBean> list = data.getParcelableArrayListExtra("data");
            // Contents are replaced in place because the adapter still refers to this list.
            mData.clear();
            mData.addAll(list);
            line.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.setSize(mData.size());
            adapter.notifyDataSetChanged();

            // Total rebuilt from the new list. For example, two 10 g bars at count 3 and one 50 g
            // bar at count 1 give 10×3 + 50×1 = 80, passed to limitDouble2 with precision 2.
            totalWeight = 0;
            for (int i = 0; i < mData.size(); i++) {
                totalWeight += mData.get(i).getWeight() * mData.get(i).getBuyNum();
            }
            tvTotalWeight.setText(String.format("共计：%sg", CommUtils.limitDouble2(totalWeight, 2)));
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
            line.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        }

        // Only a RESULT_OK from the payment screen closes this activity; any other result keeps it
        // open with the same choices.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {

    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        hideLoading();
        // Html.fromHtml renders the rule content as styled text instead of raw markup.
        tvRule.setText(Html.fromHtml(bean.getContent()));
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onGetDepositSuccess(DepositRateBean bean) {
        hideLoading();
        List<String> mData = new ArrayList<>();
        final List<String> interestRateIdList = new ArrayList<>();
        for (int i = 0; i < bean.getInterestRateMap().size(); i++) {
            mData.add(bean.getInterestRateMap().get(i).getGoldInterestTime() + "天");
            interestRateIdList.add(bean.getInterestRateMap().get(i).getInterestRateId());
        }
        picker = new SinglePicker<>(this, mData);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(44);
        picker.setTopLineColor(getResources().getColor(R.color.colorPrimary));
        picker.setTopLineHeight(1);
        picker.setTitleText(R.string.please_select_peroidic_time);
        picker.setTitleTextColor(getResources().getColor(R.color.color_444444));
        picker.setTitleTextSize(14);
        picker.setCancelTextColor(getResources().getColor(R.color.color_999999));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(true);
        picker.setSelectedIndex(index);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int position, String item) {
                // Stored so that a picker rebuilt later opens on this entry.
                index = position;
                // The darker text colour marks that a term has been chosen.
                tvSelectTime.setTextColor(getResources().getColor(R.color.color_444444));
                tvSelectTime.setText(item);
                interestRateId = interestRateIdList.get(position);
            }
        });
    }

    @Override
    public void onBarAdd(int position, GoldBarExtractListBean item) {
        totalWeight += item.getWeight();
        tvTotalWeight.setText(String.format("共计：%sg", CommUtils.limitDouble2(totalWeight, 2)));
    }

    @Override
    public void onBarSub(int position, GoldBarExtractListBean item) {
        totalWeight -= item.getWeight();
        tvTotalWeight.setText(String.format("共计：%sg", CommUtils.limitDouble2(totalWeight, 2)));
        if (item.getBuyNum() <= 0) {
            mData.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(0, mData.size());
            adapter.setSize(mData.size());
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
            line.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
