/*
 * Shows a store's detail views under a fixed title and opens the reservation screen when the
 * reserve view is tapped.
 */
package com.fenravia.gold.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.StoreDetailBean;
import com.fenravia.gold.m_presenter.home.StoreDetailPresenter;
import com.fenravia.gold.m_view.home.StoreDetailView;
import com.youth.banner.Banner;

public class StoreDetailActivity extends BaseActivity<StoreDetailPresenter> implements StoreDetailView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvStoreLocation)
    TextView tvStoreLocation;
    @BindView(R.id.tvStorePhoneNum)
    TextView tvStorePhoneNum;
    @BindView(R.id.tvStoreDistance)
    TextView tvStoreDistance;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvAdvance)
    TextView tvAdvance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected StoreDetailPresenter createPresenter() {
        return new StoreDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Only the title is set here, so the bound store views keep whatever text the layout gives
        // them.
        setTitle("门店详情");
    }

    @Override
    public void onStoreDetailSuccess(StoreDetailBean storeDetailBean) {

    }

    /**
     * Reached through the debounced listener that the binding class attaches to tvAdvance.
     */
    @OnClick(R.id.tvAdvance)
    public void onViewClicked() {
        // Opens the reservation screen without passing which store was shown.
        startActivity(StoreAdvanceActivity.class);
    }
}
