/*
 * Callbacks that deliver a gold bar info bean, or a failure message, to a selection screen.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.MyGoldBarBean;

public interface SelectGoldBarView extends BaseView {
    void onGetMyGoldBarInfoSuccess(MyGoldBarBean goldBarBean);

    void onFailure(String msg);
}
