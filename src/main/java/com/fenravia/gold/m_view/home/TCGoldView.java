/*
 * Callbacks through which this view receives gain data, a protocol bean, asset info, gold bar
 * info, or a failure message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.MyAssetsInfoBean;
import com.fenravia.gold.m_model.MyGoldBarBean;
import com.fenravia.gold.m_model.ProtocolBean;

public interface TCGoldView extends BaseView {
    void onHomeGainSuccess(HomeGoldGainBean goldGainBean);

    void onFailure(String msg);

    void onProtocolSuccess(ProtocolBean protocolBean);

    /**
     * Has the same signature as the asset callback that QuotesPresenter calls on its view.
     */
    void onGetMyAssetInfo(MyAssetsInfoBean assetsInfoBean);

    void onGetMyGoldBarInfoSuccess(MyGoldBarBean goldBarBean);
}
