/*
 * Profile callbacks: user info arrives either as a MineUserInfoBean or, through
 * onGetMyInfoSuccess, as a plain string, and uploads report success as text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.MineUserInfoBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 我的资料
 */
public interface MineInfoView extends BaseView {

    //获取用户資料
    void onGetMyInfoSuccess(String msg);

    void onUploadSuccess(String msg);

    void onGetUserInfoSuccess(MineUserInfoBean bean);

    void onFailure(String msg);
}
