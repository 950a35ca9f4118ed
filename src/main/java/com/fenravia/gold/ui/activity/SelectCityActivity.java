/*
 * Lets the user pick a city from an alphabetically indexed list with sticky letter titles. Above
 * the list sit a top header showing the current city, taken from the "city" extra, and a grid of
 * hot cities fetched through the presenter. initView requests the hot cities, while initData
 * builds the RecyclerView, wraps the city adapter with two header rows and starts SelectCityTask
 * to load the full city list. The loaded names become sorted CityListBean rows appended to
 * mSourceDatas, the list that both the IndexBar and the SuspensionDecoration read. A pick from
 * either the hot grid or the main list returns the name under "city" with result code 1001 and
 * closes the screen.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.fenravia.gold.R;
import com.fenravia.gold.adapter.CityListAdapter;
import com.fenravia.gold.adapter.DividerItemDecoration;
import com.fenravia.gold.adapter.citylist.CommonAdapter;
import com.fenravia.gold.adapter.citylist.HeaderRecyclerAndFooterWrapperAdapter;
import com.fenravia.gold.adapter.citylist.ViewHolder;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.HotCityListBean;
import com.fenravia.gold.m_model.citylist.CityListBean;
import com.fenravia.gold.m_model.citylist.CityListHeaderBean;
import com.fenravia.gold.m_model.citylist.CityListTopHeaderBean;
import com.fenravia.gold.m_presenter.home.SelectCityPresenter;
import com.fenravia.gold.m_view.home.SelectCityView;
import com.fenravia.gold.utils.SelectCityTask;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectCityPresenter> implements SelectCityView, CityListAdapter.OnCityItemClickListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;


    private SuspensionDecoration mDecoration;
    private CityListAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;

    /**
     * 数据源
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * Holds a single entry, the hot-city header; index 0 is read both when header row 1 is bound
     * and when hot cities arrive.
     */
    private List<CityListHeaderBean> mHeaderDatas;
    private List<CityListBean> mBodyDatas;
    /**
     * Name from the launching intent's "city" extra, shown in the top header; it stays null when
     * the extra is absent.
     */
    private String currentCity;


    @Override
    protected SelectCityPresenter createPresenter() {
        return new SelectCityPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("选择城市");
        if (getIntent() != null) {
            currentCity = getIntent().getStringExtra("city");
        }
        // The loading indicator stays up until onHotCitySuccess or onFailure hides it.
        showLoading();
        presenter.getHotCity();

    }


    @Override
    protected void initData() {
        super.initData();
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        // The hot-city header starts with an empty list that onHotCitySuccess fills. It is also
        // placed first in mSourceDatas, ahead of the city rows appended later.
        mHeaderDatas.add(new CityListHeaderBean(list, "热门城市", "热"));
        mSourceDatas.addAll(mHeaderDatas);
        //init Adapter
        mAdapter = new CityListAdapter(this, R.layout.meituan_item_select_city, mBodyDatas);
        mAdapter.setOnCityItemClickListener(this);

        // Header rows are bound by layout id: the top layout shows the current city, and the
        // hot-city layout gets its own four-column grid of names.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                switch (layoutId) {
                    case R.layout.meituan_item_header_top:
                        CityListTopHeaderBean topHeaderBean = (CityListTopHeaderBean) o;
                        holder.setText(R.id.tvCurrent, topHeaderBean.getTxt());
                        break;
                    case R.layout.meituan_item_header:
                        final CityListHeaderBean bean = (CityListHeaderBean) o;
                        RecyclerView rv = (RecyclerView) holder.getView(R.id.rvCity);
                        rv.setAdapter(new CommonAdapter<String>(SelectCityActivity.this.mContext, R.layout.meituan_item_header_item, bean.getCityList()) {
                            @Override
                            public void convert(ViewHolder holder, final String cityName) {
                                holder.setText(R.id.tvName, cityName);
                                // Tapping a hot city returns it the same way onCityClick does: a
                                // "city" extra, result code 1001, then finish.
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.putExtra("city",cityName);
                                        setResult(1001,intent);
                                        finish();
                                    }
                                });
                            }
                        });
                        rv.setLayoutManager(new GridLayoutManager(SelectCityActivity.this.mContext, 4));
                        break;
                }
            }
        };
        //设置 头部
        mHeaderAdapter.setHeaderView(0, R.layout.meituan_item_header_top, new CityListTopHeaderBean(currentCity));
        // Header position 0 is the current-city row and position 1 is the hot-city grid, which is
        // why onHotCitySuccess refreshes only item 1.
        mHeaderAdapter.setHeaderView(1, R.layout.meituan_item_header, mHeaderDatas.get(0));
        mRv.setAdapter(mHeaderAdapter);
        // The header count here subtracts the header beans that are also in mSourceDatas. With 2
        // header views and 1 header bean it is 2 - 1 = 1, so the decoration and the index bar
        // below skip only the current-city row when mapping positions to data.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mSourceDatas)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size()));

        // 1: vertical divider orientation
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.indexBar);//IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

        // City names load through SelectCityTask; only onAddressListSuccess acts, so a failure
        // leaves just the two headers.
        SelectCityTask ci = new SelectCityTask(this);
        ci.setCallback(new SelectCityTask.Callback() {

            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressListSuccess(ArrayList<String> arrayList) {
                initDatas(arrayList);
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {

            }
        });
        ci.execute();
    }

    private void initDatas(final List<String> data) {
        // Posting on the decor view runs the body on the main thread 1000 ms later, so the adapter
        // and index bar are changed from the UI thread.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {

                mBodyDatas = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    CityListBean cityBean = new CityListBean();
                    cityBean.setCity(data.get(i));//设置城市名称
                    mBodyDatas.add(cityBean);
                }
                //先排序
                mIndexBar.getDataHelper().sortSourceDatas(mBodyDatas);

                mAdapter.setDatas(mBodyDatas);
                mHeaderAdapter.notifyDataSetChanged();

                // City rows follow the hot-city header already in mSourceDatas, and the index bar
                // and decoration both receive this combined list.
                mSourceDatas.addAll(mBodyDatas);
                //更新数据
                mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                        .invalidate();
                mDecoration.setmDatas(mSourceDatas);
            }
        }, 1000);
    }

    @Override
    public void onHotCitySuccess(List<HotCityListBean> data) {
        hideLoading();

        // The existing header bean is updated in place, so the object bound at header position 1
        // now carries the fetched names.
        CityListHeaderBean headerBean = mHeaderDatas.get(0);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        headerBean.setCityList(list);
        // Refreshes adapter position 1, the hot-city header, so its inner grid is rebound with the
        // new list.
        mHeaderAdapter.notifyItemRangeChanged(1, 1);


    }

    @Override
    public void onFailure(String error) {
        hideLoading();
    }

    @Override
    public void onCityClick(int position, CityListBean city) {
        // Returns the chosen name under the "city" extra with result code 1001, not RESULT_OK, so
        // callers have to check for 1001.
        Intent intent = new Intent();
        intent.putExtra("city",city.getCity());
        setResult(1001,intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }
}
