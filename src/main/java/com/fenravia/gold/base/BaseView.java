package com.fenravia.gold.base;

/**
 * Common view of every screen. BaseActivity and BaseFragment implement all of it, so a screen that
 * needs nothing else can implement BaseView alone. Failure callbacks (onFailure) are declared by
 * the specific views, not here.
 */
public interface BaseView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * Called by BaseObserver for the server's "token invalid" answer
     * ({@link BaseModel#TOKEN_INVALID_CODE}) instead of the request's onError.
     */
    void onErrorCode(BaseModel model);
}
