/*
 * Chains two requests. The first fetches the deleted product's detail by the id from the intent.
 * The second uses that detail's category id to load the product list shown below. mData is the
 * list the adapter was built with, so each result refills it in place and the adapter is notified.
 * Tapping an entry opens ProductDetailActivity for that entry's product id.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.ProductDeletedAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ProductDetailBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.m_presenter.custom_center.ProductDeletedPresenter;
import com.fenravia.gold.m_view.custom_center.ProductDeletedView;
import com.fenravia.gold.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened from the custom shopping cart for a product that has been deleted ("productId"). Shows
 * that product, then lists the products of its category so another one can be opened instead.
 */
public class ProductDeletedActivity extends BaseActivity<ProductDeletedPresenter> implements ProductDeletedView {

    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the same list object passed to the adapter, so replacing it instead of refilling it
     * would leave the adapter showing the old list.
     */
    private List<CustomProductListBean.ListBean> mData;
    private ProductDeletedAdapter adapter;

    @Override
    protected ProductDeletedPresenter createPresenter() {
        return new ProductDeletedPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_deleted;
    }

    @Override
    protected void initView() {
        setTitle("商品已失效");
        mData = new ArrayList<>();
        adapter = new ProductDeletedAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(ProductDeletedActivity.this, ProductDetailActivity.class);
                // position indexes mData, the list the adapter was given, so both always agree.
                intent.putExtra("productId", mData.get(position).getProductId());
                startActivity(intent);
            }
        });
        // The loading indicator stays through both requests: the detail, then the category list.
        showLoading();
        presenter.getProductDetail(getIntent().getStringExtra("productId"));
    }

    @Override
    public void onGetProductDetailSuccess(ProductDetailBean productBean) {
        GlideUtils.displayEspImage(productBean.getProductThumbnail(), ivProduct);
        tvProductName.setText(productBean.getProductName());
        // The list request can only start here, because it needs the category id from the detail.
        // If the detail fails, the list is never requested, and onFailure hides the indicator.
        presenter.getProductList(productBean.getProductCategoryId());
    }

    @Override
    public void getProductList(CustomProductListBean productListBean) {
        hideLoading();
        // Clearing first means a repeated response replaces the entries instead of adding to them.
        mData.clear();
        mData.addAll(productListBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        // A failure of either request lands here and ends the loading started in initView.
        hideLoading();
        showToast(msg);
    }
}
