/*
 * Collects receiver, phone, region and detail address, checks them in a fixed order and sends
 * either an add or an update request through the presenter, chosen by whether an address came in
 * with the intent. The region is set only by initView or by the picker task's callback. Both fill
 * the province, city and area fields that the region text and the request both read. Both success
 * callbacks go through finishWithResult. A failure keeps the screen open.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.AddAddressBean;
import com.fenravia.gold.m_model.AddressListBean;
import com.fenravia.gold.m_presenter.me.AddAddressPresenter;
import com.fenravia.gold.m_view.me.AddAddressView;
import com.fenravia.gold.utils.AddressPickTask;
import com.fenravia.gold.utils.SPUtils;

/**
 * Adds a delivery address, or edits the AddressListBean passed under "data". A successful save
 * always answers RESULT_OK with the saved AddAddressBean under "data" and closes the screen; the
 * order screens that pass "close" true read that bean as the chosen address.
 */
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @BindView(R.id.tv_btn_save)
    TextView tvBtnSave;

    /**
     * The address being edited; null when adding a new one.
     */
    private AddressListBean addressBean;
    /**
     * These stay null until an edited address or a picker choice sets them, and the save check
     * catches that case. area may be empty when the picker returned no county.
     */
    private String province, city, area;

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        // With no "data" extra this is null, which selects add mode and leaves the form empty.
        addressBean = (AddressListBean) getIntent().getSerializableExtra("data");
        if (addressBean == null) {
            setTitle("新增收货地址");
        } else {
            setTitle("编辑收货地址");
            etName.setText(addressBean.getReceiver());
            etPhone.setText(addressBean.getReceiverPhone());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            area = addressBean.getArea();
            // A stored address may have no area, so null is shown as nothing instead of the text
            // "null".
            tvSelectAddress.setText(province + city + (area == null ? "" : area));
            etDetailAddress.setText(addressBean.getAddress());
            // updateAddress sends no default flag, so editing cannot change it: the box is hidden.
            cbSetDefault.setChecked(addressBean.getIsDefault() == 1);
            cbSetDefault.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_select_address, R.id.tv_btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
                onAddressPicker();
                break;
            case R.id.tv_btn_save:
                // Values are trimmed, so input made only of spaces counts as empty in the checks
                // below.
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detail = etDetailAddress.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入收货人姓名");
                    return;
                }
                // validatePhone shows its own toast when the number is empty or malformed.
                if (!Contacts.validatePhone(phone)) {
                    return;
                }
                // area is not checked, so an address whose region has no county can still be
                // saved.
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    showToast("请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    showToast("请输入详细地址");
                    return;
                }
                // Whichever of the three callbacks answers hides this indicator again.
                showLoading();
                // There is no zip code field, so an empty one is sent.
                if (addressBean == null) {
                    presenter.addAddress(name, phone, province, city, area, detail, "",
                            cbSetDefault.isChecked() ? 1 : 0);
                } else {
                    // The record is identified by the id of the address passed in. The fields sent
                    // are the current form values, not the original ones.
                    presenter.updateAddress(addressBean.getAddressId(), name, phone, province, city, area, detail, "");
                }
                break;
        }
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            // The parameter names shadow the activity's fields, so every write and read below goes
            // through AddAddressActivity.this to reach the fields.
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county the area is sent empty.
                AddAddressActivity.this.province = province.getAreaName();
                AddAddressActivity.this.city = city.getAreaName();
                AddAddressActivity.this.area = county == null ? "" : county.getAreaName();
                tvSelectAddress.setText(AddAddressActivity.this.province + AddAddressActivity.this.city
                        + AddAddressActivity.this.area);
            }
        });
        // Preselects the current choice, then the stored location, then a fixed default.
        String locationP = SPUtils.getString(Contacts.LOCATION_PROVINCE);
        String locationCity = SPUtils.getString(Contacts.LOCATION_CITY);
        String locationArea = SPUtils.getString(Contacts.LOCATION_AREA);
        // All three parts must be present. For example, a previous choice of 广东省, 深圳市 and an empty
        // area falls through to the stored location, then to the fixed default.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            task.execute(province, city, area);
        } else if (!TextUtils.isEmpty(locationP) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationArea)) {
            task.execute(locationP, locationCity, locationArea);
        } else {
            task.execute("广东省", "深圳市", "福田区");
        }
    }

    @Override
    public void onAddAddressSuccess(AddAddressBean bean) {
        hideLoading();
        showToast("添加成功");
        finishWithResult(bean);
    }

    @Override
    public void onEditAddressSuccess(AddAddressBean bean) {
        hideLoading();
        showToast("修改成功");
        finishWithResult(bean);
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Answers RESULT_OK with the saved address under "data" and closes the screen.
     */
    private void finishWithResult(AddAddressBean bean) {
        // The result uses the same "data" key that initView reads for edits, but it carries the
        // saved AddAddressBean.
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
