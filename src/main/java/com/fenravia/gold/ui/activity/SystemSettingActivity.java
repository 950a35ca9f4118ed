/*
 * Shows system settings: the cache size with a confirmed clear action, a version label and a
 * logout button. initView shows the size and records its numeric value in cacheSize. onViewClicked
 * checks that value and skips the dialog when it is 0, and the clear dialog resets it to 0. Logout
 * is enabled only when a token is stored. It asks for confirmation, blanks the stored user id,
 * phone, token and nickname, and finishes with RESULT_OK for the caller.
 */
package com.fenravia.gold.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.base.BaseActivity;
import com.fenravia.gold.base.BasePresenter;
import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.utils.DataCleanManager;
import com.fenravia.gold.utils.SPUtils;
import com.fenravia.gold.view.CommonDialog;
import com.fenravia.gold.view.DialogSheet;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity<BasePresenter> implements BaseView {
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.btnLogOut)
    Button btnLogOut;
    @BindView(R.id.tvSize)
    TextView tvSize;
    /**
     * Holds the value from DataCleanManager.getCacheSize. It is 0 when that value was 0, when the
     * lookup threw, or right after a clear, and in each case tapping the clear row does nothing.
     */
    private long cacheSize = 0;

    @Override
    protected void initView() {
        setTitle(getString(R.string.system_setting));
        // If getCacheSize throws, cacheSize stays 0 and tvSize is not updated; if only the
        // formatted total throws, the size is kept but the label keeps its layout text.
        try {
            cacheSize = DataCleanManager.getCacheSize(this);
            tvSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText("V" + "1.0.0");
        // Logout is enabled only when SPUtils returns a non-empty token; TextUtils.isEmpty also
        // treats null as empty.
        btnLogOut.setEnabled(!TextUtils.isEmpty(SPUtils.getToken()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter is enough, since this class makes no presenter calls of its own.
        return new BasePresenter<>(this);
    }


    @OnClick({R.id.rlClear, R.id.tvVersion, R.id.btnLogOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlClear:
                // With nothing recorded to clear, no dialog is shown.
                if (cacheSize == 0)
                    return;
                // The builder subclass wires the dialog's content once its view is created: the
                // "clear the cache?" question, a no action that only dismisses, and a yes action
                // that clears.
                CommonDialog dialog = new CommonDialog.Builder(this) {
                    @Override
                    public void onViewCreated(View itemView, Dialog dialog) {
                        ((TextView) itemView.findViewById(R.id.tvContent)).setText("是否清除缓存?");
                        itemView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        itemView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After clearing, the label is set to a fixed "0.0MB" and
                                // cacheSize is reset, so later taps on the row are ignored until
                                // initView runs again.
                                DataCleanManager.clearAllCache(SystemSettingActivity.this);
                                showToast("清除成功");
                                tvSize.setText("0.0MB");
                                dialog.dismiss();
                                cacheSize = 0;
                            }
                        });
                    }
                }.build(R.layout.layout_common_dialog);
                // Tapping outside the dialog or pressing back closes it without clearing.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.tvVersion:
                break;
            case R.id.btnLogOut:
                // The sheet asks whether to log out of the current account and offers a single
                // confirm item; dismissing it any other way leaves the stored login untouched.
                new DialogSheet(this).Builder().setTitle("确定要退出当前账号吗？")
                        .addSheetItem(getString(R.string.sure), DialogSheet.SheetItemColor.ThemeColor
                                , new DialogSheet.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int id) {
                                        // Each stored user value is overwritten with an empty
                                        // string rather than removed.
                                        SPUtils.put(SystemSettingActivity.this, Contacts.USER_ID, "");
                                        SPUtils.put(SystemSettingActivity.this, Contacts.USER_PHONE, "");
                                        SPUtils.put(SystemSettingActivity.this, Contacts.TOKEN, "");
                                        SPUtils.put(SystemSettingActivity.this, Contacts.NICKNAME, "");
                                        Intent intent = new Intent();
                                        // RESULT_OK with an empty intent tells a caller that used
                                        // startActivityForResult that the user logged out.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                })
                        .show();
                break;
        }
    }
}
