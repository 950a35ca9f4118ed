/*
 * Edits the signed-in user's profile: name, phone, gender, birthday, address and avatar. initView
 * fills the form from a bean passed in the launching intent, or, when none is passed, asks the
 * presenter to fetch the profile and fills it in onGetUserInfoSuccess. The pickers and the avatar
 * flow change only the activity's fields, and an avatar takes effect only after onUploadSuccess
 * stores the uploaded path in avatar. The save button sends those fields to the presenter, and
 * onGetMyInfoSuccess copies the same values into the bean and returns it to the caller with
 * RESULT_OK.
 */
package com.fenravia.gold.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_presenter.me.MineInfoPresenter;
import com.fenravia.gold.m_view.me.MineInfoView;
import com.fenravia.gold.utils.AddressPickTask;
import com.fenravia.gold.utils.CommUtils;
import com.fenravia.gold.utils.GlideUtils;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.ShapedImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MineInfoActivity extends BaseActivity<MineInfoPresenter> implements MineInfoView {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvSelectBirthday)
    TextView tvSelectBirthday;
    @BindView(R.id.tvSelectAddress)
    TextView tvSelectAddress;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.ivHead)
    ShapedImageView ivHead;
    /**
     * Gender code: 1 and 2 pick the two labels and the two picker rows, and any other value, such
     * as an unset 0, shows the third label.
     */
    private int gender;
    /**
     * The location fields come from stored preferences and act only as fallbacks for the start
     * address and the address picker. province, city and area hold the current choice, and avatar
     * holds whatever path is sent on save.
     */
    private String birthDay, province, city, area, locationP, locationCity, locationArea, nickName, avatar;
    private String cutPath;//裁剪头像后的路径
    private boolean isUploadHeadImgSuccess;//头像是否上传成功
    /**
     * Bean from the launching intent. When it is absent, onGetMyInfoSuccess creates a new one
     * before filling it for the result.
     */
    private BaseUserInfoBean baseUserInfoBean;

    @Override
    protected MineInfoPresenter createPresenter() {
        return new MineInfoPresenter(this);
    }

    @Override
    protected void initView() {
        setTitle("我的信息");
        locationP = SPUtils.getString(Contacts.LOCATION_PROVINCE);
        locationCity = SPUtils.getString(Contacts.LOCATION_CITY);
        locationArea = SPUtils.getString(Contacts.LOCATION_AREA);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // With no "data" extra this is null, which sends control to the server-fetch branch
            // below.
            baseUserInfoBean = (BaseUserInfoBean) bundle.getSerializable("data");
            nickName = bundle.getString("name");
            if (!TextUtils.isEmpty(nickName)) {
                etName.setText(nickName);
                // Moves the caret to the end of the name, capped at 10: a 4-character name puts it
                // at 4, a 15-character name at 10.
                etName.setSelection(TextUtils.isEmpty(nickName) ? 0 : nickName.length() >= 10 ? 10 : nickName.length());
            }
            if (baseUserInfoBean != null) {
                avatar = baseUserInfoBean.getAvatar();
                GlideUtils.displayEspImage(avatar, ivHead, R.mipmap.head_default);
                etPhone.setText(baseUserInfoBean.getMobile());
                gender = baseUserInfoBean.getSex();
                tvGender.setText(gender == 1 ? "男" : gender == 2 ? "女" : "未知");
                tvSelectBirthday.setText(baseUserInfoBean.getBirthday());
                // birthDay must mirror the label because save sends the field, not the text shown.
                birthDay = baseUserInfoBean.getBirthday();
                tvSelectBirthday.setTextColor(getResources().getColor(R.color.color_444444));
                tvSelectAddress.setText(baseUserInfoBean.getProvince() + " " + baseUserInfoBean.getCity());
                tvSelectAddress.setTextColor(getResources().getColor(R.color.color_444444));
                province = baseUserInfoBean.getProvince();
                city = baseUserInfoBean.getCity();
            } else {
                showLoading();
                presenter.getUserInfo(SPUtils.getToken());
                province = locationP;
                city = locationCity;
                area = locationArea;
            }
        }
    }

    @Override
    public void onGetMyInfoSuccess(String message) {
        hideLoading();
        showToast("保存成功");
        if (baseUserInfoBean == null)
            baseUserInfoBean = new BaseUserInfoBean();
        baseUserInfoBean.setBirthday(birthDay);
        baseUserInfoBean.setProvince(province);
        baseUserInfoBean.setCity(city);
        baseUserInfoBean.setUsername(nickName);
        baseUserInfoBean.setSex(gender);
        baseUserInfoBean.setAvatar(avatar);
        baseUserInfoBean.setMobile(etPhone.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("data", baseUserInfoBean);
        // The caller receives the updated bean under the same "data" key this screen reads it
        // from.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGetUserInfoSuccess(MineUserInfoBean bean) {
        hideLoading();
        avatar = bean.getAvatar();
        GlideUtils.displayEspImage(avatar, ivHead);
        etPhone.setText(bean.getMobile());
        gender = bean.getGender();
        tvGender.setText(gender == 1 ? "男" : gender == 2 ? "女" : "未知");
        tvSelectBirthday.setText(bean.getBirthday());
        birthDay = bean.getBirthday();
        tvSelectBirthday.setTextColor(getResources().getColor(R.color.color_444444));
        tvSelectAddress.setText(bean.getProvince() + " " + bean.getCity());
        tvSelectAddress.setTextColor(getResources().getColor(R.color.color_444444));
        province = bean.getProvince();
        city = bean.getCity();
    }

    @Override
    public void onUploadSuccess(String path) {
        hideLoading();
        isUploadHeadImgSuccess = true;
        avatar = path;
    }

    @Override
    public void onFailure(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick({R.id.tvGender, R.id.tvSelectBirthday, R.id.tvSelectAddress, R.id.btnSave, R.id.rlHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGender:
                onGenderSelect();
                break;
            case R.id.tvSelectBirthday:
                onYearMonthDayPicker();
                break;
            case R.id.tvSelectAddress:
                onAddressPicker();
                break;
            case R.id.btnSave:
                // With no token the user is sent to log in and nothing is saved.
                if (TextUtils.isEmpty(SPUtils.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Phone is optional: an empty box passes, and only a non-empty value must satisfy
                // CommUtils.isPhone.
                if (!TextUtils.isEmpty(etPhone.getText())
                        && !CommUtils.isPhone(etPhone.getText().toString())) {
                    showToast(R.string.error_phon_number);
                    return;
                }
                showLoading();
                // The name is read from the box only at save time, so edits typed after opening
                // are picked up here.
                nickName = etName.getText().toString();
                // Gender travels as text, so code 2 becomes "2", and the last argument is always
                // an empty string.
                presenter.updateUserInfo(avatar, nickName, gender + "", birthDay, province, city, "");
                break;
            case R.id.rlHead:
                // Opens the gallery with camera, compression and a free-form circular crop.
                // Request code 188 must match the check in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(2)
                        .selectionMode(1)
                        .compress(true)
                        .isCamera(true)
                        .showCropFrame(false)
                        .circleDimmedLayer(true)
                        .enableCrop(true)
                        .freeStyleCropEnabled(true)
                        .previewImage(true)
                        .isDragFrame(true)
                        .forResult(188);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored before the request code is checked.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 188) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia == null || localMedia.isEmpty()) return;
            // Only the first selected item is used, and its compressed path is what gets previewed
            // and uploaded.
            cutPath = localMedia.get(0).getCompressPath();
            GlideUtils.displayEspImage(cutPath, ivHead, R.mipmap.head_default);
            // The upload flag is reset before each new upload, and avatar keeps its old value
            // until onUploadSuccess replaces it.
            isUploadHeadImgSuccess = false;
            showLoading();
            presenter.uploadFile(this, cutPath);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    public void onGenderSelect() {
        String[] title = new String[]{"男", "女"};
        SinglePicker picker = new SinglePicker<>(this, title);
        picker.setCanLoop(false);
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.color_999999));
        picker.setWheelModeEnable(false);
        picker.setItemWidth(200);
        // Converts the 1-based gender code to a 0-based row: code 1 selects row 0 and code 2
        // selects row 1.
        picker.setSelectedIndex(gender - 1);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tvGender.setText(item);
                // Converts back the other way: row 0 stores 1 and row 1 stores 2.
                gender = index + 1;
            }
        });
        picker.show();
    }

    public void onAddressPicker() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Without a county only province and city are replaced, so area keeps its earlier
                // value. The label here joins names without the space used in initView.
                if (county == null) {
                    MineInfoActivity.this.province = province.getAreaName();
                    MineInfoActivity.this.city = city.getAreaName();
                    tvSelectAddress.setText(province.getAreaName() + city.getAreaName());
                } else {
                    MineInfoActivity.this.province = province.getAreaName();
                    MineInfoActivity.this.city = city.getAreaName();
                    MineInfoActivity.this.area = county.getAreaName();
                    tvSelectAddress.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
                }
            }
        });
        // The start selection is the current choice only if all three parts are set. In the bean
        // branch area is never filled, so that path is taken only after a county has been picked.
        // Otherwise the stored location is used if complete, and the fixed default is the last
        // resort.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(area)) {
            task.execute(province, city, area);
        } else {
            if (!TextUtils.isEmpty(locationP) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationArea))
                task.execute(locationP, locationCity, locationArea);
            else
                task.execute("广东省", "深圳市", "福田区");
        }
    }

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);// 不禁用循环
        picker.setWheelModeEnable(true);//滚轮效果开关
        picker.setTopPadding(15);//顶部padding
        picker.setRangeStart(1900, 8, 29);//开始日期
        picker.setRangeEnd(2111, 1, 11);//结束日期
        // The wheel always opens on this date, not on the saved birthday.
        picker.setSelectedItem(2000, 1, 10);//设置默认选定日期
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setUnSelectedTextColor(getResources().getColor(R.color.color_999999));
        picker.setWeightEnable(true);//是否给文字分配权重
        picker.setLineColor(Color.BLACK);//分割线颜色
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with hyphens as the picker supplies them, so "2000",
                // "01" and "10" give "2000-01-10".
                MineInfoActivity.this.birthDay = year + "-" + month + "-" + day;
                tvSelectBirthday.setText(birthDay);
            }
        });
        picker.show();
    }
}
