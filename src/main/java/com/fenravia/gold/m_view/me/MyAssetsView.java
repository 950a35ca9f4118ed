/*
 * Asset screen callbacks receiving asset info and account data through separate methods, plus
 * failure messages as text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.MyAccountBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;

public interface MyAssetsView extends BaseView {

    void onGetMyAssetInfo(MyAssetsInfoBean bean);

    void onGetAccountSuccess(MyAccountBean bean);

    void onFailure(String msg);
}
