/*
 * Shows the gold bars chosen for sale, keeps a running total weight and price, and starts the sell
 * flow. Bars and a starting price come from the arguments built by newInstance; initView fills the
 * list and totals, then asks the presenter for the selling rules and the current sell price, whose
 * callbacks refresh the views. Adapter add and subtract callbacks adjust counts and totals in
 * place, while SelectGoldBarActivity can replace the whole list through onActivityResult. Selling
 * needs a token and a one-time sub-member check before the chosen bars go to
 * PaymentPwdVerificationActivity.
 */
package com.fenravia.gold.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldBarExtractAdapter;
import com.fenravia.gold.adapter.GoldBarPopAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;
import com.fenravia.gold.m_model.SellGoldBarBean;
import com.fenravia.gold.m_presenter.home.GoldBarSellPresenter;
import com.fenravia.gold.m_view.home.GoldBarSellView;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.PaymentPwdVerificationActivity;
import com.fenravia.gold.ui.activity.SelectGoldBarActivity;
import com.fenravia.gold.ui.activity.VerifiedDataActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;

import java.util.ArrayList;

/**
 * description：金条卖出
 */
public class GoldBarSellFragment extends BaseFragment<GoldBarSellPresenter> implements GoldBarSellView, GoldBarPopAdapter.OnGoldBarNumChangeClickListener {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvTotalWeight)
    TextView tvTotalWeight;
    @BindView(R.id.tvSellPrice)
    TextView tvSellPrice;
    @BindView(R.id.tvSelectGoldBar)
    TextView tvSelectGoldBar;
    /**
     * Price per gram; starts from the argument and is replaced by the server value in
     * onHomeGainSuccess.
     */
    private double sellPrice;
    /**
     * Sum of weight times count over mData, e.g. a 10 g bar with count 2 plus a 5 g bar with count
     * 1 gives 25 g; recomputed on load and on list replacement, and moved by one bar's weight on
     * each add or subtract.
     */
    private double totalWeight;
    private ArrayList<GoldBarExtractListBean> mData;
    private GoldBarExtractAdapter adapter;
    /**
     * Request code for the payment step; 1001 is used inline for the selection screen, so the two
     * must stay distinct for onActivityResult to tell the results apart.
     */
    private final int BAR_SELL = 1002;
    private ArrayList<SellGoldBarBean.BarList> sellGoldBarList;
    /**
     * Set once the sub-member check succeeds, so later sell presses skip the server call.
     */
    private boolean isChecked;

    @Override
    protected GoldBarSellPresenter createPresenter() {
        return new GoldBarSellPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gold_bar_sell;
    }

    /**
     * The keys price and data must match what initView reads back.
     */
    public static GoldBarSellFragment newInstance(String price, ArrayList<GoldBarExtractListBean> data) {
        GoldBarSellFragment fragment = new GoldBarSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putParcelableArrayList("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

        mData = new ArrayList<>();
        sellGoldBarList = new ArrayList<>();
        adapter = new GoldBarExtractAdapter(mData, true);
        adapter.setOnGoldBarNumChangeClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        if (getArguments() != null) {
            String price = getArguments().getString("price");
            // A missing or empty price is treated as 0 before parsing; a non-numeric string would
            // throw NumberFormatException.
            sellPrice = Double.parseDouble(TextUtils.isEmpty(price) ? "0" : price);
            ArrayList<GoldBarExtractListBean> data = getArguments().getParcelableArrayList("data");
            if (data != null) {
                mData.addAll(data);
                // setSize tells the adapter how many rows to show; it is called wherever mData's
                // size changes.
                adapter.setSize(mData.size());
                adapter.notifyDataSetChanged();
            }

            totalWeight = 0;
            for (int i = 0; i < mData.size(); i++) {
                totalWeight += (mData.get(i).getWeight() * mData.get(i).getBuyNum());
            }
            // The label shows one text when the list is empty and another when bars are already
            // chosen.
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
            // With 25 g and a price of 300, this shows ¥ followed by limitDouble2(7500.0, 2).
            tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
            tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
            tvSellPrice.setText(String.format("%s 元/克", CommUtils.limitDouble2(sellPrice, 2)));
        }
        // One loading indicator covers both requests; whichever callback arrives first hides it.
        showLoading();
        presenter.getProtocol(Contacts.SELLING_RULES);
        presenter.getHomeGain();
    }

    @OnClick({R.id.tvSelectGoldBar, R.id.tvDetailRule, R.id.btnSell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectGoldBar:
                // Passes the current list so the selection screen starts from it; the result
                // returns under request code 1001.
                startActivityForResult(new Intent(mContext, SelectGoldBarActivity.class)
                        .putExtra("isSell", true)
                        .putParcelableArrayListExtra("data", mData)
                        .putExtra("isFragment", true), 1001);

                break;

            case R.id.tvDetailRule:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("type", Contacts.SELLING_RULES_DETAIL));
                break;

            case R.id.btnSell:
                // Without a stored token the user is sent to login and no sell is attempted.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                } else {
                    if(!isChecked){
                        showLoading();
                        presenter.checkingSubMember();
                    } else {
                        sell();
                    }
                }
                break;
        }
    }

    @Override
    public void isCheckingSubMember(CheckingSubMemberBean bean) {
        hideLoading();
        // A failed check opens the verification data screen with the ordering flag instead of
        // selling.
        if (bean.isResult()) {
            isChecked = true;
            sell();
        } else {
            isChecked = false;
            Intent dataIntent = new Intent(mContext, VerifiedDataActivity.class);
            dataIntent.putExtra(Contacts.IS_ORDERING, true);
            startActivity(dataIntent);
        }
    }

    private void sell() {
        sellGoldBarList.clear();
        // Only bars with a positive count are packed as bar number and count; if none qualify a
        // toast is shown instead of opening the payment screen.
        for (int i = 0; i < mData.size(); i++) {
            String barNo = mData.get(i).getGoldBarNO();
            int buyNum = mData.get(i).getBuyNum();
            if (buyNum > 0) {
                SellGoldBarBean.BarList barList = new SellGoldBarBean.BarList(barNo, buyNum);
                sellGoldBarList.add(barList);
            }
        }

        if (sellGoldBarList.isEmpty()) {
            showToast("请选择金条");
        } else {
            Intent intent = new Intent(mContext, PaymentPwdVerificationActivity.class);
            intent.putExtra("type", 3);
            // RESULT_OK from this screen finishes the host activity in onActivityResult.
            intent.putExtra("sellGoldBarList", sellGoldBarList);
            startActivityForResult(intent, BAR_SELL);
        }
    }

    @Override
    public void onCheckingSubMemberFailure(String reason) {
        hideLoading();
        showToast(reason);
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {
        hideLoading();
        sellPrice = bean.getSellPrice();
        // Total price is recomputed from the new price and the current total weight, which is
        // unchanged here.
        tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
        tvSellPrice.setText(String.format("%s元/克", CommUtils.limitDouble2(sellPrice, 2)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selection result is handled here; the whole list is replaced and totals are
        // recomputed from scratch.
        if (requestCode == 1001 && data != null) {
            ArrayList<GoldBarExtractListBean> list = data.getParcelableArrayListExtra("data");
            mData.clear();
            mData.addAll(list);
            adapter.setSize(mData.size());
            adapter.notifyDataSetChanged();

            totalWeight = 0;
            for (int i = 0; i < mData.size(); i++) {
                totalWeight += (mData.get(i).getWeight() * mData.get(i).getBuyNum());
            }
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
            tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
            tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");
        }

        if (requestCode == BAR_SELL) {
            if (resultCode == Activity.RESULT_OK) {
                // Any other result code leaves the screen open.
                getActivity().finish();
            }
        }
    }

    @Override
    public void onProtocolSuccess(ProtocolBean bean) {
        hideLoading();
        // The rule content is HTML and is rendered with Html.fromHtml.
        tvRule.setText(Html.fromHtml(bean.getContent()));
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }


    @Override
    public void onBarAdd(int position, GoldBarExtractListBean bean) {
        // bean carries the adapter's new count for this row, which is copied into the fragment's
        // own list entry.
        mData.get(position).setBuyNum(bean.getBuyNum());
        adapter.notifyItemChanged(position);

        // Each add counts one more bar, so one bar's weight is added; e.g. 25 g plus a 5 g bar
        // gives 30 g.
        totalWeight += bean.getWeight();
        tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
        tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");

    }

    @Override
    public void onBarSub(int position, GoldBarExtractListBean bean) {
        mData.get(position).setBuyNum(bean.getBuyNum());
        adapter.notifyItemChanged(position);

        totalWeight -= bean.getWeight();
        tvTotalPrice.setText("¥" + CommUtils.limitDouble2(sellPrice * totalWeight, 2));
        tvTotalWeight.setText(CommUtils.limitDouble2(totalWeight, 2) + "g");

        // A row whose count reaches zero is removed; notifyItemRangeChanged rebinds the remaining
        // rows so their positions stay right for later callbacks.
        if (bean.getBuyNum() <= 0) {
            mData.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(0, mData.size());

            adapter.setSize(mData.size());
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
        }
    }

}
