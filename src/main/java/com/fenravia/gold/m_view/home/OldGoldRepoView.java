/*
 * Callbacks for an old gold repurchase screen that deliver gain data, the list of types, protocol
 * beans, or a failure message.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.OldGoldTypeBean;
import com.fenravia.gold.m_model.ProtocolBean;

import java.util.List;

public interface OldGoldRepoView extends BaseView {
    void onHomeGainSuccess(HomeGoldGainBean goldGainBean);

    void onFailure(String msg);

    void onGetRepoTypeSuccess(List<OldGoldTypeBean> listBeanList);

    /**
     * Both this method and onProtocolDesSuccess receive a ProtocolBean, so an implementation tells
     * the two apart by which method is called, not by the bean.
     */
    void onProtocolRuleSuccess(ProtocolBean protocolBean);

    void onProtocolDesSuccess(ProtocolBean protocolBean);
}
