/*
 * Shows the user's custom shopping cart and lets them tick rows, edit quantities, delete rows and
 * pass the ticked rows on to order confirmation. The presenter loads the list into mData, which
 * the adapter shares, and each success reply replaces that list whole. totalPrice is a running sum
 * of quantity times price over ticked rows. setDataEdit rebuilds it from scratch, while
 * select-all, row ticks, quantity steps and deletes adjust it in place. Rows that are off the
 * shelf or deleted count as invalid and are never ticked. Quantity edits collect in mapBuyingNum
 * and reach the server only when edit mode is left.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ShoppingCarListAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ShoppingCarListBean;
import com.fenravia.gold.m_model.SubmitOrderBean;
import com.fenravia.gold.m_presenter.custom_center.CustomShoppingCarPresenter;
import com.fenravia.gold.m_view.custom_center.CustomShoppingCarView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.view.CommonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br> ClassName:   CustomShoppingCarActivity
 * <br> Description: 商品定制-购物车
 */
public class CustomShoppingCarActivity extends BaseActivity<CustomShoppingCarPresenter>
        implements CustomShoppingCarView, View.OnClickListener, ShoppingCarListAdapter.OnShoppingCarItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btnSettlement)
    Button btnSettlement;//结算
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;
    @BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btnDelete)
    Button btnDelete;//删除
    @BindView(R.id.tvAll)
    TextView tvAll;

    /**
     * Request code for the order confirmation screen; onActivityResult reacts only to this code
     * together with RESULT_OK.
     */
    private final int SUBMIT_ORDER = 1001;//提交订单

    private ShoppingCarListAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notify calls rather than replaced.
     */
    private List<ShoppingCarListBean> mData;
    private boolean isEdit = false;// 是否编辑
    /**
     * Also read by setDataEdit, so every reload or edit toggle resets all valid rows to ticked or
     * unticked according to this flag.
     */
    private boolean isSelectAll = false;// 是否全选
    /**
     * Pending quantity per shopping car id. A repeated id overwrites the earlier entry, so only
     * the last quantity for a row is sent.
     */
    private Map<String, Integer> mapBuyingNum;
    /**
     * Sum of buying number times product price over ticked rows, kept in step with the ticks and
     * shown formatted to two decimals.
     */
    private double totalPrice = 0f;
    private int invalidNum=0;//失效的数量
    /**
     * Set by onDeleteCar and read by onDeleteSuccess to find the row to remove.
     */
    private int mClickPos;//点击的position

    @Override
    protected CustomShoppingCarPresenter createPresenter() {
        return new CustomShoppingCarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_shopping_car;
    }

    @Override
    protected void initView() {
        setTitle("购物车");
        setRightText("编辑");
        // Shows the spinner before the first load. The refresh listener repeats the same request,
        // and onFailure also stops the spinner.
        refreshLayout.setRefreshing(true);
        presenter.getShoppingList(0);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getShoppingList(0);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mapBuyingNum = new HashMap<>();
        mData = new ArrayList<>();
        adapter = new ShoppingCarListAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        View emptyView = getEmptyView();
        TextView tvEmpty = emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText("购物车空空如也～");
        Button btnEmpty = emptyView.findViewById(R.id.btnEmpty);
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setOnClickListener(this);
        adapter.setEmptyView(emptyView);
        adapter.setOnShoppingCarItemClickListener(this);
        btnSettlement.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        llSelectAll.setOnClickListener(this);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
    }

    /**
     * Replaces the list, then setDataEdit resets the ticks and the total. setSelectIsEnable
     * recounts invalidNum before it is passed to the adapter, so the adapter call must come after
     * the recount.
     */
    @Override
    public void onShoppingCarListSuccess(List<ShoppingCarListBean> list) {
        refreshLayout.setRefreshing(false);
        mData.clear();
        mData.addAll(list);
        setDataEdit();
        setSelectIsEnable();
        adapter.setData(mData.size(),invalidNum);
        adapter.notifyDataSetChanged();
        adapter.loadMoreComplete();
        // Marks loading as finished with nothing more to fetch, since each reply holds the whole
        // cart.
        adapter.loadMoreEnd();
    }

    @Override
    public void onDeleteSuccess(String msg) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        if (mData.size() > 0) {
            // Removes the row recorded in onDeleteCar. The range change rebinds the remaining rows
            // so their positions stay current. A checked row leaves the total.
            if (mData.get(mClickPos).isChecked()) {
                // For example, a ticked row of 2 at 99.5 takes 199.0 off the total.
                totalPrice -= mData.get(mClickPos).getBuyingNum() * mData.get(mClickPos).getProductPrice();
                tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
            }
            mData.remove(mClickPos);
            adapter.notifyItemRemoved(mClickPos);
            adapter.notifyItemRangeChanged(0, mData.size());
        } else {
            // The list is already empty, so only a full refresh is needed.
            mData.clear();
            adapter.notifyDataSetChanged();
        }
        setSelectIsEnable();
    }

    /**
     * 设置是否可以全选
     */
    private void setSelectIsEnable() {
        // Counts rows with isPutOn 0 or isDeleted 1. With 5 rows of which 2 are invalid,
        // select-all stays enabled. When every row is invalid, including an empty cart where 0
        // equals 0, select-all is disabled and greyed out.
        invalidNum = 0;
        for (int i = 0; i < mData.size(); i++) {
            boolean offShelf = mData.get(i).getIsPutOn() == 0;
            boolean deleted = mData.get(i).getIsDeleted() == 1;
            if (deleted || offShelf) {
                invalidNum++;
            }
        }
        llSelectAll.setEnabled(invalidNum!=mData.size());
        tvAll.setTextColor(invalidNum==mData.size()?getResources().getColor(R.color.color_c7c7c7):getResources().getColor(R.color.color_444444));
    }

    @Override
    public void onUpdateShoppingCarNumber(String msg) {
        // The new quantity is already in the local rows and in the total, so the reply only closes
        // the loading state.
        hideLoading();
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEmpty:
                // Opens MainActivity with the MAIN_ACTIVITY extra set to 1.
                startActivity(new Intent(this, MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 1));
                break;
            case R.id.btnSettlement:
                // Builds one order line per ticked row; the price and extend id are passed as
                // strings built by concatenation.
                ArrayList<SubmitOrderBean.orderProduce> selectList = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isChecked()) {
                        selectList.add(new SubmitOrderBean.orderProduce(mData.get(i).getProductId(), mData.get(i).getBuyingNum(), mData.get(i).getShoppingCarId(), mData.get(i).getProductPrice() + "", mData.get(i).getProductTpExtendId() + ""));
                    }
                }

                if (selectList.isEmpty()){
                    showToast("请选择要结算的商品");
                    return;
                }

                Intent intent = new Intent(this, ConfirmProductOrderActivity.class);
                intent.putParcelableArrayListExtra("data", selectList);
                // The result comes back through onActivityResult with SUBMIT_ORDER.
                startActivityForResult(intent, SUBMIT_ORDER);
                break;
            case R.id.tvRight:
                // Entering or leaving edit mode goes through setDataEdit, which also resets the
                // ticks and the total.
                isEdit = !isEdit;
                setRightText(isEdit ? "完成" : "编辑");
                setDataEdit();
                // The collected quantities are sent only on leaving edit mode, one update call per
                // row, and the map is emptied afterwards.
                if (!isEdit && !mapBuyingNum.isEmpty()) {
                    for (Map.Entry<String, Integer> entry : mapBuyingNum.entrySet()) {
                        presenter.updateShoppingCar(entry.getKey(), entry.getValue());
                    }
                    mapBuyingNum.clear();
                }
                break;
            case R.id.llSelectAll:
                // Flips select-all; invalid rows are forced unticked whatever the flag.
                isSelectAll = !isSelectAll;
                ivSelectAll.setImageResource(isSelectAll ? R.mipmap.radio_on : R.mipmap.radio_off);
                for (int i = 0; i < mData.size(); i++) {
                    boolean offShelf = mData.get(i).getIsPutOn() == 0;
                    boolean deleted = mData.get(i).getIsDeleted() == 1;
                    boolean checked = !(offShelf || deleted) && isSelectAll;
                    // only items whose state actually changes affect the total
                    boolean wasChecked = mData.get(i).isChecked();
                    mData.get(i).setChecked(checked);
                    if (!(offShelf || deleted) && wasChecked != checked) {
                        if (mData.get(i).isChecked()) {
                            // For example, a row of 3 at 10 going from unticked to ticked adds 30,
                            // while a row that was already ticked leaves the total as it was.
                            totalPrice += mData.get(i).getBuyingNum() * mData.get(i).getProductPrice();
                        } else {
                            totalPrice -= mData.get(i).getBuyingNum() * mData.get(i).getProductPrice();
                        }
                    }
                }
                tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 设置是否编辑
     */
    private void setDataEdit() {
        // Rebuilds the total from zero, dropping any earlier incremental value. With select-all on
        // and valid rows of 2 at 50 and 1 at 20, the total becomes 120; an invalid row adds
        // nothing.
        totalPrice = 0;
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setEdit(isEdit);
            boolean offShelf = mData.get(i).getIsPutOn() == 0;
            boolean deleted = mData.get(i).getIsDeleted() == 1;
            boolean checked = !(offShelf || deleted) && isSelectAll;
            mData.get(i).setChecked(checked);
            if (checked) {
                totalPrice += mData.get(i).getBuyingNum() * mData.get(i).getProductPrice();
            }
        }
        tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDeleteCar(int position, ShoppingCarListBean item) {
        // Kept for onDeleteSuccess, which removes this position once the server confirms the
        // delete.
        mClickPos = position;
        CommonDialog dialog = new CommonDialog.Builder(this) {
            @Override
            public void onViewCreated(View view, Dialog dialog) {
                TextView tvContent = view.findViewById(R.id.tvContent);
                tvContent.setText("确认删除该商品？");
                view.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Confirming shows the loading state and asks the presenter to delete by shopping
                // car id. The No button or a tap outside only closes the dialog.
                view.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showLoading();
                        presenter.deleteItem(item.getShoppingCarId());
                    }
                });
            }
        }.build(R.layout.layout_common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onCheckChange(int position, boolean selectItem, int num, ShoppingCarListBean item) {
        // Select-all turns on only when num equals the number of valid rows. With 5 rows and 1
        // invalid, num must be 4.
        isSelectAll = num == (mData.size()-invalidNum);
        ivSelectAll.setImageResource(num == (mData.size()-invalidNum) ? R.mipmap.radio_on : R.mipmap.radio_off);
        // The whole line amount, quantity times price, is added or removed.
        if (selectItem) {
            totalPrice += item.getBuyingNum() * item.getProductPrice();
        } else {
            totalPrice -= item.getBuyingNum() * item.getProductPrice();
        }
        tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
    }

    /**
     * 点击-减号
     */
    @Override
    public void onBuyingNumChangeSub(int position, ShoppingCarListBean item) {
        // Records the row's current quantity for the next save. If the row is ticked, one unit
        // price comes off the total, so each tap counts as a step of one; at price 25 a total of
        // 100 becomes 75.
        mapBuyingNum.put(item.getShoppingCarId(), item.getBuyingNum());
        if (item.isChecked()) {
            totalPrice -= item.getProductPrice();
            tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
        }
    }

    /**
     * 点击-加号
     */
    @Override
    public void onBuyingNumChangeAdd(int position, ShoppingCarListBean item) {
        // Mirrors the minus case: one unit price is added to the total when the row is ticked.
        mapBuyingNum.put(item.getShoppingCarId(), item.getBuyingNum());
        if (item.isChecked()) {
            totalPrice += item.getProductPrice();
            tvTotalPrice.setText("¥ " + CommUtils.limitDouble2(totalPrice, 2));
        }
    }

    /**
     * 提交订单返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an order is placed, select-all and the shown total are reset and the cart is
        // reloaded. The reload's setDataEdit then sets totalPrice back to 0 because isSelectAll is
        // false.
        if (requestCode == SUBMIT_ORDER && resultCode == RESULT_OK) {
            isSelectAll = false;
            ivSelectAll.setImageResource(R.mipmap.radio_off);
            tvTotalPrice.setText("¥ 0");
            mData.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(true);
            presenter.getShoppingList(0);
        }
    }
}
