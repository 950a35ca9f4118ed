package com.fenravia.gold.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenravia.gold.R;
import com.fenravia.gold.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every activity. onCreate sets the layout, installs the default back click, binds the
 * views, creates the presenter and then calls initView and initData.
 * <p>
 * Title bar (optional, in the activity's layout): rlBack (any View, click finishes the screen
 * unless the screen binds its own click), tvTitle (TextView) and tvRight (TextView).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P presenter;
    protected Context mContext;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private View rlBack;
    private TextView tvTitle;
    private TextView tvRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mContext = this;
        // Dark status-bar text over the light title bars, unless the screen says otherwise.
        if (isSetStatusFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvRight = findViewById(R.id.tvRight);
        // Set before ButterKnife.bind, so a screen that binds its own rlBack click replaces it.
        if (rlBack != null) {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initView();
        initData();
    }

    /**
     * 是否使用深色状态栏文字
     */
    protected boolean isSetStatusFont() {
        return true;
    }

    /**
     * 创建presenter, may return null
     */
    protected abstract P createPresenter();

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据, runs right after initView
     */
    protected void initData() {
    }

    /**
     * 设置标题. The back button and its click are left as they are.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 设置标题, showBack false hides the back button
     */
    public void setTitle(String title, boolean showBack) {
        setTitle(title);
        if (rlBack != null) {
            rlBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题栏右侧文字 and shows it
     */
    public void setRightText(String text) {
        if (tvRight != null) {
            tvRight.setText(text);
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载框; a second call while it shows does not open another one.
     */
    @Override
    public void showLoading() {
        showLoading(null);
    }

    /**
     * 显示带文字的加载框
     */
    public void showLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载框; safe without a prior showLoading.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Token invalid: hides the loading and shows the server's message.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        hideLoading();
        showToast(model.getMessage());
    }

    /**
     * 显示toast, from any thread
     */
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 切换Fragment: hides the other fragments in the container and adds or shows this one. An
     * earlier instance of the same class is removed, so screens that pass a new instance on every
     * switch don't pile them up, while a reused instance (MainActivity's home) keeps its view.
     */
    public void showFragment(@IdRes int containerId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // A switch still pending (RadioGroup.check reports one change twice) must be seen below.
        manager.executePendingTransactions();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            if (f == fragment || f.getId() != containerId) {
                continue;
            }
            if (f.getClass() == fragment.getClass()) {
                transaction.remove(f);
            } else {
                transaction.hide(f);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commit();
    }

    /**
     * 设置窗口透明度, 0.5f dims the screen behind a popup and 1f restores it
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 空布局: a new view on every call, with tvEmpty and a hidden btnEmpty
     */
    public View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) null);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
