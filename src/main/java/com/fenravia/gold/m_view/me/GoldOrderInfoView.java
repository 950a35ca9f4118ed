/*
 * Gold order info callbacks: the loaded GoldOrderInfoBean on success, otherwise a failure message
 * string.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.GoldOrderInfoBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 黄金订单信息
 */
public interface GoldOrderInfoView extends BaseView {

    //获取金价单信息
    void onGetOrderInfoSuccess(GoldOrderInfoBean bean);

    void onFailure(String msg);
}
