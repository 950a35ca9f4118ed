/*
 * Callbacks for the personal page, which receives two separate results, asset info as
 * MyAssetsInfoBean and user info as MineUserInfoBean, plus failure text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.MineUserInfoBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 我的资产op
 */
public interface MeView extends BaseView {

    void onGetMyAssetInfo(MyAssetsInfoBean bean);

    void onGetUserInfoSuccess(MineUserInfoBean bean);

    void onFailure(String msg);
}
