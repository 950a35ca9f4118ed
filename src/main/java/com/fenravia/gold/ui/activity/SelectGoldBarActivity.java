/*
 * Lists the user's gold bars page by page so that quantities can be chosen, then hands the chosen
 * bars on according to the launch flags. Pages are requested through presenter.getMyBarInfo on
 * start, on pull-to-refresh and on load-more. onGetMyGoldBarInfoSuccess replaces or appends rows
 * and copies quantities back from bars passed in under "data". The confirm button gathers rows
 * with a positive buyNum into mSelectData and then does one of three things: returns them to the
 * caller, opens the sell or extraction screen, or, for a transform, asks for payment-password
 * verification and finishes with RESULT_OK once that succeeds.
 */
package com.fenravia.gold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.SelectGoldBarAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_presenter.home.SelectGoldBarPresenter;
import com.fenravia.gold.m_view.home.SelectGoldBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectGoldBarActivity extends BaseActivity<SelectGoldBarPresenter> implements SelectGoldBarView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSure)
    Button btnSure;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Launch flags choose the confirm path. isSell with isFragment returns a result, and isSell
     * alone opens the sell screen. Otherwise isTransform goes through password verification, and
     * isStart chooses between opening extraction and returning a result. isStart defaults to true
     * and the rest default to false.
     */
    private boolean isSell;
    private String price; //出售价格
    private boolean isFragment;
    private boolean isTransform;
    private boolean isStart;
    /**
     * Number of rows in mData already matched against mSelectData; a refresh resets it to 0 so
     * reloaded rows are matched again.
     */
    private int index;
    /**
     * Request code for the password-verification screen, checked in onActivityResult.
     */
    private final int GOLD_BAR_TRANSFORM = 1001;

    private SelectGoldBarAdapter adapter;
    private List<MyGoldBarBean.BarInfoBean.ListBean> mData;
    /**
     * Bars selected earlier, read from the "data" extra and used to restore quantities; confirm
     * empties and refills it.
     */
    private ArrayList<GoldBarExtractListBean> mSelectData;

    /**
     * page is the next page to request. It starts at 1 and grows after each successful load, while
     * totalPage comes from the latest response.
     */
    private int page = 1;
    private int pageSize = 10;
    private int totalPage;
    private boolean isRefresh = false;

    @Override
    protected SelectGoldBarPresenter createPresenter() {
        return new SelectGoldBarPresenter(this);
    }

    @Override
    protected void initView() {
        isSell = getIntent().getBooleanExtra("isSell", false);
        price = getIntent().getStringExtra("price");
        isFragment = getIntent().getBooleanExtra("isFragment", false);
        isTransform = getIntent().getBooleanExtra("isTransform", false);
        isStart = getIntent().getBooleanExtra("isStart", true);

        mSelectData = getIntent().getParcelableArrayListExtra("data");
        mData = new ArrayList<>();
        adapter = new SelectGoldBarAdapter(mData);

        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_view_gold_bar, null));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A launch without a "data" extra gets an empty list here, so the loops below never see
        // null.
        mSelectData = mSelectData == null ? new ArrayList<>() : mSelectData;
        refreshLayout.setRefreshing(true);
        presenter.getMyBarInfo(page, pageSize);

        setTitle(isTransform ? "金条转换" : "选择金条");
        tvTip.setText(isTransform ? "请选择金条转换至保管箱" : "请选择金条");
        btnSure.setText(isTransform ? "确定转入" : getString(R.string.sure));


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Resetting page and index together makes the next response replace every row and
                // rerun quantity matching from row 0.
                page = 1;
                index = 0;
                presenter.getMyBarInfo(page, pageSize);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While page is still 1 (for example after a failed refresh) the rows are replaced.
                isRefresh = page == 1;
                // Example: with totalPage 3, pages 1 to 3 are requested, and once page reaches 4
                // the footer shows that loading has ended.
                if (page <= totalPage) {
                    presenter.getMyBarInfo(page, pageSize);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    @OnClick({R.id.btnCancel, R.id.btnSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSure:
                // Cleared first so that the outgoing list reflects only the current quantities,
                // not the entries that came in with the intent.
                mSelectData.clear();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getBuyNum() > 0) {
                        // Each row with a positive buyNum is copied into a GoldBarExtractListBean:
                        // name, num, buyNum, bar number, weight, create time and head image.
                        GoldBarExtractListBean listBean = new GoldBarExtractListBean(mData.get(i).getGoldBarName(), mData.get(i).getNum(), mData.get(i).getBuyNum(), mData.get(i).getGoldBarNo(), mData.get(i).getWeight(), mData.get(i).getCreateTime(), mData.get(i).getHeadImg());
                        mSelectData.add(listBean);
                    }
                }

                if (mSelectData.isEmpty()) {
                    showToast("请选择金条");
                    return;
                }

                if (isSell) {
                    if (isFragment) {
                        //fragment跳转
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("data", mSelectData);
                        intent.putExtra("price", price);
                        setResult(1001, intent);
                        finish();
                    } else {
                        //默认跳转
                        Intent intent = new Intent(this, GoldBarSellActivity.class);
                        intent.putParcelableArrayListExtra("data", mSelectData);
                        intent.putExtra("price", price);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    if (isTransform) {  //金条转入
                        //跳转验证支付密码页面
                        Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
                        // The list goes in through putExtra here, and type 9 is sent along for the
                        // verification screen.
                        intent.putExtra("data", mSelectData);
                        intent.putExtra("type", 9);
                        startActivityForResult(intent, GOLD_BAR_TRANSFORM);
                    } else {
                        //跳转金条提取
                        if (isStart) {
                            Intent intent = new Intent(this, GoldBarExtractActivity.class);
                            intent.putParcelableArrayListExtra("data", mSelectData);
                            startActivity(intent);
                        } else {
                            // On this branch the caller receives the selection with RESULT_OK; the
                            // finish below runs after both branches.
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("data", mSelectData);
                            setResult(Activity.RESULT_OK, intent);
                        }

                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the password screen closes this one, passing RESULT_OK up with an
        // empty intent. Any other result leaves the selection open.
        if (requestCode == GOLD_BAR_TRANSFORM && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_gold_bar;
    }

    @Override
    public void onGetMyGoldBarInfoSuccess(MyGoldBarBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        // Old rows are cleared only on refresh. Otherwise the page is appended
        // to what is shown.
        if (isRefresh) {
            // Refresh, and a load-more while page is still 1, replace the rows; later pages are
            // appended.
            mData.clear();
        }

        mData.addAll(bean.getBarInfo().getList());
        adapter.setSize(mData.size());
        adapter.loadMoreComplete();
        totalPage = bean.getBarInfo().getTotalPage();
        // Because page advances only on success, a failed request asks for the same page next
        // time.
        page++;

        // restore previously selected quantities on newly loaded items
        for (int i = index; mData.size() >= index; i++) {
            if (i >= mData.size()) break;
            index++;
            for (int j = 0; j < mSelectData.size(); j++) {
                if (mSelectData.get(j).getGoldBarNO().equals(mData.get(i).getGoldBarNo())) {
                    mData.get(i).setBuyNum(mSelectData.get(j).getBuyNum());
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
        hideLoading();
        // Shows the error text and stops the refresh spinner; page stays as it was.
        showToast(error);
        refreshLayout.setRefreshing(false);
    }
}
