/*
 * Callbacks for a gold bar selling screen that deliver gain data, the sub-member check result,
 * protocol text, or one of two failure messages.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.CheckingSubMemberBean;
import com.fenravia.gold.m_model.HomeGoldGainBean;
import com.fenravia.gold.m_model.ProtocolBean;

public interface GoldBarSellView extends BaseView {
    void onHomeGainSuccess(HomeGoldGainBean goldGainBean);

    void isCheckingSubMember(CheckingSubMemberBean subMemberBean);

    void onFailure(String msg);

    /**
     * A failed sub-member check is reported here, apart from the general onFailure.
     */
    void onCheckingSubMemberFailure(String msg);

    void onProtocolSuccess (ProtocolBean protocolBean);
}
