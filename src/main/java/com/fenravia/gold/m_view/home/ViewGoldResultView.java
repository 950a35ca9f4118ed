/*
 * Callbacks for a gold viewing result screen: result info, a plain success message, or failure.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.ViewGoldResultInfoBean;

public interface ViewGoldResultView extends BaseView {
    void onSuccess(String msg);

    void onFailure(String msg);

    void onViewGoldResultSuccess(ViewGoldResultInfoBean resultInfoBean);
}
