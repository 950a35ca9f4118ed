package com.fenravia.gold.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
 * Base of every fragment. onCreateView inflates the layout, binds the views, creates the
 * presenter and then calls initView and initData. A title bar in the fragment's layout uses the
 * same ids as the activities' one (rlBack, tvTitle).
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P presenter;
    protected Context mContext;

    private Unbinder unbinder;
    private View rootView;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        presenter = createPresenter();
        initView(rootView, savedInstanceState);
        initData();
        return rootView;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 创建presenter, may return null
     */
    protected abstract P createPresenter();

    /**
     * 初始化控件
     */
    protected abstract void initView(View view, @Nullable Bundle savedInstanceState);

    /**
     * 初始化数据, runs right after initView
     */
    protected void initData() {
    }

    /**
     * 设置标题, showBack false hides the back button
     */
    public void setTitle(String title, boolean showBack) {
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        rootView.findViewById(R.id.rlBack).setVisibility(showBack ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示加载框; a second call while it shows does nothing.
     */
    @Override
    public void showLoading() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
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

    /**
     * 跳转页面
     */
    public void startActivity(Class<?> cls) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), cls));
        }
    }

    /**
     * 设置宿主窗口透明度, 0.5f dims the screen behind a popup and 1f restores it
     */
    public void backgroundAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 空布局: a new view on every call, with tvEmpty and a hidden btnEmpty
     */
    public View getEmptyView() {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) null);
    }

    /**
     * The views go here: unbinds them and drops the presenter's requests, so no callback reaches
     * a view that is gone.
     */
    @Override
    public void onDestroyView() {
        hideLoading();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
        super.onDestroyView();
    }
}
