/*
 * Shows the pickup details of one order. initView reads the "orderId" extra and asks the presenter
 * for it, and the presenter answers through onGetPackageInfoSuccess or onFailure, each of which
 * ends the loading indicator that initView opened. The success callback fills the sender and
 * receiver lines from the address bean and turns the expected home time into a one-hour window.
 * initView also stores midnight of today, tomorrow and the day after in fields. Clicks arrive
 * through onViewClicked.
 */
package com.fenravia.gold.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.ViewPackageInfoBean;
import com.fenravia.gold.m_presenter.me.PackageInfoPresenter;
import com.fenravia.gold.m_view.me.PackageInfoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PackageInfoActivity extends BaseActivity<PackageInfoPresenter> implements PackageInfoView {
    @BindView(R.id.tvSenderInfo)
    TextView tvSenderInfo;
    @BindView(R.id.tvSenderAddress)
    TextView tvSenderAddress;
    @BindView(R.id.rlSender)
    RelativeLayout rlSender;
    @BindView(R.id.tvReceiverInf)
    TextView tvReceiverInf;
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @BindView(R.id.rlReceiver)
    RelativeLayout rlReceiver;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rlSelectTime)
    RelativeLayout rlSelectTime;
    private SimpleDateFormat sdf2;
    private Date todayDate;
    private Date tomorrowDate;
    private Date acquiredDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_package_info;
    }

    @Override
    protected PackageInfoPresenter createPresenter() {
        return new PackageInfoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("查看揽件信息");
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the time row keeps
        // its shape without the arrow showing.
        ivArrow.setVisibility(View.INVISIBLE);
        if (getIntent() != null) {
            String orderId = getIntent().getStringExtra("orderId");
            // A missing or empty id sends no request and shows no loading indicator, so the text
            // views keep their layout text.
            if (!TextUtils.isEmpty(orderId)) {
                showLoading();
                presenter.getPackageInfo(orderId);
            }
        }
        sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = sdf2.format(calendar.getTime());
        // Adding to DAY_OF_MONTH rolls over month and year ends, so the last day of a month gives
        // the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = sdf2.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String acquired = sdf2.format(calendar.getTime());
        // Formatting each day with the date-only pattern and parsing it back drops the time of
        // day, so each stored Date is midnight of that day in the default time zone.
        try {
            todayDate = sdf2.parse(today);
            tomorrowDate = sdf2.parse(tomorrow);
            acquiredDate = sdf2.parse(acquired);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rlSender, R.id.rlSelectTime, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlSelectTime:
                break;
            case R.id.rlSender:
                break;
            // Of the three click targets, only tvBack leads to an action, which closes the screen.
            case R.id.tvBack:
                finish();
                break;
        }
    }

    @Override
    public void onGetPackageInfoSuccess(ViewPackageInfoBean bean, ViewPackageInfoBean.AddressBean addressBean) {
        hideLoading();
        // Each line joins its parts with single spaces; a null part is printed as the text "null"
        // by string concatenation.
        tvSenderInfo.setText(addressBean.getShippingName() + " " + addressBean.getShippingPhone());
        tvSenderAddress.setText(addressBean.getShippingProvince() + " " + addressBean.getShippingCity() + " " + addressBean.getShippingArea() + " " + addressBean.getShippingAddress());
        tvReceiverInf.setText(addressBean.getReceivingName() + " " + addressBean.getReceivingPhone());
        tvReceiverAddress.setText(addressBean.getReceivingProvince() + " " + addressBean.getReceivingCity() + " " + addressBean.getReceivingArea() + " " + addressBean.getReceivingAddress());
        // With no expected time, tvTime keeps whatever text it already had.
        if (!TextUtils.isEmpty(bean.getExpectationHomeTime())) {
            String expectationHomeTime = bean.getExpectationHomeTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
            try {
                Date mDate = sdf.parse(expectationHomeTime);
                // this.sdf2 is the date-only field, shadowed here by the local sdf2.
                // DateFormat.parse ignores trailing text, so it reads only the leading date of the
                // full string, and sdf1 reformats that into ymd.
                String ymd = sdf1.format(this.sdf2.parse(expectationHomeTime));
                String hms = sdf2.format(mDate);
                // The window is the hour before the expected time: 15:30:00 gives "14:00:00 -
                // 15:30:00" after the date. The start hour is not zero-padded, so 09:00:00 gives
                // "8:00:00 - 09:00:00".
                int hours = mDate.getHours();
                // At midnight the start hour would be -1, so the date moves back one day and the
                // hour is treated as 24. An expected time of 00:00:00 therefore shows the previous
                // day with "23:00:00 - 00:00:00".
                if (hours == 0) {
                    Calendar start = Calendar.getInstance();
                    start.setTime(mDate);
                    start.add(Calendar.DAY_OF_MONTH, -1);
                    ymd = sdf1.format(start.getTime());
                    hours = 24;
                }
                tvTime.setText(ymd + " " + (hours - 1) + ":00:00 - " + hms);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(String msg) {
        // Ends the loading started in initView before the presenter's message is shown.
        hideLoading();
        showToast(msg);
    }
}
