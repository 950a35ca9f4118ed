/*
 * Shows the user's gold-bar cart, loaded through the presenter, with a footer that totals weight
 * and price. Items with a positive count become an order passed to SubmitGoldBarActivity. The list
 * loads on start and on pull-to-refresh, and each reply replaces mData while leaving out items
 * flagged as deleted. Plus and minus taps send an item's count to the server, while delete and
 * clear-all ask for confirmation first. Each success callback ends in refreshData, which
 * recomputes the totals and enables buying only when the price total is non-zero.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldBarShoppingCarAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ConfirmGoldBarOrderInfoBean;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_presenter.home.GoldBarShoppingCarPresenter;
import com.fenravia.gold.m_view.home.GoldBarShoppingCarView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

//金条购物车
public class GoldBarShoppingCarActivity extends BaseActivity<GoldBarShoppingCarPresenter>
        implements GoldBarShoppingCarView, GoldBarShoppingCarAdapter.OnGoldBarItemCLickListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBuyGold)
    Button btnBuyGold;
    //    底部
    private TextView tvWeight;
    private TextView tvTotalPrice;
    private GoldBarShoppingCarAdapter adapter;
    private List<ShoppingCarListBean> mData;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Position of the row waiting for a delete, saved when its dialog opens and used in
     * onDeleteSuccess. Only one pending delete is tracked at a time.
     */
    private int mDeletePos;

    @Override
    protected GoldBarShoppingCarPresenter createPresenter() {
        return new GoldBarShoppingCarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_bar_shopping_car;
    }

    @Override
    protected void initView() {
        setTitle("金条购物车");
        mData = new ArrayList<>();
        adapter = new GoldBarShoppingCarAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Inflated against the RecyclerView without attaching, so it gets suitable layout params,
        // then handed to the adapter as a footer.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gold_bar_bottom,
                recyclerView, false);
        tvWeight = view.findViewById(R.id.tvWeight);
        tvTotalPrice = view.findViewById(R.id.tvTotalPrice);
        adapter.addFooterView(view);
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout
                .layout_empty_view_gold_bar, null));
        adapter.setOnGoldBarItemCLickListener(this);
        showLoading();
        presenter.getShoppingList(1);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getShoppingList(1);
            }
        });
    }

    @Override
    public void onShoppingCarListSuccess(List<ShoppingCarListBean> bean) {
        hideLoading();
        // Stops the pull-to-refresh spinner for both the first load and later refreshes.
        refreshLayout.setRefreshing(false);
        mData.clear();
        for (int i = 0; i < bean.size(); i++) {
            ShoppingCarListBean b = bean.get(i);
            if (b.getIsDeleted() == 1) {
                continue;
            }
            mData.add(b);
        }
        adapter.notifyDataSetChanged();
        refreshData();
    }

    @Override
    public void onAddShoppingCarSuccess(String shoppingCarId) {
        // Recomputes the totals from the counts currently held in mData.
        refreshData();
    }

    @Override
    public void onClearCarSuccess(String successMsg) {
        hideLoading();
        mData.clear();
        adapter.notifyDataSetChanged();
        refreshData();
    }

    @Override
    public void onDeleteSuccess(String message) {
        hideLoading();
        // The row removed is the one recorded when its delete dialog opened; the range refresh
        // renumbers the rows that remain.
        mData.remove(mDeletePos);
        adapter.notifyItemRemoved(mDeletePos);
        adapter.notifyItemRangeChanged(0, mData.size());
        refreshData();
    }


    /**
     * Totals are summed from unit price and weight times count. For example, items priced 300 at
     * count 2 and 500 at count 1 give a price of 1100. If both weigh 1 g, the weight total is 1×2
     * + 1×1 = 3. An empty cart gives 0, which disables the buy button and greys it out.
     */
    private void refreshData() {
        double totalPrice = 0;
        double weight = 0;
        for (int i = 0; i < mData.size(); i++) {
            totalPrice += mData.get(i).getBarPrice() * mData.get(i).getBuyingNum();
            weight += mData.get(i).getWeight() * mData.get(i).getBuyingNum();
        }
        tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
        tvWeight.setText(CommUtils.limitDouble2(weight, 2) + "克");
        btnBuyGold.setEnabled(totalPrice != 0);
        btnBuyGold.setBackgroundColor(totalPrice != 0 ? getResources().getColor(R.color
                .color_E48A16) : getResources().getColor(R.color.color_c7c7c7));
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        showToast(msg);
    }

    @OnClick({R.id.tvDelete, R.id.btnBuyGold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuyGold:

                //确认下单
                ArrayList<ConfirmGoldBarOrderInfoBean.barOrderInfo> bar = new ArrayList<>();
                // Only items with a count above zero go into the order, each carrying product id,
                // bar number, count and cart id.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getBuyingNum() > 0) {
                        bar.add(new ConfirmGoldBarOrderInfoBean.barOrderInfo(mData.get(i)
                                .getProductId(), mData.get(i).getBarNo(), mData.get(i)
                                .getBuyingNum(),
                                mData.get(i).getShoppingCarId()));

                    }
                }
                // A cart whose counts are all zero produces no order and only shows a message.
                if (bar.isEmpty()) {
                    showToast("请选择要买入的金条");
                } else {

                    startActivity(new Intent(this, SubmitGoldBarActivity.class).putParcelableArrayListExtra("data", bar));
                }
                break;
            case R.id.tvDelete:
                clearShoppingCar();
                break;
        }
    }

    /**
     * Nothing is cleared until the user taps yes. That tap shows loading and asks the presenter to
     * clear, with the outcome arriving in onClearCarSuccess or onFailure.
     */
    private void clearShoppingCar() {
        CommonDialog dialog = new CommonDialog.Builder(this) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("是否清空购物车？");
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GoldBarShoppingCarActivity.this.showLoading();
                        presenter.clearShoppingCar();
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        // Dismissing by back press or an outside tap takes no action.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onPlusClick(ImageView view, int buyingNum, ShoppingCarListBean item) {
        presenter.addShoppingCar(item.getBuyingNum(), item.getShoppingCarId());
    }

    @Override
    public void onSubClick(int buyingNum, final ShoppingCarListBean item) {
        presenter.addShoppingCar(item.getBuyingNum(), item.getShoppingCarId());
    }

    @Override
    public void onDeleteItem(int pos, final ShoppingCarListBean item) {
        mDeletePos = pos;
        CommonDialog dialog = new CommonDialog.Builder(this) {
            @Override
            public void onViewCreated(View view, final Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("确认删除该金条？");
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GoldBarShoppingCarActivity.this.showLoading();
                        presenter.deleteItem(item.getShoppingCarId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
