/*
 * Hosts the four bottom tabs and starts the device location lookup that feeds the home tab's city.
 * initView shows the protocol dialog until the user has agreed, shows the home fragment and
 * configures the AMap location client. It then either requests fine location permission or starts
 * locating. Results go to mLocationListener, which pushes the city into homeFragment and saves the
 * province, district and city through SPUtils. NetworkReceiver restarts locating when a network is
 * active while the city is still unknown, and onDestroy stops the client and unregisters the
 * receiver that initView registered.
 */
package com.fenravia.gold.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fenravia.gold.Contacts;
import com.fenravia.gold.MyApplication;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.ui.fragment.CustomCenterFragment;
import com.fenravia.gold.ui.fragment.HomeFragment;
import com.fenravia.gold.ui.fragment.MeFragment;
import com.fenravia.gold.ui.fragment.QuotesFragment;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.CommonDialog;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbCustomCenter)
    RadioButton rbCustomCenter;
    @BindView(R.id.rbQuotes)
    RadioButton rbQuotes;
    @BindView(R.id.rbMe)
    RadioButton rbMe;
    @BindView(R.id.radio)
    RadioGroup radioGroup;
    /**
     * One instance is kept for the whole activity, so the listener and receiver reach the home tab
     * the user sees; the other tabs are created anew.
     */
    private HomeFragment homeFragment;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Called by the AMap client with each result; an error code of 0 marks success, and a null
     * result is ignored.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {


                if (aMapLocation.getErrorCode() == 0) {

                    aMapLocation.getCountry();
                    String province = aMapLocation.getProvince();
                    String city = aMapLocation.getCity();

                    if (homeFragment != null) {
                        homeFragment.setCity(city);
                    }
                    // The values are saved even when homeFragment is null; the district goes under
                    // LOCATION_AREA.
                    SPUtils.put(MyApplication.getContext(), Contacts.LOCATION_PROVINCE, province);
                    SPUtils.put(MyApplication.getContext(), Contacts.LOCATION_AREA, aMapLocation.getDistrict());
                    SPUtils.put(MyApplication.getContext(), Contacts.LOCATION_CITY, city);

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    if (homeFragment != null) {
                        // NetworkReceiver checks for this exact text to decide on a retry, so the
                        // two must match.
                        homeFragment.setCity("定位失败");
                    }
                }
            }
        }
    };
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long firstTime = 0;
    private NetworkReceiver networkReceiver;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen only switches tabs and handles location.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // With the default of false, a first launch shows the dialog; only tapping yes stores
        // true.
        if (!(boolean) SPUtils.get(mContext, Contacts.IS_AGREE_PROTOCOL, false)) {
            showProtocolDialog();
        }
        radioGroup.setOnCheckedChangeListener(this);
        homeFragment = HomeFragment.newInstance();
        showFragment(R.id.frameLayout, homeFragment);
        // Built with the application context rather than the activity.
        mLocationClient = new AMapLocationClient(MyApplication.getContext());

        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        applyLocation();
        // Registered after the location client and option exist, because onReceive can run soon
        // after registration and calls startLocation, which uses both.
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    private void showProtocolDialog() {
        // The dialog can't be cancelled by the back key or an outside tap, so the user must choose
        // yes or no.
        CommonDialog dialog = new CommonDialog.Builder(this) {
            @Override
            public void onViewCreated(View layout, Dialog dialog) {
                layout.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining stores false and ends the process with System.exit, so the app
                        // can't be used without agreeing.
                        SPUtils.put(MainActivity.this.mContext, Contacts.IS_AGREE_PROTOCOL, false);
                        dialog.dismiss();
                        System.exit(0);
                    }
                });
                layout.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPUtils.put(MainActivity.this.mContext, Contacts.IS_AGREE_PROTOCOL, true);
                        dialog.dismiss();
                    }
                });
                TextView tvTip = (TextView) layout.findViewById(R.id.tv_tip);
                // Each clickable span covers its whole string and opens WebViewActivity with a
                // title and a code: 2 for the agreement, 3 for the privacy text.
                SpannableString protocolStr = new SpannableString("天成汇金通用户注册协议");
                protocolStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MainActivity.this.startActivity(WebViewActivity.getDefaultIntent(MainActivity.this,"用户协议","2"));
                    }
                },0,protocolStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SpannableString privacyStr = new SpannableString("隐私政策");
                privacyStr.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        MainActivity.this.startActivity(WebViewActivity.getDefaultIntent(MainActivity.this,"隐私政策","3"));
                    }
                },0,privacyStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTip.setText("点击\"同意\"，即代表您已阅读，理解并接受\"");
                tvTip.append(protocolStr);
                tvTip.append("\"与\"");
                tvTip.append(privacyStr);
                tvTip.append("\"的全部内容。");
                // LinkMovementMethod makes the spans react to taps; without it, the text shows but
                // taps do nothing.
                tvTip.setMovementMethod(LinkMovementMethod.getInstance());

            }
        }.build(R.layout.dialog_prptocol);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void startLocation() {
        // The option configured in initView, which runs before any call here.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means each call begins a new lookup with the current option, whether
            // it comes from initView, the permission result or the receiver.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops updates and removes the listener so results no longer reach this activity. The
        // receiver is unregistered to pair with the registration in initView.
        mLocationClient.stopLocation();
        mLocationClient.unRegisterLocationListener(mLocationListener);
        unregisterReceiver(networkReceiver);
    }

    private void applyLocation() {
        // Without fine location permission, the answer arrives later in onRequestPermissionsResult
        // under request code 200.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // An empty grant array, as from a cancelled request, counts as denied, and the toast
            // asks the user to enable the permission in settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                Toast.makeText(mContext, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra gives 0, the home tab; values outside 0 to 3 leave the tab
            // unchanged. RadioGroup.check fires onCheckedChanged only when the selection actually
            // changes.
            int position = intent.getIntExtra(Contacts.MAIN_ACTIVITY, 0);
            switch (position) {
                case 0:
                    radioGroup.check(R.id.rbHome);
                    break;
                case 1:
                    radioGroup.check(R.id.rbCustomCenter);
                    break;
                case 2:
                    radioGroup.check(R.id.rbQuotes);
                    break;
                case 3:
                    radioGroup.check(R.id.rbMe);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbCustomCenter:
                // Tabs other than home get a new fragment on each switch, so their state is not
                // carried over.
                showFragment(R.id.frameLayout, CustomCenterFragment.newInstance());

                break;
            case R.id.rbHome:
                showFragment(R.id.frameLayout, homeFragment);
                break;

            case R.id.rbMe:
                showFragment(R.id.frameLayout, MeFragment.newInstance());
                break;
            case R.id.rbQuotes:
                showFragment(R.id.frameLayout, QuotesFragment.newInstance());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. A press at 10000 ms toasts and records that time; a
        // press at 11500 ms (a gap of 1500) finishes. Because firstTime starts at 0, the first
        // press always toasts.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(mContext, "再次点击退出App", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            finish();
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // With no active network, nothing is attempted; the lookup is retried only once a
            // network is up.
            if (activeNetworkInfo != null) {
                // Retries only while the home tab has no city yet or shows the failure text, so a
                // known city is not looked up again on each change.
                if (homeFragment != null && (TextUtils.isEmpty(homeFragment.getCity())
                        || "定位失败".equals(homeFragment.getCity()))) {
                    startLocation();
                }
            }
        }
    }
}
