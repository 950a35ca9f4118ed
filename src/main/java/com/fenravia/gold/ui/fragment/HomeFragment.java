/*
 * Builds a home screen with these parts: a banner carousel, three business cards shown only when
 * the server config includes them, a horizontal row of info items, a fixed four-entry function
 * grid, a recommendation list, a rotating one-line notice and buy/sell gold prices. initData wires
 * the adapters and asks the presenter for the banner, config, recommendations and news; each
 * HomeView callback fills its part and clears the loading and pull-to-refresh indicators. One
 * Handler runs two loops: HOME_AD_RESULT advances the notice every three seconds, and
 * GOLD_BAR_PRICE re-posts itself every 30 seconds and requests prices from a cached thread pool. A
 * tapped business card is checked for a saved token and then a safe password, and the card kept in
 * type decides where onIsSetSafePwd navigates.
 */
package com.fenravia.gold.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.HomeBaseInfoAdapter;
import com.fenravia.gold.adapter.HomeFunctionAdapter;
import com.fenravia.gold.adapter.HomeRecommendListAdapter;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.base.BaseModel;
import com.fenravia.gold.m_model.HomeBannerBean;
import com.fenravia.gold.m_model.HomeConfigBean;
import com.fenravia.gold.m_model.HomeFunctionBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.HomeNewsBean;
import com.fenravia.gold.m_model.HomePageRecommendListBean;
import com.fenravia.gold.m_presenter.home.HomePresenter;
import com.fenravia.gold.m_view.home.HomeView;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MainActivity;
import com.fenravia.gold.ui.activity.NewsDetailActivity;
import com.fenravia.gold.ui.activity.OldGoldRepoActivity;
import com.fenravia.gold.ui.activity.SelectCityActivity;
import com.fenravia.gold.ui.activity.SetSafePasswordActivity;
import com.fenravia.gold.ui.activity.StoreActivity;
import com.fenravia.gold.ui.activity.TCGoldActivity;
import com.fenravia.gold.ui.activity.WebViewActivity;
import com.fenravia.gold.utils.GlideImageLoader;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered as item click listener only on the basic-information adapter, so onItemClick
 * positions index basicInformationList.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvLocationCity)
    TextView tvLocationCity;
    @BindView(R.id.tvStore)
    TextView tvStore;
    @BindView(R.id.tvNotice)
    TextSwitcher tvNotice;
    @BindView(R.id.clJewelry)
    ConstraintLayout clJewelry;
    @BindView(R.id.clGold)
    ConstraintLayout clGold;
    @BindView(R.id.clGoldBar)
    ConstraintLayout clGoldBar;
    @BindView(R.id.rvGuide)
    RecyclerView rvGuide;
    @BindView(R.id.rvFunction)
    RecyclerView rvFunction;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.ivJewelry)
    ImageView ivJewelry;
    @BindView(R.id.tvJewelry)
    TextView tvJewelry;
    @BindView(R.id.tvJewelrySubtitle)
    TextView tvJewelrySubtitle;
    @BindView(R.id.tvJewelryDes)
    TextView tvJewelryDes;
    @BindView(R.id.btnJewelry)
    Button btnJewelry;
    @BindView(R.id.btnGo)
    Button btnGo;
    @BindView(R.id.ivGold)
    ImageView ivGold;
    @BindView(R.id.tvGoldTitle)
    TextView tvGoldTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.btnBuyGold)
    Button btnBuyGold;
    @BindView(R.id.ivGoldBar)
    ImageView ivGoldBar;
    @BindView(R.id.tvBuyGoldBar)
    TextView tvBuyGoldBar;
    @BindView(R.id.tvBuyGoldSubtitle)
    TextView tvBuyGoldSubtitle;
    @BindView(R.id.tvBuyGoldDes)
    TextView tvBuyGoldDes;
    @BindView(R.id.frameImage)
    ImageView frameImage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvBuyPrice)
    TextView tvBuyPrice;
    @BindView(R.id.tvSoldPrice)
    TextView tvSoldPrice;
    @BindView(R.id.tvBuyIncrease)
    TextView tvBuyIncrease;
    @BindView(R.id.tvSoldIncrease)
    TextView tvSoldIncrease;
    /**
     * Set by setCity, returned by getCity and passed to SelectCityActivity as the "city" extra.
     */
    private String city;
    private HomeBaseInfoAdapter baseInfoAdapter;
    private HomeFunctionAdapter functionAdapter;
    private List<HomeConfigBean.BasicInformationBean> basicInformationList;
    private List<HomeFunctionBean> functionBeans;
    private HomeRecommendListAdapter recommendListAdapter;
    private List<HomePageRecommendListBean> recommendList;
    /**
     * Holds the view id of the last tapped business card, because the safe-password answer arrives
     * later in onIsSetSafePwd and must know which card started it.
     */
    private int type;
    /**
     * Null until the first onHomeNews; both the notice rotation and the notice click do nothing
     * while it is null or empty.
     */
    private List<HomeNewsBean> homeNewsBeanList;
    private AnimationDrawable animationDrawable;
    /**
     * CITY is the request code matched in onActivityResult; HOME_AD_RESULT and GOLD_BAR_PRICE are
     * message codes on the same handler, so they must stay distinct.
     */
    private final int CITY = 1001;
    private final int HOME_AD_RESULT = 1;
    private final int GOLD_BAR_PRICE = 2;
    /**
     * Delay between price requests: 30 × 1000 = 30 000 ms.
     */
    private final int GOLD_TIME = 30 * 1000;
    /**
     * Created in initData; a GOLD_BAR_PRICE message handled before then still reschedules but
     * skips the request.
     */
    private ExecutorService cacheThreadPool;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(R.string.home), false);
        // The switcher alternates between two views made by this factory; single line with end
        // ellipsis keeps a long title from wrapping.
        tvNotice.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textNotice = new TextView(getContext());
                textNotice.setTextColor(getResources().getColor(R.color.color_444444));
                textNotice.setTextSize(12);
                textNotice.setGravity(Gravity.CENTER_VERTICAL);
                textNotice.setMaxLines(1);
                textNotice.setEllipsize(TextUtils.TruncateAt.END);
                return textNotice;
            }
        });
        tvNotice.setInAnimation(getContext(), R.anim.enter_bottom);
        tvNotice.setOutAnimation(getContext(), R.anim.leave_top);

        // Removes the pending notice rotation before the four requests are repeated; price
        // polling goes on.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (handler != null) {
                    handler.removeMessages(HOME_AD_RESULT);
                }
                getData();
            }
        });
    }

    /**
     * Null or empty shows a blank label; needs the bound views, so call only after the view is
     * created.
     */
    public void setCity(String city) {
        this.city = city;
        tvLocationCity.setText(TextUtils.isEmpty(city) ? "" : city);
    }

    public String getCity() {
        return city;
    }

    @Override
    protected void initData() {
        super.initData();

        //初始化默认界面，全部业务隐藏
        clGold.setVisibility(View.GONE);
        clGoldBar.setVisibility(View.GONE);
        clJewelry.setVisibility(View.GONE);

        //基本信息
        basicInformationList = new ArrayList<>();
        // The adapter keeps this list instance, so later updates clear and refill it in place and
        // then notify; assigning a new list would leave the adapter on the old one.
        baseInfoAdapter = new HomeBaseInfoAdapter(basicInformationList);
        baseInfoAdapter.setOnItemClickListener(this);
        rvGuide.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGuide.setAdapter(baseInfoAdapter);

        //功能适配
        functionBeans = new ArrayList<>();
        // Fixed entries; with a four-column grid they fill exactly one row. No click listener is
        // set on this adapter.
        HomeFunctionBean f_01 = new HomeFunctionBean("热门活动", R.mipmap.home_ic_01);
        HomeFunctionBean f_02 = new HomeFunctionBean("赚钱攻略", R.mipmap.home_ic_02);
        HomeFunctionBean f_03 = new HomeFunctionBean("以旧换新", R.mipmap.home_ic_03);
        HomeFunctionBean f_04 = new HomeFunctionBean("会员福利", R.mipmap.home_ic_04);
        functionBeans.add(f_01);
        functionBeans.add(f_02);
        functionBeans.add(f_03);
        functionBeans.add(f_04);
        functionAdapter = new HomeFunctionAdapter(functionBeans);
        rvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvFunction.setAdapter(functionAdapter);

        //获取顶部广告、业务配置和推荐列表
        showLoading();
        presenter.getHomeBanner();
        presenter.getHomeConfigData();
        presenter.getHomeRecommend();

        //热门推荐数据适配
        recommendList = new ArrayList<>();
        recommendListAdapter = new HomeRecommendListAdapter(recommendList);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecommend.setAdapter(recommendListAdapter);

        //定时请求金价
        cacheThreadPool = Executors.newCachedThreadPool();
        handler.sendEmptyMessageDelayed(GOLD_BAR_PRICE, 1000);

        //请求最新公告
        presenter.getHomeNews();
    }

    /**
     * Repeats the four content requests for pull-to-refresh without showLoading, relying on the
     * refresh spinner; gold prices are left to their own loop.
     */
    private void getData() {
        presenter.getHomeBanner();
        presenter.getHomeConfigData();
        presenter.getHomeRecommend();
        presenter.getHomeNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts price polling when visible again; onPause removes every pending GOLD_BAR_PRICE,
        // so polling runs only while resumed.
        handler.sendEmptyMessageDelayed(GOLD_BAR_PRICE, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeMessages(GOLD_BAR_PRICE);
        }
    }

    /**
     * The three card cases differ only in the stored type; a non-empty saved token counts as
     * logged in, otherwise the login screen opens instead.
     */
    @OnClick({R.id.clJewelry, R.id.clGold, R.id.clGoldBar, R.id.tvLocationCity, R.id.llNotice, R.id.tvStore, R.id.llQuotes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clJewelry:    //定制珠宝，跳转定制珠宝页面
                type = R.id.clJewelry;
                if (!TextUtils.isEmpty(SPUtils.getToken())) {
                    showLoading();
                    presenter.isSetPwd();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.clGold:       //寄售黄金，跳转黄金回收界面
                type = R.id.clGold;
                if (!TextUtils.isEmpty(SPUtils.getToken())) {
                    showLoading();
                    presenter.isSetPwd();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.clGoldBar:    //购买金条，跳转购买金条界面
                type = R.id.clGoldBar;
                if (!TextUtils.isEmpty(SPUtils.getToken())) {
                    showLoading();
                    presenter.isSetPwd();
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tvLocationCity:
                Intent intent = new Intent(mContext, SelectCityActivity.class);
                intent.putExtra("city", city);
                // The picker result comes back through onActivityResult under CITY.
                startActivityForResult(intent, CITY);
                break;
            case R.id.tvStore:  //跳转门店地址
                startActivity(StoreActivity.class);
                break;
            case R.id.llNotice:     //跳转消息页面
                //公告尚未加载时不跳转
                if (homeNewsBeanList == null || homeNewsBeanList.isEmpty()) {
                    break;
                }
                startActivity(new Intent(mContext, NewsDetailActivity.class)
                        .putExtra("newsId", homeNewsBeanList.get(mSwitcherCount % homeNewsBeanList.size()).getId()));
                break;
            case R.id.llQuotes:     //行情，去行情模块
                startActivity(new Intent(getActivity(), MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 2));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CITY) {
            // Returns early when the picker sends no intent; an empty city leaves the label as it
            // was. Only the label is updated here.
            if (data == null) return;
            String city = data.getStringExtra("city");
            if (!TextUtils.isEmpty(city)) {
                tvLocationCity.setText(city);
            }
        }
    }

    @Override
    public void onHomeBannerSuccess(final HomeBannerBean bannerList) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        //滚动广告
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Default);
        List<String> img = new ArrayList<>();
        for (int i = 0; i < bannerList.getList().size(); i++) {
            img.add(bannerList.getList().get(i).getImg());
        }
        banner.setImages(img);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("data", bannerList.getList().get(position).getIntroduction()));
            }
        });
    }

    @Override
    public void onHomePageConfigSuccess(HomeConfigBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        //定制珠宝
        if (bean.getGestureCustomization() != null) {
            clJewelry.setVisibility(View.VISIBLE);
            HomeConfigBean.GestureCustomizationBean gestureCustomization = bean.getGestureCustomization();
            tvJewelry.setText(gestureCustomization.getTitle());
            tvJewelrySubtitle.setText(gestureCustomization.getSubtitle());
            tvJewelryDes.setText(gestureCustomization.getDescribe());
            btnJewelry.setText(gestureCustomization.getEntranceDescribe());
            GlideUtils.displayEspImage(gestureCustomization.getIcon(), ivJewelry);
        }
        //寄售黄金
        if (bean.getJewelryRecycling() != null) {
            clGold.setVisibility(View.VISIBLE);
            HomeConfigBean.JewelryRecyclingBean jewelryRecycling = bean.getJewelryRecycling();
            tvGoldTitle.setText(jewelryRecycling.getTitle());
            tvSubtitle.setText(jewelryRecycling.getSubtitle());
            tvDescribe.setText(jewelryRecycling.getDescribe());
            btnGo.setText(jewelryRecycling.getEntranceDescribe());
            GlideUtils.displayEspImage(jewelryRecycling.getIcon(), ivGold);
        }
        //购买黄金
        if (bean.getBullionTrading() != null) {
            clGoldBar.setVisibility(View.VISIBLE);
            HomeConfigBean.BullionTradingBean bullionTrading = bean.getBullionTrading();
            tvBuyGoldBar.setText(bullionTrading.getTitle());
            tvBuyGoldSubtitle.setText(bullionTrading.getSubtitle());
            tvBuyGoldDes.setText(bullionTrading.getDescribe());
            btnBuyGold.setText(bullionTrading.getEntranceDescribe());
            GlideUtils.displayEspImage(bullionTrading.getIcon(), ivGoldBar);
        }
        //基本信息功能适配
        basicInformationList.clear();
        basicInformationList.addAll(bean.getBasicInformation());
        baseInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHomePageRecommend(List<HomePageRecommendListBean> list) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        recommendList.clear();
        recommendList.addAll(list);
        recommendListAdapter.notifyDataSetChanged();
        llRecommend.setVisibility(recommendList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHomeGainSuccess(HomeGoldGainBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        tvBuyPrice.setText("" + bean.getBuyPrice());
        tvSoldPrice.setText("" + bean.getSellPrice());
        tvBuyIncrease.setText(bean.getFloatPercentage());
        tvSoldIncrease.setText(bean.getFloatPercentage());
        if (bean.getFloatPercentage().contains("-")) {
            tvBuyIncrease.setEnabled(false);
            tvSoldIncrease.setEnabled(false);
        } else {
            tvBuyIncrease.setEnabled(true);
            tvSoldIncrease.setEnabled(true);
        }
    }

    @Override
    public void onHomeNews(List<HomeNewsBean> homeNewsBeanList) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        animationDrawable = (AnimationDrawable) frameImage.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        // Each call queues a new rotation message; refresh removes the pending one before
        // requesting news again.
        handler.sendEmptyMessage(HOME_AD_RESULT);
        this.homeNewsBeanList = homeNewsBeanList;
    }

    @Override
    public void onIsSetSafePwd(Boolean isSetPwd) {
        hideLoading();
        if (isSetPwd) {
            switch (type) {
                case R.id.clGold:
                    startActivity(new Intent(getActivity(), OldGoldRepoActivity.class)
                            .putExtra("data", tvSoldPrice.getText().toString())
                            .putExtra("increase", tvSoldIncrease.getText().toString()));
                    break;
                case R.id.clGoldBar:
                    startActivity(new Intent(getActivity(), TCGoldActivity.class)
                            .putExtra("data", tvSoldPrice.getText().toString())
                            .putExtra("increase", tvSoldIncrease.getText().toString()));
                    break;
                case R.id.clJewelry:
                    startActivity(new Intent(getActivity(), MainActivity.class).putExtra(Contacts.MAIN_ACTIVITY, 1));
                    break;
            }
        } else {
            showToast("您还未设置安全密码，请先设置安全密码");
            // Delays opening the password screen by 500 ms through a new Handler, which the
            // cleanup in onDestroyView does not cover.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            startActivity(SetSafePasswordActivity.class);
                        }
                    }, 500);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (handler != null) {
            handler.removeMessages(GOLD_BAR_PRICE);
            handler.removeMessages(HOME_AD_RESULT);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFailure(String val) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        showToast(val);
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        hideLoading();
        refreshLayout.setRefreshing(false);
        showToast(model.getMessage());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", basicInformationList.get(position).getTitle());
        intent.putExtra("data", basicInformationList.get(position).getDetailedInformation());
        startActivity(intent);
    }


    /**
     * Incremented before each notice is shown and never reset; e.g. with 3 notices the indices
     * shown are 1, 2, 0, 1, ….
     */
    private int mSwitcherCount = 0;

    /**
     * Created with no explicit Looper, so messages are handled on the thread that constructed the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HOME_AD_RESULT:
                    if (homeNewsBeanList != null && !homeNewsBeanList.isEmpty()) {
                        mSwitcherCount++;
                        tvNotice.setText(homeNewsBeanList.get(mSwitcherCount % homeNewsBeanList.size()).getInfoTitle());
                        // Re-posts only while notices exist, so an empty list ends the rotation.
                        handler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3 * 1000);
                    }
                    break;
                case GOLD_BAR_PRICE: {
                    // Reschedules before the work so the 30 s loop continues even when the pool is
                    // not yet created.
                    handler.sendEmptyMessageDelayed(GOLD_BAR_PRICE, GOLD_TIME);
                    if (cacheThreadPool != null) {
                        // The price request is started from a pool thread; its result arrives
                        // through onHomeGainSuccess.
                        cacheThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                presenter.getHomeGain();
                            }
                        });
                    }
                    break;
                }
            }
        }
    };
}
