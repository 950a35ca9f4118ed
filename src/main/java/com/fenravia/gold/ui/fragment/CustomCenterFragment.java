/*
 * Drives a three-level product browser with a banner and a cart button. The levels are a left list
 * of top categories, a horizontal strip of second-level categories and a product list. initData
 * requests the top categories and the banner. Each answer then starts the next request in a chain:
 * the first top category's children are loaded, the first child is selected, and its products are
 * loaded. productCategoryId holds the second-level category whose products are shown and is reused
 * by pull-to-refresh. Tapping a left item or a strip tab clears the lower lists before the new
 * request, so old items never appear next to new ones.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.CustomLeftAdapter;
import com.fenravia.gold.adapter.CustomProductListAdapter;
import com.fenravia.gold.adapter.CustomSecondCategoryAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.CustomLeftListBean;
import com.fenravia.gold.m_model.CustomSecondCategoryBean;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.wxbean.CustomProductListBean;
import com.fenravia.gold.m_presenter.custom_center.CustomCenterPresenter;
import com.fenravia.gold.m_view.custom_center.CustomCenterView;
import com.fenravia.gold.ui.activity.CustomShoppingCarActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.ProductDetailActivity;
import com.fenravia.gold.utils.GlideImageLoader;
import com.fenravia.gold.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class CustomCenterFragment extends BaseFragment<CustomCenterPresenter> implements CustomCenterView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    @BindView(R.id.ivCart)
    ImageView ivCart;
    @BindView(R.id.rvSecondCategory)
    RecyclerView rvSend;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private CustomLeftAdapter leftAdapter;
    private List<CustomLeftListBean> mLeftData;
    private List<CustomSecondCategoryBean> mSecondData;
    private CustomSecondCategoryAdapter secondCategoryAdapter;
    /**
     * Kept as a field so the tab handler can read the strip's first and last visible positions.
     */
    private LinearLayoutManager layout;

    private List<CustomProductListBean.ListBean> productList;
    private CustomProductListAdapter productListAdapter;
    /**
     * Set to "" by a left-item tap until the new second-level list arrives; a refresh in that gap
     * requests products with "".
     */
    private String productCategoryId;


    public static CustomCenterFragment newInstance() {
        return new CustomCenterFragment();
    }

    @Override
    protected CustomCenterPresenter createPresenter() {
        return new CustomCenterPresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        setTitle("定制中心", false);
        mLeftData = new ArrayList<>();
        leftAdapter = new CustomLeftAdapter(mContext, mLeftData);

        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        rvLeft.setAdapter(leftAdapter);
        // The lists and adapter this listener touches are created later in initView, which works
        // because taps can only happen after initView returns. Products are reloaded only once
        // onGetCustomDataSuccess selects the first child.
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                leftAdapter.setmPos(position);
                productCategoryId = "";
                mSecondData.clear();
                secondCategoryAdapter.notifyDataSetChanged();
                presenter.getSecondData(mLeftData.get(position).getProductCategoryId());
                productList.clear();
                productListAdapter.notifyDataSetChanged();
            }
        });


        productList = new ArrayList<>();
        productListAdapter = new CustomProductListAdapter(productList);
        // Load-more is turned on, but getProductList ends it after each response, so every
        // response is shown as the whole list.
        productListAdapter.setEnableLoadMore(true);
        rvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRight.setAdapter(productListAdapter);
        productListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("productId", productList.get(position).getProductId());
                startActivity(intent);
            }
        });

        mSecondData = new ArrayList<>();
        secondCategoryAdapter = new CustomSecondCategoryAdapter(mSecondData);
        layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvSend.setLayoutManager(layout);
        rvSend.setAdapter(secondCategoryAdapter);
        // Exactly one tab stays selected: all flags are cleared and then the tapped one is set
        // before the strip redraws.
        secondCategoryAdapter.setClickListener(new CustomSecondCategoryAdapter.OnTabItemClickListener() {
            @Override
            public void onTabClick(int position, CustomSecondCategoryBean tab) {
                //把所有item置为false
                for (int i = 0; i < mSecondData.size(); i++) {
                    mSecondData.get(i).setSelected(false);
                }
                //再次选中的item置为true
                mSecondData.get(position).setSelected(true);
                secondCategoryAdapter.notifyDataSetChanged();
                // 查找第一个和最后一个可见视图的位置
                int firstVisiPos = layout.findFirstVisibleItemPosition();
                int lastVisiPos = layout.findLastVisibleItemPosition();
                // Scrolls only when both child views exist. The first index is the tapped tab's
                // offset from the first visible item. The second index is the tapped tab's
                // distance from the last visible item, counted from the start of the children.
                if (rvSend.getChildAt(position - firstVisiPos) != null && rvSend.getChildAt(lastVisiPos - position) != null) {
                    // 获取需要移动的距离
                    int x = rvSend.getChildAt(position - firstVisiPos).getLeft();
                    int h = rvSend.getChildAt(lastVisiPos - position).getLeft();
                    // 让RecyclerView滚动到制定的位置
                    rvSend.smoothScrollBy((x - h) / 2, 0);
                }
                showLoading();
                productList.clear();
                productListAdapter.notifyDataSetChanged();
                productCategoryId = tab.getProductCategoryId();
                presenter.getProductList(productCategoryId);
            }
        });
        // Refresh reloads the products of the current second-level category; the spinner is
        // stopped in getProductList or onFailure.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                productList.clear();
                productListAdapter.notifyDataSetChanged();
                presenter.getProductList(productCategoryId);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        presenter.getLeftData();
        presenter.getHomeBanner();
    }

    @Override
    public void onHomeBannerSuccess(HomeBannerBean bean) {
        hideLoading();
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideImageLoader());
        List<Object> list = new ArrayList<>();
        // Collects each banner entry's image value in list order for the Glide loader.
        for (int i = 0; i < bean.getList().size(); i++) {
            list.add(bean.getList().get(i).getImg());
        }
        banner.setImages(list);
        banner.setBannerAnimation(Transformer.Default);
        banner.start();
    }

    @Override
    public void onGetCustomDataSuccess(List<CustomSecondCategoryBean> data) {
        mSecondData.clear();
        // The first child is marked selected before it is copied in, so the strip draws it
        // highlighted and its products are the ones requested below.
        if (!data.isEmpty())
            data.get(0).setSelected(true);
        mSecondData.addAll(data);
        secondCategoryAdapter.notifyDataSetChanged();
        if (data != null && !data.isEmpty()) {
            productCategoryId = data.get(0).getProductCategoryId();
            presenter.getProductList(productCategoryId);
        }
    }

    @Override
    public void onGetLeftListBean(List<CustomLeftListBean> data) {
        hideLoading();
        mLeftData.clear();
        mLeftData.addAll(data);
        leftAdapter.notifyDataSetChanged();
        // An empty top-level list stops the chain, so the strip and product list stay empty.
        if (!data.isEmpty()) {
            String productCategoryId = data.get(0).getProductCategoryId();
            presenter.getSecondData(productCategoryId);
        }
    }

    @Override
    public void getProductList(CustomProductListBean data) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        productList.clear();
        productList.addAll(data.getList());
        productListAdapter.notifyDataSetChanged();
        productListAdapter.loadMoreEnd();
        productListAdapter.loadMoreComplete();
    }

    @Override
    public void onFailure(String msg) {
        showToast(msg);
        hideLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_custom_center;
    }

    @OnClick(R.id.ivCart)
    public void onViewClicked() {
        // TextUtils.isEmpty is true for null or "", so without a stored token the cart button
        // opens login instead of the cart.
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(CustomShoppingCarActivity.class);
        }
    }
}
