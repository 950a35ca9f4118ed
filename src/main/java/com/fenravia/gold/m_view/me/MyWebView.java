/*
 * Callbacks for a page showing protocol content: a ProtocolBean on success, otherwise a failure
 * message.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ProtocolBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 网页数据获取
 */
public interface MyWebView extends BaseView {

    //协议界面数据获取
    void onProtocolSuccess(ProtocolBean bean);

    void onFailure(String msg);
}
