/*
 * Gold bar detail callbacks: bar data and bar transaction records arrive separately, as
 * TradeDetailBarBean and GoldBarTransactionBean, plus failure text.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.GoldBarTransactionBean;
import com.fenravia.gold.m_model.TradeDetailBarBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 金条
 */
public interface TradeDetailView extends BaseView {
    void onGetGoldBarDataSuccess(TradeDetailBarBean bean);

    void onGetGoldBarTransactionSuccess(GoldBarTransactionBean bean);

    void onFailure(String msg);
}
