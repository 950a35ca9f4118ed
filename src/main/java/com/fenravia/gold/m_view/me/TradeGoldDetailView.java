/*
 * Accumulated-gold detail callbacks; transaction records reuse the GoldBarTransactionBean type
 * also used by TradeDetailView, while detail comes as TradeDetailGoldBean.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailGoldBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 积存金
 */
public interface TradeGoldDetailView extends BaseView {

    void onGetGoldBarTransactionSuccess(GoldBarTransactionBean bean);

    void onGoldTradeDetail(TradeDetailGoldBean bean);

    void onFailure(String msg);
}
