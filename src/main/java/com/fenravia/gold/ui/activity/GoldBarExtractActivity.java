/*
 * Runs the gold-bar extraction screen, where the user reviews the bars to extract, picks a
 * delivery address and submits. initView loads the bars passed in by the caller, sums their weight
 * and asks the presenter for setup data. onExtractSuccess then reveals the content, the saved
 * address, the rule text and the postage. Child screens for address and bar selection report back
 * through onActivityResult, which updates mData, totalWeight and addressId and refetches postage.
 * The extract button validates login, bars and address, then opens payment-password verification.
 * A timeout or network error swaps the content for a retry panel.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.adapter.GoldBarExtractAdapter;
import com.fenravia.gold.adapter.GoldBarPopAdapter;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.ExtractBean;
import com.fenravia.gold.m_model.GoldBarExtractListBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.QuerySigningBean;
import com.fenravia.gold.m_model.SubExtractBarBean;
import com.fenravia.gold.m_presenter.home.GoldBarExtractPresenter;
import com.fenravia.gold.m_view.home.GoldBarExtractView;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黄金提取
 */
public class GoldBarExtractActivity extends BaseActivity<GoldBarExtractPresenter> implements GoldBarExtractView, PaymentDialog.OnPaymentClickListener, GoldBarPopAdapter.OnGoldBarNumChangeClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPostalFee)
    TextView tvPostalFee;//邮费
    @BindView(R.id.tvRule)
    TextView tvRule;//规则

    @BindView(R.id.tvName)
    TextView tvName;//收件人
    @BindView(R.id.tvAddress)
    TextView tvAddress;//收件地址
    @BindView(R.id.tvPhone)
    TextView tvPhone;//电话

    @BindView(R.id.clHaveAddress)
    ConstraintLayout clHaveAddress;//显示地址view 无地址隐藏

    @BindView(R.id.tvSelectAddress)
    TextView tvSelectAddress;//选择地址 新增地址button
    @BindView(R.id.clAddress)
    ConstraintLayout clAddress;//新增地址


    @BindView(R.id.tvSelectGoldBar)
    TextView tvSelectGoldBar; //选择黄金按钮

    @BindView(R.id.tvDetailRule)
    TextView tvDetailRule;//查看详细规则

    @BindView(R.id.btnExtract)
    Button btnExtract;//提取黄金

    @BindView(R.id.rootView)
    LinearLayout rootView;


    @BindView(R.id.tvTotalWeight)
    TextView tvTotalWeight;//共计
    @BindView(R.id.line)
    View line; //边线

    @BindView(R.id.clBadNet)
    ConstraintLayout clBadNet; //网络异常时
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * The same list instance is handed to the adapter in initView, so every change to it must be
     * followed by an adapter notify and setSize.
     */
    private ArrayList<GoldBarExtractListBean> mData;
    private GoldBarExtractAdapter adapter;

    /**
     * Request codes that onActivityResult uses to tell which child screen returned; they must stay
     * distinct.
     */
    private final int HAS_ADDRESS = 10001;
    private final int NO_ADDRESS = 10002;
    private final int SELECT_GOL_BAR = 10003;
    private final int SUBMIT_ORDER = 10004;


    /**
     * Created in initView; its price is kept equal to payPrice by onExtractSuccess and
     * obtainPostFeeSuccess.
     */
    private PaymentDialog paymentDialog;

    /**
     * Sum of weight × buyNum over mData, recomputed when the whole list is replaced and adjusted
     * one unit at a time by onBarAdd and onBarSub.
     */
    private double totalWeight;//金条总克重

    private double payPrice;//支付金额(邮费)
    private ArrayList<SubExtractBarBean.BarList> barLists;//黄金条列表

    /**
     * A null or empty value blocks extraction; it is cleared when the selected address is reported
     * deleted.
     */
    private String addressId;//收货地址Id

    @Override
    protected GoldBarExtractPresenter createPresenter() {
        return new GoldBarExtractPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_bar_extract;
    }

    @Override
    protected void initView() {
        setTitle("提取");
        // The button and content stay hidden until onExtractSuccess, so the user cannot submit
        // before the setup data arrives.
        btnExtract.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        mData = new ArrayList<>();
        adapter = new GoldBarExtractAdapter(mData, true);
        adapter.setOnGoldBarNumChangeClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (getIntent() != null) {
            // Example: entries of weight 10 × buyNum 2 and weight 5 × buyNum 1 give totalWeight
            // 25, shown as 共计 followed by the formatted value and "g".
            ArrayList<GoldBarExtractListBean> arrayList = getIntent().getParcelableArrayListExtra("data");
            mData.addAll(arrayList);
            adapter.setSize(mData.size());
            adapter.notifyDataSetChanged();
            totalWeight = 0;
            for (int i = 0; i < mData.size(); i++) {
                totalWeight += mData.get(i).getWeight() * mData.get(i).getBuyNum();
            }
            tvTotalWeight.setText(String.format("共计：%s", CommUtils.limitDouble2(totalWeight, 2)) + "g");
        }

        // The loading state is cleared by onExtractSuccess, onFailure or onNetFailure.
        showLoading();
        presenter.extractBar();

        paymentDialog = new PaymentDialog(this);
        paymentDialog.setOnPaymentClickListener(this);

        // Restores the background dimmed to 0.5 in onAllSigBankCardSuccess.
        paymentDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    @OnClick({R.id.clHaveAddress, R.id.clAddress, R.id.tvSelectGoldBar, R.id.tvDetailRule, R.id.btnExtract, R.id.btnAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clHaveAddress:
                startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("close", true), HAS_ADDRESS);
                break;
            case R.id.clAddress:
                startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("close", true), NO_ADDRESS);
                break;
            case R.id.tvSelectGoldBar:
                // Sends the current selection so the chooser starts from it; the replacement list
                // comes back under SELECT_GOL_BAR.
                startActivityForResult(new Intent(this, SelectGoldBarActivity.class).putParcelableArrayListExtra("data", mData).putExtra("isStart", false), SELECT_GOL_BAR);
                break;
            case R.id.tvDetailRule:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("type", Contacts.EXTRACTION_RULE_DETAIL));
                break;
            case R.id.btnExtract: //提取
                // Checks run in order: login token, then at least one bar, then an address. The
                // first failure stops the submit.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (mData.isEmpty()) {
                    showToast("请选择金条");
                    return;
                }
                if (TextUtils.isEmpty(addressId)) {
                    showToast("请添加收货地址");
                    return;
                }

                // One (goldBarNO, buyNum) pair is built per entry, for example two entries give
                // two BarList items.
                barLists = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    SubExtractBarBean.BarList barBean = new SubExtractBarBean.BarList(mData.get(i).getGoldBarNO(), mData.get(i).getBuyNum());
                    barLists.add(barBean);
                }

                Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("goldBarGet", barLists);
                intent.putExtra("addressId", addressId);
                intent.putExtra("payPrice", payPrice + "");
                // Started for a result so that RESULT_OK under SUBMIT_ORDER closes this screen
                // too.
                startActivityForResult(intent,SUBMIT_ORDER);

                break;
            case R.id.btnAgain:
                // Retry hides the error panel, shows loading and re-requests the setup data after
                // a 1000 ms delay.
                clBadNet.setVisibility(View.GONE);
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.extractBar();
                    }
                },1000);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are ignored and leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if(requestCode == SUBMIT_ORDER){//下单成功
                // Passes the successful order back to this screen's own caller before closing.
                setResult(RESULT_OK,new Intent());
                finish();
            }
            if (requestCode == SELECT_GOL_BAR && data != null) {//选择黄金
                ArrayList<GoldBarExtractListBean> arrayList = data.getParcelableArrayListExtra("data");
                // Replaces the list wholesale and recomputes the total from scratch, so earlier
                // +/- adjustments are dropped.
                mData.clear();
                mData.addAll(arrayList);
                adapter.setSize(mData.size());
                adapter.notifyDataSetChanged();
                totalWeight = 0;
                for (int i = 0; i < mData.size(); i++) {// 黄金总克重
                    totalWeight += mData.get(i).getWeight() * mData.get(i).getBuyNum();
                }
                tvTotalWeight.setText(String.format("共计：%s", CommUtils.limitDouble2(totalWeight, 2)) + "g");
                // The label reads 选择 when no bars remain and 编辑 otherwise; the divider shows only
                // when bars exist.
                tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
                line.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
            }
            if (requestCode == HAS_ADDRESS && data != null) {//选择地址
                AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("data");
                String deleteAddressId = data.getStringExtra("deleteAddressId");
                // A non-empty deleteAddressId clears the address first. A returned bean then
                // overrides it, so both extras can arrive together.
                if (!TextUtils.isEmpty(deleteAddressId)) {
                    addressId = "";
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }

                if (addressListBean != null) {
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(addressListBean.getReceiver());
                    tvPhone.setText(addressListBean.getReceiverPhone());
                    tvAddress.setText(addressListBean.getProvince() + " " + addressListBean.getCity() + " " + addressListBean.getArea() + " " + addressListBean.getAddress());
                    addressId = addressListBean.getAddressId();

                    // The postage depends on the address; the reply updates payPrice in
                    // obtainPostFeeSuccess.
                    presenter.obtainPostFee(addressId);

                } else {
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
            }
            if (requestCode == NO_ADDRESS && data != null) {//新增地址
                AddAddressBean addAddressBean = (AddAddressBean) data.getSerializableExtra("data");
                if (addAddressBean != null) {
                    clHaveAddress.setVisibility(View.VISIBLE);
                    tvSelectAddress.setVisibility(View.GONE);
                    tvName.setText(addAddressBean.getReceiver());
                    tvPhone.setText(addAddressBean.getReceiverPhone());
                    tvAddress.setText(addAddressBean.getProvince() + " " + addAddressBean.getCity() + " " + addAddressBean.getArea() + " " + addAddressBean.getAddress());
                    addressId = addAddressBean.getAddressId();

                    // Same postage refresh as for a picked address, using the id of the newly
                    // added one.
                    presenter.obtainPostFee(addressId);

                } else {
                    clHaveAddress.setVisibility(View.GONE);
                    tvSelectAddress.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 请求错误信息
     */
    @Override
    public void onFailure(String msg) {
        // Shows the server message but, unlike onNetFailure, keeps the current content visible.
        hideLoading();
        showToast(msg);
    }


    /**
     * 提取初始化
     */
    @Override
    public void onExtractSuccess(ExtractBean bean) {
        hideLoading();
        scrollView.setVisibility(View.VISIBLE);
        clBadNet.setVisibility(View.GONE);
        btnExtract.setVisibility(View.VISIBLE);
        //已选择过地址
        if (bean.getAddressInfo() != null) {
            // The server-saved address sets addressId without a postage request, because the
            // postage comes from getPostagePrice below.
            ExtractBean.AddressInfoBean addressListBean = bean.getAddressInfo();
            clHaveAddress.setVisibility(View.VISIBLE);
            tvSelectAddress.setVisibility(View.GONE);
            tvName.setText(addressListBean.getReceiver());
            tvPhone.setText(addressListBean.getReceiverPhone());
            tvAddress.setText(addressListBean.getProvince() + " " + addressListBean.getCity() + " " + addressListBean.getArea() + " " + addressListBean.getAddress());
            addressId = addressListBean.getAddressId();
        } else {
            clHaveAddress.setVisibility(View.GONE);
            tvSelectAddress.setVisibility(View.VISIBLE);
        }
        // The rule is a JSON string whose "content" field holds HTML. A parse error is only logged
        // and leaves tvRule unchanged.
        if (!TextUtils.isEmpty(bean.getRule())) {
            try {
                JSONObject jsonObject = new JSONObject(bean.getRule());
                String content = jsonObject.optString("content");
                if (!TextUtils.isEmpty(content)) {
                    tvRule.setText(Html.fromHtml(content));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // A price of exactly 0 shows 包邮; any other value is formatted through
        // CommUtils.limitDouble2 with 1.
        payPrice = bean.getPostagePrice();
        paymentDialog.setPayPrice(payPrice + "");
        tvPostalFee.setText(String.format("预计邮费： %s 元", payPrice == 0 ? "包邮" : CommUtils.limitDouble2(payPrice, 1)));
    }

    /**
     * 获取邮费成功
     *
     * @param bean
     */
    @Override
    public void obtainPostFeeSuccess(ObtainPostFeeBean bean) {
        // An empty postage is read as "0", giving 包邮. Otherwise the raw string is displayed, for
        // example "8.5" shows as 8.5.
        payPrice = Double.parseDouble(TextUtils.isEmpty(bean.getPostage()) ? "0" : bean.getPostage());
        tvPostalFee.setText(String.format("预计邮费： %s 元", payPrice == 0 ? "包邮" : bean.getPostage()));
        paymentDialog.setPayPrice(payPrice + "");
    }

    /**
     * 获取签约的全部银行卡成功
     *
     * @param bankCardInfoBeans
     */
    @Override
    public void onAllSigBankCardSuccess(List<QuerySigningBean> bankCardInfoBeans) {
        hideLoading();
        // Only the last card in the list is used. A card ending 1234 makes the label
        // "bankName(1234)".
        if (bankCardInfoBeans != null && !bankCardInfoBeans.isEmpty()) {
            //获取最后的一张快捷卡
            String card = bankCardInfoBeans.get(bankCardInfoBeans.size() - 1).getBankCard();
            String bankName = bankCardInfoBeans.get(bankCardInfoBeans.size() - 1).getBankName();
            if (!TextUtils.isEmpty(card) && card.length() >= 4) {
                bankName = bankName + "(" + card.substring(card.length() - 4, card.length()) + ")";
            }
            paymentDialog.setBankCardName(bankName);
        }
        // Shows the dialog only if it is not already up, and dims the window until it is
        // dismissed.
        if (!paymentDialog.isShowing()) {
            backgroundAlpha(0.5f);
            paymentDialog.showPopupWindow(rootView, 0, 0);
        }
    }

    @Override
    public void onNetFailure(String msg) {
        hideLoading();
        // The message text is compared with two string resources. A match swaps in the retry
        // panel; any other message becomes a toast.
        if (msg.equals(getString(R.string.Link_timed_out)) || msg.equals(getString(R.string.Internet_problem))) {//连接超时或者网络异常
            btnExtract.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            clBadNet.setVisibility(View.VISIBLE);
        } else {
            showToast(msg);
        }
    }

    /**
     * 支付弹窗点击 付款
     */
    @Override
    public void onPayNow() {
        //跳转支付密码验证页面
        barLists = new ArrayList<>();
        // Rebuilds the bar list from mData, then starts verification without awaiting a result and
        // closes this screen at once.
        for (int i = 0; i < mData.size(); i++) {
            SubExtractBarBean.BarList barBean = new SubExtractBarBean.BarList(mData.get(i).getGoldBarNO(), mData.get(i).getBuyNum());
            barLists.add(barBean);
        }
        Intent intent = new Intent(this, PaymentPwdVerificationActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("goldBars", barLists);
        intent.putExtra("addressId", addressId);
        intent.putExtra("payPrice", payPrice + "");
        startActivity(intent);
        finish();
    }

    /**
     * 数量+-回调
     *
     * @param position
     * @param bean
     */
    @Override
    public void onBarAdd(int position, GoldBarExtractListBean bean) {
        // Adds one unit's weight, for example a total of 25 plus a 10 g bar gives 35.
        totalWeight += bean.getWeight();
        tvTotalWeight.setText(String.format("共计：%s", CommUtils.limitDouble2(totalWeight, 2)) + "g");
    }

    @Override
    public void onBarSub(int position, GoldBarExtractListBean bean) {
        totalWeight -= bean.getWeight();
        // Clamped at zero so the displayed total can never go negative.
        totalWeight = totalWeight <= 0 ? 0 : totalWeight;
        tvTotalWeight.setText(String.format("共计：%s", CommUtils.limitDouble2(totalWeight, 2)) + "g");

        // An entry whose buyNum is zero or less is removed. The range change rebinds the remaining
        // rows so their positions stay correct for later callbacks.
        if (bean.getBuyNum() <= 0) {
            mData.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(0, mData.size());
            adapter.setSize(mData.size());
            tvSelectGoldBar.setText(mData.isEmpty() ? "选择" : "编辑");
            line.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);

        }
    }
}
