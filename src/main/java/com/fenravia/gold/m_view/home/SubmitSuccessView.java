/*
 * View for a submission success screen; it adds no methods of its own to BaseView.
 */
package com.fenravia.gold.m_view.home;

import com.fenravia.gold.base.BaseView;

public interface SubmitSuccessView extends BaseView {
}
