/*
 * Shows the signed-in user's profile, asset totals and per-status order counts, and routes taps to
 * the order, asset, address, settings and login screens. Data comes from MePresenter, which the
 * fragment asks for user info and asset info whenever SPUtils holds a non-empty token. Results
 * return through the MeView callbacks onGetUserInfoSuccess, onGetMyAssetInfo and onFailure, each
 * of which also stops the pull-to-refresh spinner. The stored token is the shared login state:
 * each startRelative helper sends the user to LoginActivity when it is empty. Results from
 * launched screens, keyed by the request-code constants, either refetch data or rewrite the
 * header, and a broadcast receiver registered in initView and unregistered in onDestroy refetches
 * after a login event.
 */
package com.fenravia.gold.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseFragment;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_presenter.me.MePresenter;
import com.fenravia.gold.m_view.me.MeView;
import com.fenravia.gold.ui.activity.AboutUsActivity;
import com.fenravia.gold.ui.activity.AddressListActivity;
import com.fenravia.gold.ui.activity.FeedbackActivity;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MineInfoActivity;
import com.fenravia.gold.ui.activity.MyAccountActivity;
import com.fenravia.gold.ui.activity.MyAssetsActivity;
import com.fenravia.gold.ui.activity.MyOrderActivity;
import com.fenravia.gold.ui.activity.MyRepurchaseOrderActivity;
import com.fenravia.gold.ui.activity.SystemSettingActivity;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.ShapedImageView;

/**
 * The presenter field used below is not declared here, so it comes from BaseFragment, which is
 * given the MePresenter built in createPresenter.
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeView {

    @BindView(R.id.ivHead)
    ShapedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvTotalAssets)
    TextView tvTotalAssets;
    @BindView(R.id.tvAvailableBalance)
    TextView tvAvailableBalance;
    @BindView(R.id.tvGoldBar)
    TextView tvGoldBar;
    @BindView(R.id.tvBox)
    TextView tvBox;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.rlMyAssets)
    LinearLayout rlMyAssets;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.tvOrderAll)
    TextView tvOrderAll;
    @BindView(R.id.tvPrePaymentNum)
    TextView tvPrePaymentNum;
    @BindView(R.id.tvVerifiedNum)
    TextView tvVerifiedNum;
    @BindView(R.id.tvAccountingNum)
    TextView tvAccountingNum;
    @BindView(R.id.tvInTheGold)
    TextView tvInTheGold;
    @BindView(R.id.tvCompleteNum)
    TextView tvCompleteNum;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.llFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.llProductPrePayment)
    LinearLayout llProductPrePayment;
    @BindView(R.id.tvProductPaymentNum)
    TextView tvProductPaymentNum;
    @BindView(R.id.llProductDeliver)
    LinearLayout llProductDeliver;
    @BindView(R.id.tvDeliverNum)
    TextView tvDeliverNum;
    @BindView(R.id.llProductReceipt)
    LinearLayout llProductReceipt;
    @BindView(R.id.tvProductReceiptNum)
    TextView tvProductReceiptNum;
    @BindView(R.id.llProductComplete)
    LinearLayout llProductComplete;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct from each other and from MY_ASSET, or a result would reach the wrong branch.
     */
    private final int CODE_LOGIN = 10001;
    private final int MINE = 10002;
    private final int LOG_OUT = 10003;
    private final int CODE_ORDER = 10004;
    /**
     * Set only from the profile screen's result (MINE) and cleared on logout; it is handed back to
     * that screen as the "data" extra when the header is tapped.
     */
    private BaseUserInfoBean baseUserInfoBean;
    private MineUserInfoBean mineUserInfoBean;
    @BindView(R.id.tvProductCompleteNum)
    TextView tvProductCompleteNum;
    @BindView(R.id.tvProductOrderAll)
    TextView tvProductOrderAll;
    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    private WXLoginBindPhoneReceiver receiver;
    private final int MY_ASSET = 1001;

    public MeFragment() {
    }

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        setTitle("我的", false);
        // Reveals the right-hand header entry, which opens SystemSettingActivity under LOG_OUT.
        llRight.setVisibility(View.VISIBLE);

        // An empty token means no session, so nothing is fetched and the header shows the login
        // prompt; with a token, the two requests run independently and each answer fills only its
        // own views.
        if (!SPUtils.getToken().isEmpty()) {
            presenter.getUserInfo(SPUtils.getToken());
            presenter.getMyAssetInfo();
        } else {
            tvName.setText(R.string.please_login);
            tvPhone.setText("");
        }
        // In the logged-out branch nothing is fetched, so the spinner has to be stopped here; in
        // the logged-in branch the first presenter callback to arrive stops it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!SPUtils.getToken().isEmpty()) {
                    presenter.getUserInfo(SPUtils.getToken());
                    presenter.getMyAssetInfo();
                } else {
                    tvName.setText(getString(R.string.please_login));
                    tvPhone.setText("");
                    refreshLayout.setRefreshing(false);
                    showToast(getString(R.string.please_login));
                }
            }
        });


        // The action string must match the one the sender broadcasts; registration is on the host
        // activity, so onDestroy must unregister on that same activity.
        receiver = new WXLoginBindPhoneReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXLoginBindPhoneReceiver");
        getActivity().registerReceiver(receiver, filter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    public void onGetUserInfoSuccess(MineUserInfoBean mineUserInfoBean) {
        // A null bean still clears the loading state and spinner but leaves the header text
        // unchanged.
        hideLoading();
        refreshLayout.setRefreshing(false);
        this.mineUserInfoBean = mineUserInfoBean;
        if (mineUserInfoBean != null) {
            GlideUtils.displayEspImage(mineUserInfoBean.getAvatar(), ivHead, R.mipmap.head_default);
            tvName.setText(mineUserInfoBean.getNickname());
            tvPhone.setText(mineUserInfoBean.getMobile());
        }
    }

    /**
     * 我的资产信息
     */
    @Override
    public void onGetMyAssetInfo(MyAssetsInfoBean bean) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        tvTotalAssets.setText(bean.getTotalValue());
        tvIntegral.setText(bean.getAmountToBeWithdrawn());
        // The + "" turns the weights into text; passing a number straight to setText(int) would be
        // read as a string resource id.
        tvGoldBar.setText(bean.getGoldBullionWeight() + "");
        tvBox.setText(bean.getSafekeepingWeight() + "");

        //商品待支付订单
        tvProductPaymentNum.setText(bean.getGoodsToBePaidOrder() + "");
        // A zero count hides the badge with INVISIBLE, which keeps its space so the row does not
        // shift; for example 0 hides it and 3 shows "3".
        tvProductPaymentNum.setVisibility(bean.getGoodsToBePaidOrder() == 0 ? View.INVISIBLE : View.VISIBLE);
        //商品待发货订单
        tvDeliverNum.setText(bean.getPendingOrder() + "");
        tvDeliverNum.setVisibility(bean.getPendingOrder() == 0 ? View.INVISIBLE : View.VISIBLE);
        //商品待收货订单
        tvProductReceiptNum.setText(bean.getOrderToBeReceived() + "");
        tvProductReceiptNum.setVisibility(bean.getOrderToBeReceived() == 0 ? View.INVISIBLE : View.VISIBLE);
        //商品已完成订单数量
        tvProductCompleteNum.setText(bean.getCompletedOrder() + "");
        tvProductCompleteNum.setVisibility(bean.getCompletedOrder() == 0 ? View.INVISIBLE : View.VISIBLE);


        // Repurchase badges follow the same zero-hides rule; this one shows the take-check count.
        tvPrePaymentNum.setText(bean.getTakeCheckCount() + "");
        tvPrePaymentNum.setVisibility(bean.getTakeCheckCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        //回购待收货订单
        tvVerifiedNum.setText(bean.getTransportCount() + "");
        tvVerifiedNum.setVisibility(bean.getTransportCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        //回购已收货订单
        tvAccountingNum.setText(bean.getDeterminedCount() + "");
        tvAccountingNum.setVisibility(bean.getDeterminedCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        //回购待查金订单数量
        tvInTheGold.setText(bean.getCheckGoldCount() + "");
        tvInTheGold.setVisibility(bean.getCheckGoldCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        //回购已完成订单数量
        tvCompleteNum.setText(bean.getTradingClosedCount() + "");
        tvCompleteNum.setVisibility(bean.getTradingClosedCount() == 0 ? View.INVISIBLE : View.VISIBLE);



    }

    @Override
    public void onFailure(String message) {
        // Stops the loading state and spinner whichever request failed, then shows the message as
        // a toast.
        hideLoading();
        refreshLayout.setRefreshing(false);
        showToast(message);
    }


    /**
     * One handler for every listed view; it switches on the clicked view's id against R.id
     * constants, and an id with no matching case does nothing.
     */
    @OnClick({2131231011, 2131230998, 2131230999, 2131231014, 2131230981, 2131230987, 2131230993, 2131230979,
            2131231107, 2131230825, 2131231443, 2131231310, 2131231334, 2131231003, 2131231016, 2131230990, 2131230980,
            2131230989, 2131231365, 2131231366, 2131231006, 2131231005, 2131231007, 2131231004})
    public void onViewClicked(View view) {
        // Only some cases fill this bundle; the rest ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.clHead:
                bundle.putSerializable("data", baseUserInfoBean);
                // The login prompt text is replaced by an empty name, so the profile screen never
                // receives the prompt as the user's name.
                bundle.putString("name", tvName.getText().toString().equals(getString(R.string.please_login)) ? "" : tvName.getText().toString());
                // Logged out: opens login under CODE_LOGIN so that a successful login refetches on
                // return.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), CODE_LOGIN);
                } else {
                    Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, MINE);
                }
                break;
            case R.id.llProductPrePayment:
                // Contacts.MAIN_ACTIVITY carries the tab index the order list opens on: 0 for the
                // all-orders entry, 1 to 4 for the product status rows in badge order.
                bundle.putInt(Contacts.MAIN_ACTIVITY, 1);
                startRelativeActivityForResult(MyOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llProductDeliver:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 2);
                startRelativeActivityForResult(MyOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llProductReceipt:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 3);
                startRelativeActivityForResult(MyOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llProductComplete:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 4);
                startRelativeActivityForResult(MyOrderActivity.class, bundle, CODE_ORDER);
                break;
            // tvOrderAll opens the repurchase order list, not the product one, at index 0.
            case R.id.tvOrderAll:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 0);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.tvProductOrderAll:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 0);
                startRelativeActivityForResult(MyOrderActivity.class, bundle, CODE_ORDER);
                break;

            // Repurchase indices do not follow row order: llPrePayment 1, llVerified 3,
            // llConfirmed 4, llAccounting 5, llComplete 6; no row here uses 2.
            case R.id.llPrePayment:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 1);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llVerified:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 3);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llAccounting:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 5);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llConfirmed:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 4);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            case R.id.llComplete:
                bundle.putInt(Contacts.MAIN_ACTIVITY, 6);
                startRelativeActivityForResult(MyRepurchaseOrderActivity.class, bundle, CODE_ORDER);
                break;
            // No result from these screens is handled, so they go through startRelativeActivity,
            // which still forces login first.
            case R.id.llAddress:
                startRelativeActivity(AddressListActivity.class);
                break;
            case R.id.llMyAccount:
                startRelativeActivity(MyAccountActivity.class);
                break;
            case R.id.llAboutUs:
                // About us, like the settings entry below, opens without a login check.
                startActivity(AboutUsActivity.class);
                break;
            case R.id.llFeedback:
                startRelativeActivity(FeedbackActivity.class);
                break;
            // All five asset views open MyAssetsActivity under MY_ASSET; its result updates the
            // two weight fields directly instead of refetching.
            case R.id.tvIntegral:
            case R.id.tvTotalAssets:
            case R.id.rlMyAssets:
            case R.id.llTop:
            case R.id.llMyAssets:
                //我的资产
                startRelativeActivityForResult(MyAssetsActivity.class, new Bundle(), MY_ASSET);
                break;

            case R.id.llRight:
                // Settings returns RESULT_OK on logout, which onActivityResult turns into a reset
                // of the header, totals and badges.
                startActivityForResult(new Intent(getActivity(), SystemSettingActivity.class), LOG_OUT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The first four branches are exclusive; MY_ASSET is checked separately after them, which
        // works because its code matches none of the four.
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returned intent counts as a login, whatever the result code; a login screen closed
        // without an intent triggers no fetch.
        if (requestCode == CODE_LOGIN && intent != null) {
            presenter.getUserInfo(SPUtils.getToken());
            presenter.getMyAssetInfo();
        } else if (requestCode == MINE && intent != null) {
            // The profile screen hands back the edited user, so the header is updated without a
            // server call and the object is kept for the next header tap.
            baseUserInfoBean = (BaseUserInfoBean) intent.getSerializableExtra("data");
            if (baseUserInfoBean != null) {
                tvName.setText(baseUserInfoBean.getUsername());
                GlideUtils.displayEspImage(baseUserInfoBean.getAvatar(), ivHead);
                tvPhone.setText(baseUserInfoBean.getMobile());
            }
        } else if (requestCode == CODE_ORDER) {
            // Any return from an order list refetches assets, because that one response carries
            // every badge count; the result code is ignored.
            presenter.getMyAssetInfo();
        } else if (requestCode == LOG_OUT && resultCode == Activity.RESULT_OK) {
            //退出登录
            baseUserInfoBean = null;
            // Resets to the logged-out look locally without a server call; badges go INVISIBLE,
            // the same as a zero count in onGetMyAssetInfo.
            ivHead.setImageResource(R.mipmap.head_default);
            tvName.setText(R.string.please_login);
            tvPhone.setText("");

            tvTotalAssets.setText("0");
            tvIntegral.setText("0");
            tvGoldBar.setText("0");
            tvBox.setText("0");

            //隐藏商品信息
            tvProductPaymentNum.setVisibility(View.INVISIBLE);
            tvDeliverNum.setVisibility(View.INVISIBLE);
            tvProductReceiptNum.setVisibility(View.INVISIBLE);
            tvProductCompleteNum.setVisibility(View.INVISIBLE);

            //隐藏回购信息
            tvPrePaymentNum.setVisibility(View.INVISIBLE);
            tvVerifiedNum.setVisibility(View.INVISIBLE);
            tvCompleteNum.setVisibility(View.INVISIBLE);
            tvInTheGold.setVisibility(View.INVISIBLE);
            tvAccountingNum.setVisibility(View.INVISIBLE);

        }
        // "gold" goes to the box field and "goldBar" to the gold bar field, the same two views
        // onGetMyAssetInfo fills from the safekeeping and bullion weights.
        if (requestCode == MY_ASSET && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String gold = intent.getStringExtra("gold");
                String goldBar = intent.getStringExtra("goldBar");
                tvBox.setText(gold);
                tvGoldBar.setText(goldBar);
            }
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("czj", "onHiddenChanged: " + hidden);
        if (!hidden&&!TextUtils.isEmpty(SPUtils.getToken())) {
            presenter.getMyAssetInfo();
        }
    }

    /**
     * Logged out: opens login under CODE_LOGIN and drops the intended target and bundle, so the
     * user must tap again after logging in.
     */
    private void startRelativeActivityForResult(Class<?> clazz, Bundle bundle, int code) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), CODE_LOGIN);
        } else {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtras(bundle);
            startActivityForResult(intent, code);
        }
    }

    /**
     * Same login gate, but the target opens without a request code, so nothing comes back to
     * onActivityResult.
     */
    private void startRelativeActivity(Class<?> clazz, Bundle bundle) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), CODE_LOGIN);
        } else {
            Intent intent = new Intent(getActivity(), clazz);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Bundle-less variant; the logged-in branch uses the startActivity(Class) helper from
     * BaseFragment.
     */
    private void startRelativeActivity(Class<?> clazz) {
        if (TextUtils.isEmpty(SPUtils.getToken())) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), CODE_LOGIN);
        } else {
            startActivity(clazz);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity used in initView; the null check covers a destroy
        // that happens before initView ran.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Inner, not static, so it can reach the presenter and views; unlike the other entry points it
     * shows a loading indicator, which the presenter callbacks hide.
     */
    public class WXLoginBindPhoneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!SPUtils.getToken().isEmpty()) {
                showLoading();
                presenter.getUserInfo(SPUtils.getToken());
                presenter.getMyAssetInfo();
            } else {
                tvName.setText(R.string.please_login);
                tvPhone.setText("");
            }
        }
    }
}
