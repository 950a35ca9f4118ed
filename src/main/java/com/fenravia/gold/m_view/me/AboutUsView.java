/*
 * Callback contract for the about screen: one method receives an AboutUsBean, the other a failure
 * message.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.AboutUsBean;

/**
 * 包名:   com.fenravia.gold.m_view.me
 * @category: 关于我们
 */
public interface AboutUsView extends BaseView {

    void onAboutSuccess(AboutUsBean bean);

    void onFailure(String msg);
}
