/*
 * Verification screen callbacks: sub-member info as SubmerInfoBean, or a failure message.
 */
package com.fenravia.gold.m_view.me;

import com.fenravia.gold.base.BaseView;
import com.fenravia.gold.m_model.SubmerInfoBean;

public interface VerifiedView extends BaseView {

    void onGetDataSuccess(SubmerInfoBean bean);

    void onFailure(String msg);
}
