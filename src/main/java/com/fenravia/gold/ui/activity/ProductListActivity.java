/*
 * Shows products as a two-column grid of cards with white spacing, filled at startup with four
 * blank ProductListBean entries, and opens the product detail screen when any card is tapped. The
 * base class creates the presenter through createPresenter, passing this activity as the
 * ProductListView, and builds the screen from getLayoutId and initView.
 */
package com.fenravia.gold.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ProductListAdapter;
import com.fenravia.gold.adapter.ProductListPresenter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ProductListBean;
import com.fenravia.gold.m_view.home.ProductListView;
import com.fenravia.gold.utils.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity<ProductListPresenter> implements ProductListView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private List<ProductListBean> mData;
    private ProductListAdapter adapter;


    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("商品列表");

        // Four empty beans give four cells, which the two-column GridLayoutManager below lays out
        // as two rows of two.
        mData = new ArrayList<>();

        ProductListBean bean = new ProductListBean();
        ProductListBean bean1 = new ProductListBean();
        ProductListBean bean2 = new ProductListBean();
        ProductListBean bean3 = new ProductListBean();

        mData.add(bean);
        mData.add(bean1);
        mData.add(bean2);
        mData.add(bean3);


        adapter = new ProductListAdapter(mContext, mData);

        // Spacing comes from dimension resources, x25 horizontally and x20 vertically, drawn in
        // white, with the line after the last row kept as well.
        GridItemDecoration decoration = new GridItemDecoration.Builder(mContext)
                .setHorizontalSpan(R.dimen.x25)
                .setVerticalSpan(R.dimen.x20)
                .setColorResource(R.color.white)
                .setShowLastLine(true)
                .build();

        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setAdapter(adapter);

        // Registering this activity routes taps from every cell to onItemClick.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onGetProductListSuccess(ProductListBean Bean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every position opens the same detail screen; neither position nor adapter is read, so no
        // product data is passed along.
        startActivity(ProductDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }
}
