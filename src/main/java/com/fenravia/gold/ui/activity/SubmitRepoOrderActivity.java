/*
 * Shows the details of a gold buy-back order taken from the launching Intent and collects what
 * else the order needs: a sender address, the receiver and postage from the presenter, a pickup
 * time slot and agreement to the waybill terms. Presenter calls are asynchronous and answer
 * through the SubmitRepoOrderView callbacks below, which fill the shared fields (sender address
 * parts, receiverAddressInfo, postAge, getTime). Submitting runs a chain in order: agreement,
 * time, sender address and receiver info are checked locally, then checkingSubMember, then
 * isBankCardCheck, then addRepoOrder. The submit button is disabled while a step is pending, and
 * the callbacks or onFailure enable it again.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddRepoOrderBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_model.CheckBankCardBean;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.ObtainPostFeeBean;
import com.fenravia.gold.m_model.RepurchaseInfoBean;
import com.fenravia.gold.m_presenter.home.SubmitRepoOrderPresenter;
import com.fenravia.gold.m_view.home.SubmitRepoOrderView;
import com.fenravia.gold.utils.CommUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitRepoOrderActivity extends BaseActivity<SubmitRepoOrderPresenter> implements SubmitRepoOrderView {

    /**
     * Request codes that let onActivityResult tell a newly added address from one picked in the
     * address list.
     */
    private final int RESULT_ADDRESS_ADD = 1001;
    private final int RESULT_ADDRESS_SELECT = 1002;
    @BindView(R.id.tvRecyclerType)
    TextView tvRecyclerType;
    @BindView(R.id.tvRecyclerWeight)
    TextView tvRecyclerWeight;
    @BindView(R.id.tvRecyclerValuation)
    TextView tvRecyclerValuation;
    @BindView(R.id.tvReValuation)
    TextView tvReValuation;
    @BindView(R.id.tvSaveType)
    TextView tvSaveType;
    @BindView(R.id.tvSenderInfo)
    TextView tvSenderInfo;
    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;
    @BindView(R.id.tvPackageFee)
    TextView tvPackageFee;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvReceiverInf)
    TextView tvReceiverInf;
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * These values come from the Intent in initData and are passed back unchanged to
     * getInformation and addRepoOrder.
     */
    private String recoveryName;
    private String recoveryId;
    private String buyWeight;
    private String recoveryPrice;
    private int depositGoldType;
    private String depositGoldName;
    private String addressId;

    private String price;
    /**
     * Mirrors the agreement checkbox; submit is refused while it is false.
     */
    private boolean isChecked = false;
    //寄件人地址相关
    private String province = "";
    /**
     * The sender fields start as empty strings rather than null, so the getInformation call in
     * initData sends empty strings if no address has been loaded yet; each address callback
     * overwrites all six together.
     */
    private String city = "";
    private String area = "";
    private String address = "";
    private String phone = "";
    private String receiveName = "";

    /**
     * Null until a repurchase-info response carries an address; submit asks for that info again
     * instead of ordering while it is null.
     */
    private RepurchaseInfoBean.AddressInfoBean receiverAddressInfo;

    /**
     * Postage as text, sent with the order; set by both the repurchase-info and the postage
     * callbacks, so the value from the later response is the one used.
     */
    private String postAge;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" time built by the picker; submit is blocked while it is empty, so
     * a slot must be picked first.
     */
    private String getTime;

    @BindView(R.id.rlSender)
    RelativeLayout rlSender;
    @BindView(R.id.rlReceiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.rlSelectTime)
    RelativeLayout rlSelectTime;


    /**
     * firstList holds the day labels shown in the picker's first column, and timeMap maps each
     * label to its hourly slots; both are filled in initData.
     */
    ArrayList<String> firstList = new ArrayList<>();
    Map<String, ArrayList<String>> timeMap = new HashMap<>();
    /**
     * These three hold "yyyy-MM-dd" dates that are joined with a slot's end time when a slot is
     * picked.
     */
    private String todayTime;
    private String tomorrowTime;
    private String acquiredTime;//后天时间

    /**
     * Initial picker selection; nothing in this class changes them, so the picker opens on the
     * first day and first slot each time.
     */
    private int leftIndex = 0;
    private int rightIndex = 0;

    @Override
    protected SubmitRepoOrderPresenter createPresenter() {
        return new SubmitRepoOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_repo_order;
    }

    @Override
    protected void initView() {
        setTitle("提交回购订单");
        // Stays disabled until the default-address or repurchase-info callback enables it.
        btnSubmit.setEnabled(false);

        // setFlags replaces every existing paint flag, so anti-aliasing is set again together with
        // the underline.
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The parameter shadows the field, so the qualified name is needed to update the
                // field.
                SubmitRepoOrderActivity.this.isChecked = isChecked;
            }
        });


        // The answer arrives in onGetDefaultAddress, which hides the loading view and enables
        // submit.
        showLoading();
        presenter.getDefaultAddress();
    }

    @Override
    protected void initData() {
        super.initData();
        if (null != getIntent()) {
            recoveryName = getIntent().getStringExtra("recoveryName");
            recoveryId = getIntent().getStringExtra("recoveryId");
            // Each missing extra falls back to a placeholder: an empty type, "0g", "0元", "0元/克",
            // and "卖出换钱" for the deposit label.
            tvRecyclerType.setText(!TextUtils.isEmpty(recoveryName) ? recoveryName : "");

            buyWeight = getIntent().getStringExtra("buyWeight");
            tvRecyclerWeight.setText(!TextUtils.isEmpty(buyWeight) ? buyWeight + "g" : "0g");

            recoveryPrice = getIntent().getStringExtra("recoveryPrice");
            tvRecyclerValuation.setText(!TextUtils.isEmpty(recoveryPrice) ? recoveryPrice + "元" : "0元");

            price = getIntent().getStringExtra("price");
            tvReValuation.setText(!TextUtils.isEmpty(price) ? price + "元/克" : "0元/克");

            depositGoldType = getIntent().getIntExtra("depositGoldType", 0);
            depositGoldName = getIntent().getStringExtra("depositGoldName");
            // After the labels, getInformation is sent with the current sender fields, and its
            // result arrives in onGetRepurchaseInfoSuccess.
            tvSaveType.setText(!TextUtils.isEmpty(depositGoldName) ? depositGoldName : "卖出换钱");

            //获取回购信息，传递depositGoldType
            presenter.getInformation(recoveryId, buyWeight, depositGoldType, address, province, city, area);
        }

        // Pickup slots depend on the clock: once past 22:00 today, only tomorrow and the day after
        // are offered, each from 8:00.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义格式，不显示毫秒
        Date todayDate = calendar.getTime();
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");//定义格式，不显示毫秒
        String nowTime = df.format(todayDate);//获取当前时间
        todayTime = df1.format(todayDate);//只获取当前日期
        // The cutoff is parsed back into a Date using the same pattern, so it can be compared with
        // the current moment.
        String toDay = todayTime + " 22:00:00"; //拼接需要定义的时间

        try {
            // At 22:30, for example, the lists become 明天 and 后天, each with the 14 slots "8:00 ~
            // 9:00" through "21:00 ~ 22:00".
            if (todayDate.after(df.parse(toDay))) {
                firstList.clear();
                timeMap.clear();
                firstList.add("明天");
                firstList.add("后天");
                timeMap.put("明天", getTimeList(8));
                timeMap.put("后天", getTimeList(8));
            } else {
                firstList.clear();
                firstList.add("今天");
                firstList.add("明天");
                firstList.add("后天");

                // Today's slots start at the current hour itself: at 15:40 they run "15:00 ~
                // 16:00" to "21:00 ~ 22:00", seven slots, and before 8:00 they include
                // early-morning hours.
                timeMap.put("今天", getTimeList(calendar.get(Calendar.HOUR_OF_DAY)));
                timeMap.put("明天", getTimeList(8));
                timeMap.put("后天", getTimeList(8));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //明天
        calendar.add(Calendar.DATE, 1);
        // The same Calendar is moved forward in place, so the second add below lands two days
        // after today.
        tomorrowTime = df1.format(calendar.getTime());//明天时间

        //后天
        calendar.add(Calendar.DATE, 1);
        acquiredTime = df1.format(calendar.getTime());
    }


    /**
     * Builds one-hour slot labels from start up to the slot ending at 22:00; a start of 22 or
     * later yields an empty list.
     */
    private ArrayList<String> getTimeList(int start){
        ArrayList<String> array = new ArrayList<>();
        int sta = start;
        while (sta < 22) {
            // The post-increment puts the old hour before "~" and the next hour after it, so a
            // start of 20 gives "20:00 ~ 21:00" then "21:00 ~ 22:00".
            array.add(sta++ + ":00" + " ~ " + sta + ":00");
        }
        Log.e("TAG", array.toString());
        return array;
    }

    @OnClick({R.id.btnSubmit, R.id.rlSender, R.id.rlReceiver, R.id.rlSelectTime, R.id.tvProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order, and each failed check stops the chain; only the last branch
            // moves on to the account checks.
            case R.id.btnSubmit://提交订单
                if (!isChecked) {
                    showToast("请同意\"电子运单契约条款\"");
                } else if (TextUtils.isEmpty(getTime)) {
                    showToast("请选择期望上门时间");
                } else if (!TextUtils.isEmpty(addressId)) {
                    // Receiver info is fetched again here, and the user must tap submit once more
                    // after it arrives.
                    if (receiverAddressInfo == null) {
                        showToast("获取收件人信息");
                        btnSubmit.setEnabled(false);
                        showLoading();
                        presenter.getInformation(recoveryId, buyWeight, depositGoldType, address, province, city, area);
                    } else {
                        btnSubmit.setEnabled(false);
                        showLoading();
                        // The chain continues in onCheckingSubMember and then in
                        // isBankCardChecking; the button stays disabled until a callback enables
                        // it.
                        presenter.checkingSubMember();
                    }
                } else {
                    showLoading();
                    presenter.getDefaultAddress();
                }
                break;
            case R.id.rlSelectTime:
                onLinkagePicker();
                break;
            case R.id.rlSender://寄件人信息
                // Without a saved address the user goes to add one; otherwise to the list to pick
                // one, and both return through onActivityResult.
                if (TextUtils.isEmpty(addressId)) {
                    startActivityForResult(new Intent(this, AddAddressActivity.class).putExtra("close", true), RESULT_ADDRESS_ADD);
                } else {
                    startActivityForResult(new Intent(this, AddressListActivity.class).putExtra("close", true), RESULT_ADDRESS_SELECT);
                }
                break;
            case R.id.tvProtocol:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("type", Contacts.SERVICE_AGREEMENT_AND_RISK_WARNING)
                        .putExtra("title", "电子运单契约条款"));
                break;
        }
    }

    public void onLinkagePicker() {
        // Two-column picker: days from firstList, then the slots that timeMap holds for the chosen
        // day.
        LinkagePicker.DataProvider provider = new LinkagePicker.DataProvider() {

            @Override
            public List<String> provideFirstData() {
                return firstList;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                ArrayList<String> secondList = new ArrayList<>();
                // The slots are copied into a new list, so the picker never holds timeMap's own
                // list.
                secondList.addAll(timeMap.get(firstList.get(firstIndex)));
                return secondList;
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                //可以返回空
                return null;
            }
        };

        LinkagePicker picker = new LinkagePicker(this, provider);
        picker.setCanLoop(false);
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setTitleText("请选择期望上门时间");
        picker.setLineColor(getResources().getColor(R.color.colorPrimary));//设置分割线颜色
        picker.setTitleTextColor(getResources().getColor(R.color.colorPrimary));//设置标题栏颜色

        picker.setLabel("", "");
        // Both are zero here, so the first day and slot are preselected.
        picker.setSelectedIndex(leftIndex, rightIndex);

        picker.setWeightEnable(true);
        picker.setWheelModeEnable(true);
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener<String>() {
            @Override
            public void onItemPicked(String secondItem, String thirdItem, String fourItem) {

                // thirdItem is a slot such as "9:00 ~ 10:00", which gives enTime "10:00:00".
                String enTime = thirdItem.trim().split("~")[1].replace(" ", "").trim() + ":00";
                // Display text such as "明天 9:00 ~ 10:00"; only the stored getTime uses the slot's
                // end time.
                String encodeResult = secondItem + " " + thirdItem;
                // Picking 明天 with "8:00 ~ 9:00" sets getTime to tomorrowTime + " 9:00:00"; the
                // hour is not zero-padded.
                switch (secondItem){
                    case "明天":
                        getTime = tomorrowTime + " " + enTime;
                        break;
                    case "后天":
                        getTime = acquiredTime + " " + enTime;
                        break;
                    case "今天":
                        getTime = todayTime + " " + enTime;
                        break;
                }

                tvTime.setText(encodeResult);
                Log.e("TAG", "getTime: " + getTime + " second：" + thirdItem);
            }
        });

        picker.show();
    }

    /**
     * Both request codes copy the six sender fields from the returned bean and then request
     * postage for the new address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_ADDRESS_ADD) {
            //新增完成地址后返回界面
            if (data != null) {
                AddAddressBean resultBean = (AddAddressBean) data.getSerializableExtra("data");
                if (null != resultBean) {
                    tvSenderInfo.setText(resultBean.getReceiver() + " " + resultBean.getReceiverPhone());
                    addressId = resultBean.getAddressId();
                    province = resultBean.getProvince();
                    city = resultBean.getCity();
                    area = resultBean.getArea();
                    address = resultBean.getAddress();
                    phone = resultBean.getReceiverPhone();
                    receiveName = resultBean.getReceiver();

                    tvSenderAddress.setText(resultBean.getProvince() + " " + resultBean.getCity() + " " + resultBean.getArea() + resultBean.getAddress());
                    //根据选择的地址重新计算包邮费用
                    presenter.obtainPostFee(addressId);
                }
            }
        }

        if (requestCode == RESULT_ADDRESS_SELECT) {
            //选择地址后返回界面
            if (data != null) {
                AddressListBean resultBean = (AddressListBean) data.getSerializableExtra("data");
                // A deleted address clears addressId and resets the labels before the selection is
                // read, so a returned selection still replaces them.
                if (!TextUtils.isEmpty(data.getStringExtra("deleteAddressId"))) {
                    // An empty addressId makes the sender row open the add screen and makes submit
                    // reload the default address.
                    addressId = "";
                    tvSenderInfo.setText("寄件人信息");
                    tvSenderAddress.setText("点击填写寄件人信息");
                }
                if (null != resultBean) {
                    tvSenderInfo.setText(resultBean.getReceiver() + " " + resultBean.getReceiverPhone());
                    addressId = resultBean.getAddressId();
                    province = resultBean.getProvince();
                    city = resultBean.getCity();
                    area = resultBean.getArea();
                    address = resultBean.getAddress();
                    phone = resultBean.getReceiverPhone();
                    receiveName = resultBean.getReceiver();

                    tvSenderAddress.setText(resultBean.getProvince() + " " + resultBean.getCity() + " " + resultBean.getArea() + resultBean.getAddress());
                    //根据选择的地址重新计算包邮费用
                    presenter.obtainPostFee(addressId);
                }
            }
        }
    }

    //获取默认地址后
    @Override
    public void onGetDefaultAddress(AddAddressBean data) {
        // Submit is enabled even when no default address exists; the submit handler then fetches
        // the address again.
        hideLoading();
        btnSubmit.setEnabled(true);
        // Postage is then computed for this address, and the result lands in obtainPostFeeSuccess.
        if (null != data) {
            tvSenderInfo.setText(data.getReceiver() + " " + data.getReceiverPhone());
            addressId = data.getAddressId();
            province = data.getProvince();
            city = data.getCity();
            area = data.getArea();
            address = data.getAddress();
            phone = data.getReceiverPhone();
            receiveName = data.getReceiver();

            tvSenderAddress.setText(data.getProvince() + " " + data.getCity() + " " + data.getArea() + data.getAddress());
            //根据地址重新计算包邮费用
            presenter.obtainPostFee(addressId);
        } else {
            showToast("请填写寄件人信息");
        }

    }

    //获取回购信息，成功
    @Override
    public void onGetRepurchaseInfoSuccess(RepurchaseInfoBean data) {
        // Also handles the repeat request sent from submit, which enables the button again for
        // another tap.
        hideLoading();
        btnSubmit.setEnabled(true);
        //获取收件人信息

        if (data.getAddressInfo() != null){
            // Kept so a later submit can skip refetching; the labels show company, phone and the
            // full address.
            receiverAddressInfo = data.getAddressInfo();
            tvReceiverInf.setText(receiverAddressInfo.getCompanyName() + " " + receiverAddressInfo.getContactNumber());
            tvReceiverAddress.setText(receiverAddressInfo.getProvince() + " " + receiverAddressInfo.getCity() + " " + receiverAddressInfo.getArea() + " " + receiverAddressInfo.getAddress());
        }

        // An exact postage of zero shows "包邮"; otherwise, say for 12.5, the label reads "¥ 12.5"
        // and postAge becomes "12.5".
        String postFee = data.getPostAge() == 0.00 ? "包邮" : "¥ " + data.getPostAge();
        postAge = data.getPostAge() + "";
        tvPackageFee.setText(postFee);
    }

    //提交订单成功
    @Override
    public void onAddRepurchaseOrderSuccess(AddRepoOrderBean data) {
        hideLoading();
        // SubmitSuccessActivity gets a type of 1, and finish removes this form from the back
        // stack.
        startActivity(new Intent(this, SubmitSuccessActivity.class).putExtra("type", 1));
        finish();
    }

    //检查是否绑定银行卡
    @Override
    public void onCheckingSubMember(CheckingSubMemberBean bean) {
        hideLoading();
        // On success the bank-card check runs next with the button still disabled; otherwise the
        // button is enabled and VerifiedDataActivity opens 500 ms after the toast.
        if (bean.isResult()) {
            showLoading();
            presenter.isBankCardCheck();
        } else {
            btnSubmit.setEnabled(true);
            showToast("请绑定银行卡");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(VerifiedDataActivity.class);
                }
            }, 500);
        }
    }

    //成功计算邮费
    @Override
    public void obtainPostFeeSuccess(ObtainPostFeeBean obtainPostFeeBean) {
        // Replaces postAge set by the repurchase info, and shows "¥" with no space even when the
        // postage is zero.
        hideLoading();
        postAge = obtainPostFeeBean.getPostage() + "";
        tvPackageFee.setText("¥" + postAge);
    }

    //检查银行卡是否已验证
    @Override
    public void isBankCardChecking(CheckBankCardBean bean) {
        hideLoading();
        // Only a verified card leads to addRepoOrder, which sends the shared sender fields, a time
        // derived from getTime and postAge.
        if (bean.isItem()) {
            String substring = CommUtils.getTime(getTime, 13);
            presenter.addRepoOrder(recoveryId, buyWeight, price, depositGoldType, province, city, area, address, phone, receiveName, substring, postAge);
        } else {
            btnSubmit.setEnabled(true);
            showToast("请去验证银行卡");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same delayed jump as in onCheckingSubMember, so the toast shows before the
                    // screen changes.
                    startActivity(VerifiedDataActivity.class);
                }
            }, 500);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Shared by every presenter request, so any failure enables submit again and shows the
        // server message.
        btnSubmit.setEnabled(true);
        hideLoading();
        showToast(msg);
    }
}
